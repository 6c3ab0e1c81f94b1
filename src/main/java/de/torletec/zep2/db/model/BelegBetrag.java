/*
 * Stores one amount line of a Beleg in the belegbetraege table, linked by belegId. It is also
 * mapped as a betrag XML element through Simple XML, where every value element is optional and
 * unknown elements are ignored. Values are kept as strings and converted to BigDecimal by
 * BelegBetragHelper only inside the calc methods.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.model.buchung.IBelegBetrag;
import de.torletec.zep2.util.BelegBetragHelper;

import java.math.BigDecimal;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@DatabaseTable(tableName = "belegbetraege")
@Root(name = "betrag", strict = false)
public class BelegBetrag extends DbBase implements IBelegBetrag {

	private static final long serialVersionUID = -6170134743580234650L;

	/**
	 * Required column and not an XML element, so it is set only through setBeleg.
	 */
	@DatabaseField(canBeNull = false)
	Integer belegId;

	@Element(required = false)
	@DatabaseField(canBeNull = true)
	String betrag;

	@Element(required = false)
	@DatabaseField(canBeNull = true)
	String extBetrag;

	@Element(required = false)
	@DatabaseField(canBeNull = true)
	String menge;

	@Element(required = false)
	@DatabaseField(canBeNull = true)
	String privat;

	@Element(required = false)
	@DatabaseField
	String steuer;

	/**
	 * Carries no DatabaseField or Element annotation and is Java-transient, so it lives only in
	 * memory.
	 */
	transient boolean vorbelegung = false;

	/**
	 * @param beleg
	 *            the beleg to set
	 */
	@Override
	public void setBeleg(IBeleg beleg) {
		// The argument must be a Beleg, because the cast throws otherwise; only its current id is
		// copied.
		this.belegId = ((Beleg) beleg).getId();
	}

	/**
	 * @return the steuer
	 */
	@Override
	public String getBoSteuer() {
		return steuer;
	}

	/**
	 * @param steuer
	 *            steuer to set
	 */
	@Override
	public void setBoSteuer(String steuer) {
		this.steuer = steuer;
	}

	/**
	 * @return the menge
	 */
	@Override
	public String getBoMenge() {
		return menge;
	}

	/**
	 * @param menge
	 *            menge to set
	 */
	@Override
	public void setBoMenge(String menge) {
		this.menge = menge;
	}

	/**
	 * @return the betrag
	 */
	@Override
	public String getBoBetrag() {
		return betrag;
	}

	/**
	 * @param betrag
	 *            betrag to set
	 */
	@Override
	public void setBoBetrag(String betrag) {
		this.betrag = betrag;
	}

	/**
	 * @return the extBetrag
	 */
	@Override
	public String getBoExtBetrag() {
		return extBetrag;
	}

	/**
	 * @param extBetrag
	 *            extBetrag to set
	 */
	@Override
	public void setBoExtBetrag(String extBetrag) {
		this.extBetrag = extBetrag;
	}

	/**
	 * @return the privat
	 */
	@Override
	public String getBoPrivat() {
		return privat;
	}

	/**
	 * @param privat
	 *            privat to set
	 */
	@Override
	public void setBoPrivat(String privat) {
		this.privat = privat;
	}

	/**
	 * Steps run in a fixed order: subtract privat, then multiply by menge, then add steuer as a
	 * percentage. Example: betrag 100, privat 20, menge 2 and steuer 19 give (100 - 20) * 2 = 160,
	 * then a tax of 160 * 19 / 100 = 30.4, for a result of 190.4.
	 */
	@Override
	public BigDecimal calcBetrag(boolean multipliedByMenge, boolean minusPrivat, boolean plusMwSt) {

		BigDecimal res;
		if (minusPrivat) {
			res = BelegBetragHelper.asBigDecimal(getBoBetrag()).subtract(BelegBetragHelper.asBigDecimal(getBoPrivat()));
		} else {
			res = BelegBetragHelper.asBigDecimal(getBoBetrag());
		}
		if (multipliedByMenge) {
			res = res.multiply(BelegBetragHelper.asBigDecimal(getBoMenge()));
		}
		if (plusMwSt) {
			// Dividing by 100 always yields a terminating decimal, so this divide never throws for
			// lack of a rounding mode.
			BigDecimal mwst = res.multiply(BelegBetragHelper.asBigDecimal(getBoSteuer())).divide(BigDecimal.valueOf(100L));
			res = res.add(mwst);
		}
		return res;
	}

	/**
	 * Same order as calcBetrag, but it starts from privat alone; for example, privat 20, menge 2
	 * and steuer 19 give 40 + 7.6 = 47.6.
	 */
	@Override
	public BigDecimal calcPrivat(boolean multipliedByMenge, boolean plusMwSt) {

		BigDecimal res = BelegBetragHelper.asBigDecimal(getBoPrivat());
		if (multipliedByMenge) {
			res = res.multiply(BelegBetragHelper.asBigDecimal(getBoMenge()));
		}
		if (plusMwSt) {
			BigDecimal mwst = res.multiply(BelegBetragHelper.asBigDecimal(getBoSteuer())).divide(BigDecimal.valueOf(100L));
			res = res.add(mwst);
		}
		return res;
	}

	/**
	 * Only the two listed modes change anything: the first copies betrag into extBetrag, the
	 * second sets it to zero. Any other mode leaves extBetrag unchanged.
	 */
	@Override
	public void updateFaktBetragFor(int belegeFakturierbarMode) {
		switch (belegeFakturierbarMode) {
		case ZepConstants.BELEG_FAKTBETRAG_VORBELEGUNG_WEITERFAKTURIEREN:
			this.setBoExtBetrag(this.getBoBetrag());
			break;
		case ZepConstants.BELEG_FAKTBETRAG_VORBELEGUNG_NICHT_WEITERFAKTURIEREN:
			// Written as comma-decimal text, the same string form as the other amount fields.
			this.setBoExtBetrag("0,00");
			break;
		}

	}

	/**
	 * @return the vorbelegung
	 */
	public boolean isVorbelegung() {
		return vorbelegung;
	}

	/**
	 * @param vorbelegung
	 *            vorbelegung to set
	 */
	public void setVorbelegung(boolean vorbelegung) {
		this.vorbelegung = vorbelegung;
	}

}
