package de.torletec.zep2.db.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.torletec.zep2.service.BoService;
import de.torletec.zep2.util.BelegBetragHelper;
import de.torletec.zep2.util.ZepI18N;

import java.math.BigDecimal;
import java.util.List;

/**
 * Receipt type with default amounts, tax, currency and payment method. These are held as strings,
 * and the amounts are parsed on request.
 */
@DatabaseTable(tableName = "belegarten")
public class Belegart extends DbKurzBezeichnungBase {

	private static final long serialVersionUID = -4514713899024835725L;

	@DatabaseField(canBeNull = true)
	String betrag;

	@DatabaseField(canBeNull = true)
	String extbetrag;

	/**
	 * Both flags are NOT NULL columns. Primitive booleans default to false when unset.
	 */
	@DatabaseField(canBeNull = false)
	boolean inklusivrechnung;

	@DatabaseField(canBeNull = false)
	boolean abweichendesLeistungsdatum;

	@DatabaseField(canBeNull = true)
	String steuer;

	@DatabaseField(canBeNull = true)
	String waehrung;

	@DatabaseField(canBeNull = true)
	String zahlungsart;

	List<BelegartSteuersatz> steuersaetze;

	/**
	 * @return the steuer
	 */
	public String getSteuer() {
		return steuer;
	}

	/**
	 * @param steuer
	 *            steuer to set
	 */
	public void setSteuer(String steuer) {
		this.steuer = steuer;
	}

	/**
	 * @return the betrag
	 */
	public String getBetrag() {
		return betrag;
	}

	/**
	 * @param betrag
	 *            betrag to set
	 */
	public void setBetrag(String betrag) {
		this.betrag = betrag;
	}

	/**
	 * @return the extbetrag
	 */
	public String getExtBetrag() {
		return extbetrag;
	}

	/**
	 * @param extbetrag
	 *            extbetrag to set
	 */
	public void setExtBetrag(String extbetrag) {
		this.extbetrag = extbetrag;
	}

	/**
	 * @return the waehrung
	 */
	public String getWaehrung() {
		return waehrung;
	}

	/**
	 * @param waehrung
	 *            waehrung to set
	 */
	public void setWaehrung(String waehrung) {
		this.waehrung = waehrung;
	}

	/**
	 * @return the zahlungsart
	 */
	public String getZahlungsart() {
		return zahlungsart;
	}

	/**
	 * @param zahlungsart
	 *            zahlungsart to set
	 */
	public void setZahlungsart(String zahlungsart) {
		this.zahlungsart = zahlungsart;
	}

	/**
	 * @return the inklusivrechnung
	 */
	public boolean isInklusivrechnung() {
		return inklusivrechnung;
	}

	/**
	 * @param inklusivrechnung
	 *            inklusivrechnung to set
	 */
	public void setInklusivrechnung(boolean inklusivrechnung) {
		this.inklusivrechnung = inklusivrechnung;
	}

	/**
	 * @return the abweichendesLeistungsdatum
	 */
	public boolean isAbweichendesLeistungsdatum() {
		return abweichendesLeistungsdatum;
	}

	/**
	 * @param abweichendesLeistungsdatum
	 *            abweichendesLeistungsdatum to set
	 */
	public void setAbweichendesLeistungsdatum(boolean abweichendesLeistungsdatum) {
		this.abweichendesLeistungsdatum = abweichendesLeistungsdatum;
	}

	/**
	 * Returns Kurz when Bezeichnung is null or empty. Unlike Arbeitsort, a translation that comes
	 * out empty is returned as it is.
	 */
	public String getDisplayBezeichnung() {
		if(TextUtils.isEmpty(bezeichnung)) {
			return getKurz();
		}
		return ZepI18N.fromI18NString(bezeichnung);
	}

	/**
	 * @return the steuersaetze
	 */
	public List<BelegartSteuersatz> getSteuersaetze() {
		// Queries BoService on every call, and nothing is cached in the steuersaetze field.
		return BoService.get().getBelegartSteuersaetze(this);
	}

	/**
	 * @param steuersatz
	 *            steuersatz to add
	 */
	public void addSteuersatz(BelegartSteuersatz steuersatz) {
		getSteuersaetze().add(steuersatz);
		// The rate records this Belegart's current id as belegartId.
		steuersatz.setBelegart(this);
	}


	/**
	 * Parses the stored string amount through BelegBetragHelper on every call.
	 */
	public BigDecimal getBetragValue() {
		return BelegBetragHelper.asBigDecimal(getBetrag());
	}
	public BigDecimal getExtBetragValue() {
		return BelegBetragHelper.asBigDecimal(getExtBetrag());
	}
	
}
