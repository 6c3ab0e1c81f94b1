/*
 * Maps one row of the ORMLite table "config" onto a plain settings object: each annotated field is
 * a column, read and written through trivial getters and setters. ORMLite builds instances with
 * the no-arg constructor and, by default, sets the fields directly by reflection, so the field
 * initializers only describe freshly constructed objects and are overwritten by stored values on
 * load. Nothing here validates or converts values; callers interpret the numbers, flags, texts and
 * dates themselves.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * The table name is fixed here, so renaming the class leaves the mapping intact, but renaming a
 * field changes the expected column name.
 */
@DatabaseTable(tableName = "config")
public class ZepConfig extends DbBase {

	/**
	 * Java serialization uses this value to check versions; keep it unchanged when adding fields
	 * if earlier serialized instances must still deserialize.
	 */
	private static final long serialVersionUID = -1757028533561232065L;
	
	/**
	 * Only this field sets an explicit column name; every other field maps to a column named
	 * exactly like the field.
	 */
	@DatabaseField(canBeNull = true, columnName = "apilevel")
	int apiLevel;
	/**
	 * The int settings through pastDaysBelege are primitives, so unlike the String and Date fields
	 * they can never hold null on the Java side despite canBeNull.
	 */
	@DatabaseField(canBeNull = true)
	int raster;
	@DatabaseField(canBeNull = true)
	int users;
	@DatabaseField(canBeNull = true)
	int pastDays;
	@DatabaseField(canBeNull = true)
	int pastDaysBezug;
	@DatabaseField(canBeNull = true)
	int plusDays;
	@DatabaseField(canBeNull = true)
	int pastDaysBelege;
	/**
	 * The String fields through module start as null on a new instance and stay null when the
	 * column is empty.
	 */
	@DatabaseField(canBeNull = true)
	String firma;
	@DatabaseField(canBeNull = true)
	String zepVersion;
	@DatabaseField(canBeNull = true)
	String zepVersionFull;
	@DatabaseField(canBeNull = true)
	String produkt;
	@DatabaseField(canBeNull = true)
	String basismodul;
	@DatabaseField(canBeNull = true)
	String module;
	/**
	 * These boolean flags have no initializer, so a new instance starts with all of them false.
	 */
	@DatabaseField(canBeNull = true)
	boolean bemerkungErzwingen;
	@DatabaseField(canBeNull = true)
	boolean bemerkungVorbelegen;
	@DatabaseField(canBeNull = true)
	boolean doppelbuchung;
	@DatabaseField(canBeNull = true)
	boolean doppelbuchungPopup;
	@DatabaseField(canBeNull = true)
	boolean internNichtFakt;
	@DatabaseField(canBeNull = true)
	boolean erfassungPerDauer;
	@DatabaseField(canBeNull = true)
	boolean ticketsAndererBearbeiter;
	/**
	 * Both Date fields start as null; canBeNull lets the row leave them empty, so readers must
	 * handle a missing date.
	 */
	@DatabaseField(canBeNull = true)
	Date sperre;
	@DatabaseField(canBeNull = true)
	Date sperreBelege;
	/**
	 * The four show flags are explicitly false, which equals the Java default, so these
	 * initializers change nothing at runtime.
	 */
	@DatabaseField(canBeNull = true)
	boolean showZeitZusatz01 = false;
	@DatabaseField(canBeNull = true)
	boolean showZeitZusatz02 = false;
	@DatabaseField(canBeNull = true)
	boolean showBelegZusatz01 = false;
	@DatabaseField(canBeNull = true)
	boolean showBelegZusatz02 = false;
	/**
	 * The label texts come in pairs, one German and one English variant per extra field, two time
	 * fields and two receipt fields giving eight labels.
	 */
	@DatabaseField(canBeNull = true)
	String zeitZusatz01LabelDe;
	@DatabaseField(canBeNull = true)
	String zeitZusatz01LabelEn;
	@DatabaseField(canBeNull = true)
	String zeitZusatz02LabelDe;
	@DatabaseField(canBeNull = true)
	String zeitZusatz02LabelEn;
	@DatabaseField(canBeNull = true)
	String belegZusatz01LabelDe;
	@DatabaseField(canBeNull = true)
	String belegZusatz01LabelEn;
	@DatabaseField(canBeNull = true)
	String belegZusatz02LabelDe;
	@DatabaseField(canBeNull = true)
	String belegZusatz02LabelEn;
	@DatabaseField(canBeNull = true)
	boolean showMahlzeiten;
	/**
	 * The initializers 0, 0 and null here again equal the Java defaults.
	 */
	@DatabaseField(canBeNull = true)
	int mitarbeiterZeitenZurueck = 0;
	@DatabaseField(canBeNull = true)
	int mitarbeiterBelegeZurueck = 0;
	@DatabaseField(canBeNull = true)
	Date mitarbeiterZurueckGueltigBis = null;
	/**
	 * montagsErfassungFuerVorwoche and erfassungNichtArbeitstage are the only fields initialized
	 * to true, so a new instance differs from an all-default object only in these two flags.
	 */
	@DatabaseField(canBeNull = true)
	boolean montagsErfassungFuerVorwoche = true;
	@DatabaseField(canBeNull = true)
	boolean preisfaktorFrage = false;
	@DatabaseField(canBeNull = true)
	boolean erfassungNichtArbeitstage = true;
	
	/**
	 * The accessors below just return or assign the field; because ORMLite writes fields directly
	 * by default, logic added to a setter does not run when a row is loaded.
	 */
	public int getApiLevel() {
		return apiLevel;
	}
	public void setApiLevel(int apiLevel) {
		this.apiLevel = apiLevel;
	}
	public int getRaster() {
		return raster;
	}
	public void setRaster(int raster) {
		this.raster = raster;
	}
	public int getUsers() {
		return users;
	}
	public void setUsers(int users) {
		this.users = users;
	}
	/**
	 * The day counts are returned as stored; a value of 0 is indistinguishable from a column that
	 * was never set.
	 */
	public int getPastDays() {
		return pastDays;
	}
	public void setPastDays(int pastDays) {
		this.pastDays = pastDays;
	}
	public int getPastDaysBezug() {
		return pastDaysBezug;
	}
	public void setPastDaysBezug(int pastDaysBezug) {
		this.pastDaysBezug = pastDaysBezug;
	}
	public int getPlusDays() {
		return plusDays;
	}
	public void setPlusDays(int plusDays) {
		this.plusDays = plusDays;
	}
	public int getPastDaysBelege() {
		return pastDaysBelege;
	}
	public void setPastDaysBelege(int pastDaysBelege) {
		this.pastDaysBelege = pastDaysBelege;
	}
	/**
	 * String getters may return null when the matching column is empty.
	 */
	public String getFirma() {
		return firma;
	}
	public void setFirma(String firma) {
		this.firma = firma;
	}
	public String getZepVersion() {
		return zepVersion;
	}
	public void setZepVersion(String zepVersion) {
		this.zepVersion = zepVersion;
	}
	public String getZepVersionFull() {
		return zepVersionFull;
	}
	public void setZepVersionFull(String zepVersionFull) {
		this.zepVersionFull = zepVersionFull;
	}
	public String getProdukt() {
		return produkt;
	}
	public void setProdukt(String produkt) {
		this.produkt = produkt;
	}
	public String getBasismodul() {
		return basismodul;
	}
	/**
	 * Loading from the database bypasses this setter, so its statements only run when application
	 * code calls it.
	 */
	public void setBasismodul(String basismodul) {
		// result unused; throws NullPointerException for a null argument
		basismodul.equals(this.basismodul);
		// The new value replaces the old one unconditionally, after the comparison above.
		this.basismodul = basismodul;
	}
	public String getModule() {
		return module;
	}
	public void setModule(String module) {
		this.module = module;
	}
	public boolean isBemerkungErzwingen() {
		return bemerkungErzwingen;
	}
	public void setBemerkungErzwingen(boolean bemerkungErzwingen) {
		this.bemerkungErzwingen = bemerkungErzwingen;
	}
	public boolean isBemerkungVorbelegen() {
		return bemerkungVorbelegen;
	}
	public void setBemerkungVorbelegen(boolean bemerkungVorbelegen) {
		this.bemerkungVorbelegen = bemerkungVorbelegen;
	}
	public boolean isDoppelbuchung() {
		return doppelbuchung;
	}
	public void setDoppelbuchung(boolean doppelbuchung) {
		this.doppelbuchung = doppelbuchung;
	}
	public boolean isDoppelbuchungPopup() {
		return doppelbuchungPopup;
	}
	public void setDoppelbuchungPopup(boolean doppelbuchungPopup) {
		this.doppelbuchungPopup = doppelbuchungPopup;
	}
	public boolean isInternNichtFakt() {
		return internNichtFakt;
	}
	public void setInternNichtFakt(boolean internNichtFakt) {
		this.internNichtFakt = internNichtFakt;
	}
	public boolean isErfassungPerDauer() {
		return erfassungPerDauer;
	}
	public void setErfassungPerDauer(boolean erfassungPerDauer) {
		this.erfassungPerDauer = erfassungPerDauer;
	}
	public boolean isTicketsAndererBearbeiter() {
		return ticketsAndererBearbeiter;
	}
	public void setTicketsAndererBearbeiter(boolean ticketsAndererBearbeiter) {
		this.ticketsAndererBearbeiter = ticketsAndererBearbeiter;
	}
	/**
	 * The getter hands out the stored Date object itself, not a copy, so a caller that mutates it
	 * changes this configuration's state too.
	 */
	public Date getSperre() {
		return sperre;
	}
	/**
	 * The setter keeps the caller's Date reference, so later changes the caller makes to that
	 * object show up here.
	 */
	public void setSperre(Date sperre) {
		this.sperre = sperre;
	}
	public Date getSperreBelege() {
		return sperreBelege;
	}
	public void setSperreBelege(Date sperreBelege) {
		this.sperreBelege = sperreBelege;
	}
	public boolean isShowZeitZusatz01() {
		return showZeitZusatz01;
	}
	public void setShowZeitZusatz01(boolean showZeitZusatz01) {
		this.showZeitZusatz01 = showZeitZusatz01;
	}
	public boolean isShowZeitZusatz02() {
		return showZeitZusatz02;
	}
	public void setShowZeitZusatz02(boolean showZeitZusatz02) {
		this.showZeitZusatz02 = showZeitZusatz02;
	}
	public boolean isShowBelegZusatz01() {
		return showBelegZusatz01;
	}
	public void setShowBelegZusatz01(boolean showBelegZusatz01) {
		this.showBelegZusatz01 = showBelegZusatz01;
	}
	public boolean isShowBelegZusatz02() {
		return showBelegZusatz02;
	}
	public void setShowBelegZusatz02(boolean showBelegZusatz02) {
		this.showBelegZusatz02 = showBelegZusatz02;
	}
	/**
	 * Label getters return the stored text unchanged, with no fallback from one language to the
	 * other when one is null.
	 */
	public String getZeitZusatz01LabelDe() {
		return zeitZusatz01LabelDe;
	}
	public void setZeitZusatz01LabelDe(String zeitZusatz01LabelDe) {
		this.zeitZusatz01LabelDe = zeitZusatz01LabelDe;
	}
	public String getZeitZusatz01LabelEn() {
		return zeitZusatz01LabelEn;
	}
	public void setZeitZusatz01LabelEn(String zeitZusatz01LabelEn) {
		this.zeitZusatz01LabelEn = zeitZusatz01LabelEn;
	}
	public String getZeitZusatz02LabelDe() {
		return zeitZusatz02LabelDe;
	}
	public void setZeitZusatz02LabelDe(String zeitZusatz02LabelDe) {
		this.zeitZusatz02LabelDe = zeitZusatz02LabelDe;
	}
	public String getZeitZusatz02LabelEn() {
		return zeitZusatz02LabelEn;
	}
	public void setZeitZusatz02LabelEn(String zeitZusatz02LabelEn) {
		this.zeitZusatz02LabelEn = zeitZusatz02LabelEn;
	}
	public String getBelegZusatz01LabelDe() {
		return belegZusatz01LabelDe;
	}
	public void setBelegZusatz01LabelDe(String belegZusatz01LabelDe) {
		this.belegZusatz01LabelDe = belegZusatz01LabelDe;
	}
	public String getBelegZusatz01LabelEn() {
		return belegZusatz01LabelEn;
	}
	public void setBelegZusatz01LabelEn(String belegZusatz01LabelEn) {
		this.belegZusatz01LabelEn = belegZusatz01LabelEn;
	}
	public String getBelegZusatz02LabelDe() {
		return belegZusatz02LabelDe;
	}
	public void setBelegZusatz02LabelDe(String belegZusatz02LabelDe) {
		this.belegZusatz02LabelDe = belegZusatz02LabelDe;
	}
	public String getBelegZusatz02LabelEn() {
		return belegZusatz02LabelEn;
	}
	public void setBelegZusatz02LabelEn(String belegZusatz02LabelEn) {
		this.belegZusatz02LabelEn = belegZusatz02LabelEn;
	}
	public boolean isShowMahlzeiten() {
		return showMahlzeiten;
	}
	public void setShowMahlzeiten(boolean showMahlzeiten) {
		this.showMahlzeiten = showMahlzeiten;
	}
	/**
	 * These two counters start at 0 on a new instance and are returned as stored, without range
	 * checks.
	 */
	public int getMitarbeiterZeitenZurueck() {
		return mitarbeiterZeitenZurueck;
	}
	public void setMitarbeiterZeitenZurueck(int mitarbeiterZeitenZurueck) {
		this.mitarbeiterZeitenZurueck = mitarbeiterZeitenZurueck;
	}
	public int getMitarbeiterBelegeZurueck() {
		return mitarbeiterBelegeZurueck;
	}
	public void setMitarbeiterBelegeZurueck(int mitarbeiterBelegeZurueck) {
		this.mitarbeiterBelegeZurueck = mitarbeiterBelegeZurueck;
	}
	/**
	 * May return null, both on a new instance and when the column is empty, so callers must check
	 * before comparing dates.
	 */
	public Date getMitarbeiterZurueckGueltigBis() {
		return mitarbeiterZurueckGueltigBis;
	}
	public void setMitarbeiterZurueckGueltigBis(Date mitarbeiterZurueckGueltigBis) {
		this.mitarbeiterZurueckGueltigBis = mitarbeiterZurueckGueltigBis;
	}
	/**
	 * Returns true on a new instance until a loaded row or a setter call overrides it.
	 */
	public boolean isMontagsErfassungFuerVorwoche() {
		return montagsErfassungFuerVorwoche;
	}
	public void setMontagsErfassungFuerVorwoche(boolean montagsErfassungFuerVorwoche) {
		this.montagsErfassungFuerVorwoche = montagsErfassungFuerVorwoche;
	}
	public boolean isPreisfaktorFrage() {
		return preisfaktorFrage;
	}
	public void setPreisfaktorFrage(boolean preisfaktorFrage) {
		this.preisfaktorFrage = preisfaktorFrage;
	}
	/**
	 * Like montagsErfassungFuerVorwoche, this flag is true until a stored value or the setter
	 * changes it.
	 */
	public boolean isErfassungNichtArbeitstage() {
		return erfassungNichtArbeitstage;
	}
	public void setErfassungNichtArbeitstage(boolean erfassungNichtArbeitstage) {
		this.erfassungNichtArbeitstage = erfassungNichtArbeitstage;
	}
	
	
}
