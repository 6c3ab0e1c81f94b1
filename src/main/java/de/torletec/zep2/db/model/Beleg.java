/*
 * Persists one Beleg record in the belege table through ORMLite and exposes it through IBeleg.
 * Dates, referenced entities and codes are stored as plain strings (date text, db ids and kurz
 * codes), and the getBo and setBo methods convert them, resolving entities through the BoService
 * singleton on each call. The amounts list is not a column: getBetraege loads it once from
 * BoService and keeps it in memory, and both add methods append to that cached list. Error state
 * lives in errorCode and errorMessage, and whether an attachment exists is derived from the file
 * name, the local image URI and the attachment type.
 */
package de.torletec.zep2.db.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.model.buchung.IBelegBetrag;
import de.torletec.zep2.service.BoService;
import de.torletec.zep2.util.BelegHelper;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.ZepBOHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "belege")
public class Beleg extends DbZepObject implements IBeleg {

	private static final long serialVersionUID = -2800688934110248438L;

	@DatabaseField(canBeNull = true)
	String clientId;

	@DatabaseField(canBeNull = true)
	String userid;

	/**
	 * Required column, so the row cannot be saved with a null datum. Held as text: getBoDatum
	 * parses it with DateHelper, and setBoDatum writes it with DateHelper.isoDate.
	 */
	@DatabaseField(canBeNull = false)
	String datum;

	@DatabaseField(canBeNull = true)
	String leistungsdatum;

	@DatabaseField(canBeNull = true)
	String text;

	@DatabaseField(canBeNull = true)
	String zusatz01;

	@DatabaseField(canBeNull = true)
	String zusatz02;

	@DatabaseField(canBeNull = true)
	String projektId;

	@DatabaseField(canBeNull = true)
	String vorgangId;

	@DatabaseField(canBeNull = true)
	String belegart;

	@DatabaseField(canBeNull = true)
	String waehrung;

	@DatabaseField(canBeNull = true)
	String extWaehrung;

	@DatabaseField(canBeNull = true)
	String zahlart;

	@DatabaseField
	int essen = 0;

	@DatabaseField
	int essen2 = 0;

	@DatabaseField(canBeNull = true)
	String arbeitsort;

	@DatabaseField(canBeNull = true)
	String bruttoNetto;

	@DatabaseField(canBeNull = true)
	String extBruttoNetto;

	@DatabaseField(canBeNull = true)
	String dateiname;

	/**
	 * Stored lock flag, set directly; isGesperrtEx instead derives a lock from the day of datum,
	 * and the two are independent of each other.
	 */
	@DatabaseField
	boolean gesperrt = false;

	/**
	 * Has no DatabaseField annotation, so ORMLite does not store it; null means the amounts have
	 * not been loaded yet (see getBetraege).
	 */
	List<IBelegBetrag> betraege;

	@DatabaseField(canBeNull = true)
	String localImageUri;

	@DatabaseField(canBeNull = true)
	String errorMessage;

	/**
	 * Defaults to 0; isError treats only positive codes as errors, so 0 and negative values read
	 * as no error.
	 */
	@DatabaseField()
	int errorCode = 0;

	/**
	 * May be null in the database; getAttachmentType turns a null into NONE.
	 */
	@DatabaseField(canBeNull = true)
	AttachmentType attachmentType;

	/**
	 * ORMLite stores enum fields by constant name by default, so renaming a constant would stop it
	 * matching values already stored.
	 */
	public enum AttachmentType {
		DELETE, NONE, PDF, IMAGE, ZEP_PDF
	}

	/**
	 * @return the betraege
	 */
	public Collection<IBelegBetrag> getBetraege() {
		// Lazy load: the first call fetches the rows from BoService and copies them into a new
		// IBelegBetrag list, because a List of BelegBetrag cannot be assigned to a List of
		// IBelegBetrag. Later calls return that same list, so database changes made afterwards
		// stay unseen until setBetraege replaces it.
		if (this.betraege == null) {
			List<BelegBetrag> xbetraege = BoService.get().getBelegBetraege(this);
			this.betraege = new ArrayList<IBelegBetrag>(xbetraege.size());
			this.betraege.addAll(xbetraege);
		}
		return this.betraege;
	}

	/**
	 * Appends to the cached list, loading it first if needed, then sets the betrag's belegId to
	 * this Beleg's getId(). The link therefore uses whatever id this Beleg holds at the moment of
	 * the call.
	 */
	public void addBetrag(BelegBetrag betrag) {
		getBetraege().add(betrag);
		betrag.setBeleg(this);
	}

	/**
	 * @return the userid
	 */
	public String getUserid() {
		return userid;
	}

	/**
	 * @param userid
	 *            userid to set
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * @return the datum
	 */
	public String getDatum() {
		return datum;
	}

	/**
	 * @param datum
	 *            datum to set
	 */
	public void setDatum(String datum) {
		this.datum = datum;
	}

	/**
	 * @return the leistungsdatum
	 */
	public String getLeistungsdatum() {
		return leistungsdatum;
	}

	/**
	 * @param leistungsdatum
	 *            leistungsdatum to set
	 */
	public void setLeistungsdatum(String leistungsdatum) {
		this.leistungsdatum = leistungsdatum;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text
	 *            text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return the zusatz01
	 */
	public String getZusatz01() {
		return zusatz01;
	}

	/**
	 * @param zusatz01
	 *            zusatz01 to set
	 */
	public void setZusatz01(String zusatz01) {
		this.zusatz01 = zusatz01;
	}

	/**
	 * @return the zusatz02
	 */
	public String getZusatz02() {
		return zusatz02;
	}

	/**
	 * @param zusatz02
	 *            zusatz02 to set
	 */
	public void setZusatz02(String zusatz02) {
		this.zusatz02 = zusatz02;
	}

	/**
	 * @return the projektId
	 */
	public String getProjektId() {
		return projektId;
	}

	/**
	 * @param projektId
	 *            projektId to set
	 */
	public void setProjektId(String projektId) {
		this.projektId = projektId;
	}

	/**
	 * @return the vorgangId
	 */
	public String getVorgangId() {
		return vorgangId;
	}

	/**
	 * @param vorgangId
	 *            vorgangId to set
	 */
	public void setVorgangId(String vorgangId) {
		this.vorgangId = vorgangId;
	}

	/**
	 * @return the belegart
	 */
	public String getBelegart() {
		return belegart;
	}

	/**
	 * @param belegart
	 *            belegart to set
	 */
	public void setBelegart(String belegart) {
		this.belegart = belegart;
	}

	/**
	 * @return the zahlart
	 */
	public String getZahlart() {
		return zahlart;
	}

	/**
	 * @param zahlart
	 *            zahlart to set
	 */
	public void setZahlart(String zahlart) {
		this.zahlart = zahlart;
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
	 * @return the extWaehrung
	 */
	public String getExtWaehrung() {
		return extWaehrung;
	}

	/**
	 * @param extWaehrung
	 *            extWaehrung to set
	 */
	public void setExtWaehrung(String extWaehrung) {
		this.extWaehrung = extWaehrung;
	}

	/**
	 * @return the essen
	 */
	public int getEssen() {
		return essen;
	}

	/**
	 * @param essen
	 *            essen to set
	 */
	public void setEssen(int essen) {
		this.essen = essen;
	}

	/**
	 * @return the essen2
	 */
	public int getEssen2() {
		return essen2;
	}

	/**
	 * @param essen2
	 *            essen2 to set
	 */
	public void setEssen2(int essen2) {
		this.essen2 = essen2;
	}

	/**
	 * @return the arbeitsort
	 */
	public String getArbeitsort() {
		return arbeitsort;
	}

	/**
	 * @param arbeitsort
	 *            arbeitsort to set
	 */
	public void setArbeitsort(String arbeitsort) {
		this.arbeitsort = arbeitsort;
	}

	/**
	 * @return the bruttoNetto
	 */
	public String getBruttoNetto() {
		return bruttoNetto;
	}

	/**
	 * @param bruttoNetto
	 *            bruttoNetto to set
	 */
	public void setBruttoNetto(String bruttoNetto) {
		this.bruttoNetto = bruttoNetto;
	}

	/**
	 * @return the extBruttoNetto
	 */
	public String getExtBruttoNetto() {
		return extBruttoNetto;
	}

	/**
	 * @param extBruttoNetto
	 *            extBruttoNetto to set
	 */
	public void setExtBruttoNetto(String extBruttoNetto) {
		this.extBruttoNetto = extBruttoNetto;
	}

	/**
	 * @return the dateiname
	 */
	public String getDateiname() {
		return dateiname;
	}

	/**
	 * @param dateiname
	 *            dateiname to set
	 */
	public void setDateiname(String dateiname) {
		this.dateiname = dateiname;
	}

	/**
	 * @return the clientId
	 */
	public String getClientId() {
		return clientId;
	}

	/**
	 * @param clientId
	 *            clientId to set
	 */
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	/**
	 * @return the gesperrt
	 */
	@Override
	public boolean isGesperrt() {
		return gesperrt;
	}

	/**
	 * @param gesperrt
	 *            gesperrt to set
	 */
	public void setGesperrt(boolean gesperrt) {
		this.gesperrt = gesperrt;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @param errorMessage
	 *            errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Example: an errorCode of 3 gives true, while 0 or -1 gives false.
	 */
	public boolean isError() {
		return getErrorCode() > 0;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * @param betraege
	 *            the betraege to set
	 */
	public void setBetraege(List<IBelegBetrag> betraege) {
		// Replaces the cached amounts; passing null makes the next getBetraege call reload them
		// from BoService.
		this.betraege = betraege;
	}

	/**
	 * Asks ZepBOHelper whether the day parsed from datum is locked for Beleg records; the stored
	 * gesperrt flag plays no part here.
	 */
	public boolean isGesperrtEx() {
		return ZepBOHelper.isTagGesperrtForBeleg(getBoDatum());
	}

	@Override
	public String getBoUserid() {
		return getUserid();
	}

	/**
	 * Parses the stored datum text back into a Date through DateHelper; getBoLeistungsdatum does
	 * the same for leistungsdatum.
	 */
	@Override
	public Date getBoDatum() {
		return DateHelper.dateFromString(getDatum());
	}

	@Override
	public Date getBoLeistungsdatum() {
		return DateHelper.dateFromString(getLeistungsdatum());
	}

	@Override
	public String getBoBemerkung() {
		return getText();
	}

	@Override
	public String getBoZusatz01() {
		return getZusatz01();
	}

	@Override
	public String getBoZusatz02() {
		return getZusatz02();
	}

	/**
	 * Resolves the entity from its stored db id through BoService on each call; nothing is cached
	 * on this object, and getBoVorgang works the same way.
	 */
	@Override
	public Projekt getBoProjekt() {
		return BoService.get().getProjektByDbId(getProjektId());
	}

	@Override
	public Vorgang getBoVorgang() {
		return BoService.get().getVorgangByDbId(getVorgangId());
	}

	/**
	 * Belegart, Zahlart and both Waehrung references are stored by kurz code rather than db id, so
	 * they resolve through the ByKurz lookups of BoService.
	 */
	@Override
	public Belegart getBoBelegart() {
		return BoService.get().getBelegartByKurz(getBelegart());
	}

	@Override
	public Zahlart getBoZahlart() {
		return BoService.get().getZahlartByKurz(getZahlart());
	}

	@Override
	public Waehrung getBoWaehrung() {
		return BoService.get().getWaehrungByKurz(getWaehrung());
	}

	@Override
	public Waehrung getBoExtWaehrung() {
		return BoService.get().getWaehrungByKurz(getExtWaehrung());
	}

	@Override
	public int getBoEssen() {
		return getEssen();
	}

	@Override
	public int getBoEssen2() {
		return getEssen2();
	}

	/**
	 * Passes the parsed datum alongside the stored kurz code to the BoService lookup.
	 */
	@Override
	public Arbeitsort getBoArbeitsort() {
		return BoService.get().getArbeitsortByKurz(getArbeitsort(), getBoDatum());
	}

	@Override
	public String getBoBruttoNetto() {
		return getBruttoNetto();
	}

	@Override
	public String getBoExtBruttoNetto() {
		return getExtBruttoNetto();
	}

	@Override
	public String getBoDateiname() {
		return getDateiname();
	}

	/**
	 * Derived rather than stored: true only when leistungsdatum is set and its text differs from
	 * datum. A null leistungsdatum or two equal strings give false, and the comparison is on the
	 * stored strings, not on parsed dates.
	 */
	@Override
	public boolean getBoAbweichendesLeistungsdatum() {
		return this.leistungsdatum != null && !this.leistungsdatum.equals(this.datum);
	}

	/**
	 * Returns the db id from getDbId, not the value of getId.
	 */
	@Override
	public String getBoNr() {
		return getDbId();
	}

	@Override
	public void setBoUserid(String userid) {
		setUserid(userid);

	}

	/**
	 * Writes the Date as ISO text through DateHelper.isoDate, the form that getBoDatum parses
	 * back.
	 */
	@Override
	public void setBoDatum(Date t) {
		setDatum(DateHelper.isoDate(t));
	}

	@Override
	public void setBoLeistungsdatum(Date t) {
		setLeistungsdatum(DateHelper.isoDate(t));
	}

	@Override
	public void setBoBemerkung(String bemerkung) {
		setText(bemerkung);
	}

	@Override
	public void setBoZusatz01(String value) {
		setZusatz01(value);
	}

	@Override
	public void setBoZusatz02(String value) {
		setZusatz02(value);
	}

	/**
	 * Stores only the referenced db id; a null Projekt, like a null Vorgang in setBoVorgang,
	 * clears the reference.
	 */
	@Override
	public void setBoProjekt(Projekt projekt) {
		setProjektId(projekt == null ? null : projekt.getDbId());
	}

	@Override
	public void setBoVorgang(Vorgang v) {
		setVorgangId(v == null ? null : v.getDbId());
	}

	/**
	 * Stores only the kurz code of the object passed in; a null argument clears it, and the same
	 * holds for Zahlart, Waehrung and Arbeitsort below.
	 */
	@Override
	public void setBoBelegart(Belegart belegart) {
		setBelegart(belegart == null ? null : belegart.getKurz());
	}

	@Override
	public void setBoZahlart(Zahlart zahlart) {
		setZahlart(zahlart == null ? null : zahlart.getKurz());
	}

	@Override
	public void setBoWaehrung(Waehrung waehrung) {
		setWaehrung(waehrung == null ? null : waehrung.getKurz());

	}

	@Override
	public void setBoExtWaehrung(Waehrung waehrung) {
		setExtWaehrung(waehrung == null ? null : waehrung.getKurz());

	}

	@Override
	public void setBoEssen(int value) {
		setEssen(value);

	}

	@Override
	public void setBoEssen2(int value) {
		setEssen2(value);

	}

	@Override
	public void setBoArbeitsort(Arbeitsort arbeitsort) {
		setArbeitsort(arbeitsort == null ? null : arbeitsort.getKurz());

	}

	@Override
	public void setBoBruttoNetto(String bruttoNetto) {
		setBruttoNetto(bruttoNetto);
	}

	@Override
	public void setBoExtBruttoNetto(String extBruttoNetto) {
		setExtBruttoNetto(extBruttoNetto);

	}

	@Override
	public void setBoDateiname(String filename) {
		setDateiname(filename);

	}

	@Override
	public void setBoAbweichendesLeistungsdatum(boolean value) {
		// derived from leistungsdatum, nothing to store
	}

	@Override
	public Collection<IBelegBetrag> getBoBetraege() {
		return getBetraege();
	}

	/**
	 * The argument must be a BelegBetrag, otherwise the cast throws ClassCastException; it is
	 * appended to the cached list that getBetraege provides.
	 */
	@Override
	public void addBoBetrag(IBelegBetrag p) {
		BelegBetrag betrag = (BelegBetrag) p;
		getBetraege().add(betrag);

	}

	@Override
	public void setBoGesperrt(boolean value) {
		this.setGesperrt(value);
	}

	/**
	 * Classifies the bruttoNetto text through BelegHelper; isBoExtBrutto and isBoExtNetto do the
	 * same for extBruttoNetto.
	 */
	@Override
	public boolean isBoBrutto() {
		return BelegHelper.isBrutto(getBruttoNetto());
	}

	@Override
	public boolean isBoNetto() {
		return BelegHelper.isNetto(getBruttoNetto());
	}

	@Override
	public boolean isBoExtBrutto() {
		return BelegHelper.isBrutto(getExtBruttoNetto());
	}

	@Override
	public boolean isBoExtNetto() {
		return BelegHelper.isNetto(getExtBruttoNetto());
	}

	/**
	 * Delegates the whole calculation to BelegHelper, passing this Beleg.
	 */
	public BigDecimal getExtBetrag() {
		return BelegHelper.getExtBetrag(this);
	}

	/**
	 * @return the localImageUri
	 */
	public String getLocalImageUri() {
		return localImageUri;
	}

	/**
	 * @param localImageUri
	 *            localImageUri to set
	 */
	public void setLocalImageUri(String localImageUri) {
		this.localImageUri = localImageUri;
	}

	/**
	 * True when the file name or the local image URI is non-empty, or when the type is ZEP_PDF;
	 * the types PDF, IMAGE and DELETE alone do not count. The call to getAttachmentType here can
	 * also replace a null type with NONE.
	 */
	public boolean hasAttachment() {
		return !TextUtils.isEmpty(getDateiname())
				|| !TextUtils.isEmpty(getLocalImageUri())
				|| getAttachmentType() == AttachmentType.ZEP_PDF;
	}

	/**
	 * @return the attachmentType
	 */
	public AttachmentType getAttachmentType() {
		// A null type is written back as NONE, so this getter changes the field and a later save
		// stores NONE.
		if(attachmentType==null ) {
			attachmentType = AttachmentType.NONE;
		}
		return attachmentType;
	}

	/**
	 * @param attachmentType
	 *            attachmentType to set
	 */
	public void setAttachmentType(AttachmentType attachmentType) {
		this.attachmentType = attachmentType;
	}

	@Override
	public String toString() {
		return "Beleg, id=" + getId() + ", dbId=" + getDbId();
	}
	
}
