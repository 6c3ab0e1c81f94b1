/*
 * Builds the XML form of one project time booking for synchronization, using Simple XML
 * annotations: fields marked data = true are written as CDATA, and clientId becomes an attribute
 * of the projektzeit root. The constructor copies its values from an IProjektzeit. It casts the
 * booking to the persistence class Projektzeit for ids, date, times and the modified timestamp,
 * and reads project, task, activity, location and optional ticket or subtask references through
 * the interface. Boolean flags become 1 or 0, and the current user comes from ZepSettings. The
 * travel fields are filled only when the booking reports isReise.
 */
package de.torletec.zep2.request.types;

import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.model.buchung.IProjektzeit;
import de.torletec.zep2.model.buchung.IReise;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.TimeHelper;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "projektzeit")
public class SynchProjektzeit extends SynchBase
{
  @Element(required = false, data = true)
  String vorgang;
  @Element(data = true)
  String user;
  @Element(required = false)
  Integer id;
  @Element
  String datum;
  @Element
  String von;
  @Element
  String bis;
  @Attribute(required = false)
  String clientId;

  @Element(required = false)
  String projektId;
  @Element(required = false, data = true)
  String projekt;

  @Element(required = false)
  String pspid;
  @Element(required = false, data = true)
  String taetigkeit;
  @Element(required = false, data = true)
  String arbeitsort;

  @Element
  int fakturierbar;
  @Element
  int ortProjektrelevant;

  @Element(required = false, data = true)
  String bemerkung;

  @Element(required = false, data = true)
  String zusatz01;
  @Element(required = false, data = true)
  String zusatz02;

  @Element(required = false, name = "preisfaktorrestrict")
  boolean preisfaktorrestrict;

  @Element(required = false, name = "ticket")
  String ticketId;

  @Element(required = false, name = "teilaufgabe")
  String teilaufgabeId;

  /**
   * For bookings that are not travel, these primitive travel fields keep their default of 0 and
   * the travel strings stay null.
   */
  @Element(required = false, name = "reise")
  int reiseTyp;
  @Element(required = false, data = true)
  String start;
  @Element(required = false, data = true)
  String ziel;
  @Element(required = false)
  int km;
  @Element(required = false)
  int mitfahrer;
  @Element(required = false)
  int privat;
  @Element(required = false, data = true)
  String fahrzeug;

  public SynchProjektzeit(IProjektzeit zeit, String action)
  {
    setAction(action);
    // This cast requires every IProjektzeit passed in to be a Projektzeit; any other
    // implementation throws ClassCastException here.
    Projektzeit buchungPersistence = (Projektzeit) zeit;
    setModified(DateHelper.utcTimestamp(buchungPersistence.getModified()));

    user = ZepSettings.getUserid();

    this.id = buchungPersistence.getDbId();
    this.datum = buchungPersistence.getBoDatum();
    this.von = TimeHelper.getHHMMSS(buchungPersistence.getBoVon());
    this.bis = TimeHelper.getHHMMSS(buchungPersistence.getBoBis());
    this.clientId = buchungPersistence.getClientId();

    // getBoProjekt(), getBoVorgang() and getBoTaetigkeit() are dereferenced without null checks,
    // so the booking must have all three or a NullPointerException follows.
    this.projektId = zeit.getBoProjekt().getDbId();
    this.projekt = zeit.getBoProjekt().getKurz();

    this.pspid = zeit.getBoVorgang().getDbId();

    this.taetigkeit = zeit.getBoTaetigkeit().getKurz();
    // A missing work location is written as an empty string rather than left out.
    this.arbeitsort = zeit.getBoArbeitsort() == null ? "" : zeit.getBoArbeitsort().getKurz();

    // The XML carries flags as integers, so true becomes 1 and false becomes 0, here and for
    // ortProjektrelevant and privat.
    this.fakturierbar = zeit.getBoFakturierbar() ? 1 : 0;
    this.ortProjektrelevant = zeit.getBoOrtProjektrelevant() ? 1 : 0;

    this.bemerkung = zeit.getBoBemerkung();

    this.zusatz01 = zeit.getBoZusatz01();
    this.zusatz02 = zeit.getBoZusatz02();

    this.preisfaktorrestrict = zeit.getBoIgnorePreisfaktor();

    // Ticket-Beziehung setzen
    if (zeit.getBoTicket() != null) {
      this.ticketId = zeit.getBoTicket().getDbId();
    }

    // Teilaufgaben
    if (zeit.getBoTeilaufgabe() != null) {
      this.teilaufgabeId = zeit.getBoTeilaufgabe().getDbId();
    }

    // Reise
    if (zeit.isReise()) {
      // This relies on isReise() returning true only for objects that also implement IReise.
      IReise reise = (IReise) zeit;

      this.reiseTyp = reise.getBoReise();
      this.start = reise.getBoStart();
      this.ziel = reise.getBoZiel();
      this.km = reise.getBoKm();
      this.mitfahrer = reise.getBoMitfahrer();
      this.privat = reise.getBoPrivat() ? 1 : 0;
      // A trip without a vehicle sends an empty string.
      this.fahrzeug = reise.getBoFahrzeug() != null ? reise.getBoFahrzeug().getKurz() : "";
    }

  }
}
