/*
 * Holds one time booking read from a "projektzeit" XML element and exposes it through the
 * IProjektzeit and IReise interfaces. As each child element closes, the parser calls endElement,
 * which stores that element's text in the matching field and turns flags and counts into ints or
 * booleans. The Bo accessors then translate between this stored text and domain values: times are
 * kept as text and converted to minutes of the day, and referenced entities are kept as db ids or
 * short codes. Getters resolve those ids and codes through the ServiceManager services on every
 * call, with nothing cached, and setters store only the id or code.
 */
package de.torletec.zep2.xml.projektzeiten;

import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.Fahrzeug;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.Taetigkeit;
import de.torletec.zep2.db.model.Teilaufgabe;
import de.torletec.zep2.db.model.Ticket;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.model.buchung.IProjektzeit;
import de.torletec.zep2.model.buchung.IReise;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.TimeHelper;
import de.torletec.zep2.util.ZepCopy;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseElementWithId;

import java.sql.SQLException;
import java.util.Date;
import java.util.Map;

public class XmlProjektzeit extends XmlBaseElementWithId implements IProjektzeit, IReise {

  private static final long serialVersionUID = -8118065273987889181L;

  /**
   * Fields are package-private and filled only from child element text, so each stays null, 0 or
   * false until its element has been seen.
   */
  String userid;
  String datum;
  String von;
  String bis;
  String stunden;
  String taetigkeit;
  String clientId;

  /**
   * Numeric flags: getters treat any positive value as true, and setters write 1 or 0.
   */
  int fakturierbar;

  int ortProjektrelevant;
  String arbeitsort;
  String bemerkung;
  String zusatz01;
  String zusatz02;

  String projektId;
  String vorgangId;
  String ticketId;
  String teilaufgabeId;

  int reise;
  int mitfahrer;
  String start;
  String ziel;
  String fahrzeug;
  int km;
  boolean privat;

  boolean gesperrt;
  /**
   * Filled from the element "preisfaktorrestrict", not from an element of the same name; only the
   * text "1" reads as set.
   */
  String ignorePreisfaktor;

  /**
   * A positive errorCode marks the record as an error (see isError); with no errorCode element it
   * stays 0.
   */
  int errorCode;
  String errorMessage;

  public XmlProjektzeit(Map<String, String> attributes) {
    super(attributes);
  }

  @Override
  protected void endElement(XmlParser parser, String name) {
    super.endElement(parser, name);
    // The closing tag of the own element carries no field, and it is checked first so it never
    // reaches elementNotHandled.
    if (myElementName().equals(name)) {
      // fertig
    } else if ("userid".equals(name)) {
      userid = currentStringValue();
    } else if ("datum".equals(name)) {
      datum = currentStringValue();
    } else if ("von".equals(name)) {
      von = currentStringValue();
    } else if ("bis".equals(name)) {
      bis = currentStringValue();
    } else if ("stunden".equals(name)) {
      stunden = currentStringValue();
    } else if ("taetigkeit".equals(name)) {
      taetigkeit = currentStringValue();
    } else if ("fakturierbar".equals(name)) {
      // Integer elements are parsed with 0 passed as the argument to currentStringValueAsInt.
      fakturierbar = currentStringValueAsInt(0);
    } else if ("ortProjektrelevant".equals(name)) {
      ortProjektrelevant = currentStringValueAsInt(0);
    } else if ("arbeitsort".equals(name)) {
      arbeitsort = currentStringValue();
    } else if ("bemerkung".equals(name)) {
      bemerkung = currentStringValue();
    } else if ("zusatz01".equals(name)) {
      zusatz01 = currentStringValue();
    } else if ("zusatz02".equals(name)) {
      zusatz02 = currentStringValue();
    } else if ("projektId".equals(name)) {
      projektId = currentStringValue();
    } else if ("vorgangId".equals(name)) {
      vorgangId = currentStringValue();
    } else if ("ticketId".equals(name)) {
      ticketId = currentStringValue();
    } else if ("teilaufgabeId".equals(name)) {
      teilaufgabeId = currentStringValue();
    } else if ("reise".equals(name)) {
      reise = currentStringValueAsInt(0);
    } else if ("mitfahrer".equals(name)) {
      mitfahrer = currentStringValueAsInt(0);
    } else if ("km".equals(name)) {
      km = currentStringValueAsInt(0);
    } else if ("start".equals(name)) {
      start = currentStringValue();
    } else if ("ziel".equals(name)) {
      ziel = currentStringValue();
    } else if ("fahrzeug".equals(name)) {
      fahrzeug = currentStringValue();
    } else if ("privat".equals(name)) {
      privat = currentStringValueAsBoolean();
    } else if ("gesperrt".equals(name)) {
      gesperrt = currentStringValueAsBoolean();
    } else if ("preisfaktorrestrict".equals(name)) {
      ignorePreisfaktor = currentStringValue();
    } else if ("errorCode".equals(name)) {
      errorCode = currentStringValueAsInt(0);
    } else if ("errorMessage".equals(name)) {
      errorMessage = currentStringValue();
    } else {
      // Every child name not matched above is passed to elementNotHandled.
      elementNotHandled(name);
    }
  }

  public String getUserid() {
    return this.userid;
  }

  @Override
  public String getDatum() {
    return this.datum;
  }

  public String getVon() {
    return this.von;
  }

  public String getBis() {
    return this.bis;
  }

  public String getStunden() {
    return this.stunden;
  }

  public String getTaetigkeit() {
    return this.taetigkeit;
  }

  public boolean isFakturierbar() {
    // Any positive value counts as true: 2 gives true, while 0 or a negative value gives false.
    return fakturierbar > 0;
  }

  public boolean isOrtProjektrelevant() {
    return ortProjektrelevant > 0;
  }

  public String getArbeitsort() {
    return this.arbeitsort;
  }

  public String getBemerkung() {
    return this.bemerkung;
  }

  public String getZusatz01() {
    return this.zusatz01;
  }

  public String getZusatz02() {
    return this.zusatz02;
  }

  public String getProjektId() {
    return this.projektId;
  }

  public String getVorgangId() {
    return this.vorgangId;
  }

  public String getTicketId() {
    return this.ticketId;
  }

  public String getTeilaufgabeId() {
    return this.teilaufgabeId;
  }

  public int getReise() {
    return this.reise;
  }

  public int getMitfahrer() {
    return this.mitfahrer;
  }

  public String getStart() {
    return this.start;
  }

  public String getZiel() {
    return this.ziel;
  }

  public String getFahrzeug() {
    return this.fahrzeug;
  }

  public int getKm() {
    return this.km;
  }

  public boolean isPrivat() {
    return this.privat;
  }

  @Override
  public boolean isGesperrt() {
    return this.gesperrt;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  @Override
  protected String myElementName() {
    return "projektzeit";
  }

  @Override
  public String getBoDatum() {
    return getDatum();
  }

  @Override
  public Date getBoDate() {
    // The datum text is converted through DateHelper on every call, and the parsed Date is not
    // stored.
    return DateHelper.dateFromString(getDatum());
  }

  @Override
  public int getBoVon() {
    // von is kept as text and converted to minutes of the day on each call.
    return TimeHelper.minutesOfDay(getVon());
  }

  @Override
  public int getBoBis() {
    return TimeHelper.minutesOfDay(getBis());
  }

  @Override
  public int getBoDauer() {
    // Duration in minutes: if von gives 510 and bis gives 1020, the result is 510. No wrap past
    // midnight is applied, so a bis earlier than von gives a negative value.
    return getBoBis() - getBoVon();
  }

  @Override
  public void setBoDatum(String datum) {
    this.datum = datum;
  }

  @Override
  public void setBoDate(Date datum) {
    // The Date is stored back as text through DateHelper.isoDate, so both getters and setters go
    // through the datum string.
    this.datum = DateHelper.isoDate(datum);
  }

  @Override
  public void setBoVon(int minuteOfDay) {
    // Minutes are written back as text through TimeHelper.getHHMM.
    von = TimeHelper.getHHMM(minuteOfDay);
  }

  @Override
  public void setBoBis(int minuteOfDay) {
    bis = TimeHelper.getHHMM(minuteOfDay);
  }

  @Override
  public boolean isReise() {
    // Decided by the Taetigkeit looked up from the taetigkeit code, not by the reise field.
    return getBoTaetigkeit().isReise();
  }

  @Override
  public boolean isRufbereitschaft() {
    return getBoTaetigkeit().isRufbereitschaft();
  }

  @Override
  public int getBoReise() {
    return getReise();
  }

  @Override
  public String getBoStart() {
    return getStart();
  }

  @Override
  public String getBoZiel() {
    return getZiel();
  }

  @Override
  public int getBoKm() {
    return getKm();
  }

  @Override
  public int getBoMitfahrer() {
    return getMitfahrer();
  }

  @Override
  public Fahrzeug getBoFahrzeug() {
    // fahrzeug holds a short code, which dbService resolves to a Fahrzeug on each call.
    return ServiceManager.dbService().getByKurz(getFahrzeug(), Fahrzeug.class);
  }

  @Override
  public boolean getBoPrivat() {
    return isPrivat();
  }

  @Override
  public void setBoReise(String start, String ziel, int reise, int km, int mitfahrer,
      boolean privat, Fahrzeug fahrzeug) {
    this.reise = reise;
    setBoStart(start);
    setBoZiel(ziel);
    this.km = km;
    this.mitfahrer = mitfahrer;
    this.privat = privat;
    // A null vehicle is stored here as an empty string, whereas setBoFahrzeug leaves the field
    // unchanged on null.
    this.fahrzeug = fahrzeug == null ? "" : fahrzeug.getKurz();
  }

  @Override
  public void setBoStart(String start) {
    this.start = start;
  }

  @Override
  public void setBoZiel(String ziel) {
    this.ziel = ziel;
  }

  @Override
  public void setBoFahrzeug(Fahrzeug fahrzeug) {
    // On null the previous vehicle code is kept.
    if (fahrzeug != null) {
      this.fahrzeug = fahrzeug.getKurz();
    }
  }

  @Override
  public Projekt getBoProjekt() {
    // projektId is a db id, resolved through boService on each call.
    return ServiceManager.boService().getProjektByDbId(projektId);
  }

  @Override
  public Vorgang getBoVorgang() {
    return ServiceManager.boService().getVorgangByDbId(vorgangId);
  }

  @Override
  public Taetigkeit getBoTaetigkeit() {
    return ServiceManager.boService().getTaetigkeitenByKurz(getTaetigkeit());
  }

  @Override
  public Ticket getBoTicket() {
    return ServiceManager.boService().getTicketByDbId(getTicketId());
  }

  @Override
  public Teilaufgabe getBoTeilaufgabe() {
    return ServiceManager.boService().getTeilaufgabeByDbId(getTeilaufgabeId());
  }

  @Override
  public Arbeitsort getBoArbeitsort() {
    // The Arbeitsort lookup also uses the booking date, so datum must already be set and parseable
    // by DateHelper.
    return ServiceManager.boService().getArbeitsortByKurz(getArbeitsort(), getBoDate());
  }

  @Override
  public boolean getBoOrtProjektrelevant() {
    return ortProjektrelevant > 0;
  }

  @Override
  public boolean getBoFakturierbar() {
    return fakturierbar > 0;
  }

  @Override
  public String getBoBemerkung() {
    return getBemerkung();
  }

  @Override
  public String getBoZusatz01() {
    return getZusatz01();
  }

  @Override
  public String getBoZusatz02() {
    return getZusatz02();
  }

  @Override
  public void setBoProjekt(Projekt projekt) {
    if (projekt != null) {
      // Only the db id is kept; getBoProjekt fetches the object again later, and null clears the
      // link.
      this.projektId = projekt.getDbId();
    } else {
      this.projektId = null;
    }
  }

  @Override
  public void setBoVorgang(Vorgang vorgang) {
    if (vorgang != null) {
      this.vorgangId = vorgang.getDbId();
    } else {
      this.vorgangId = null;
    }
  }

  @Override
  public void setBoTaetigkeit(Taetigkeit taetigkeit) {
    // The Taetigkeit is stored by its short code, the same code getBoTaetigkeit looks up.
    this.taetigkeit = taetigkeit == null ? null : taetigkeit.getKurz();
  }

  @Override
  public void setBoTicket(Ticket ticket) {
    // Ticket and Teilaufgabe are stored by db id, and null clears them.
    this.ticketId = ticket == null ? null : ticket.getDbId();
  }

  @Override
  public void setBoTeilaufgabe(Teilaufgabe teilaufgabe) {
    this.teilaufgabeId = teilaufgabe == null ? null : teilaufgabe.getDbId();
  }

  @Override
  public void setBoArbeitsort(Arbeitsort arbeitsort) {
    // The Arbeitsort is stored by its short code; on lookup getBoArbeitsort combines it with the
    // date.
    this.arbeitsort = arbeitsort == null ? null : arbeitsort.getKurz();
  }

  @Override
  public void setBoOrtProjektrelevant(boolean ortProjektrelevant) {
    this.ortProjektrelevant = ortProjektrelevant ? 1 : 0;
  }

  @Override
  public void setBoFakturierbar(boolean fakturierbar) {
    this.fakturierbar = fakturierbar ? 1 : 0;
  }

  @Override
  public void setBoBemerkung(String bemerkung) {
    this.bemerkung = bemerkung;
  }

  @Override
  public void setBoZusatz01(String zusatz01) {
    this.zusatz01 = zusatz01;
  }

  @Override
  public void setBoZusatz02(String zusatz02) {
    this.zusatz02 = zusatz02;
  }

  @Override
  public boolean isError() {
    // True only for a positive errorCode read from the XML.
    return errorCode > 0;
  }

  @Override
  public void initWith(IProjektzeit projektzeit) {
    // Fills this record from another IProjektzeit through ZepCopy, passing true for both flags.
    ZepCopy.copyProjektzeit(projektzeit, this, true, true);
  }

  @Override
  public boolean isPause() {
    // Fixed answers: this type is always a project time and never a break.
    return false;
  }

  @Override
  public boolean isProjektzeit() {
    return true;
  }

  @Override
  protected void updateDbObjekt(DbBase dbObject) throws SQLException {
  }

  @Override
  public boolean getBoIgnorePreisfaktor() {
    // Only the exact text "1" counts as true, while null or any other text gives false.
    return "1".equals(ignorePreisfaktor);
  }

  @Override
  public void setBoIgnorePreisfaktor(boolean ignorePreisfaktor) {
    // false is written as an empty string rather than "0"; both read back as false.
    this.ignorePreisfaktor = ignorePreisfaktor ? "1" : "";
  }

  @Override
  protected <T extends DbBase> Class<T> getEntityClass() {
    return null;
  }

}
