/*
 * Turns a receipt into the beleg XML record used for sync, and implements IBeleg so that ZepCopy
 * can fill it through the ordinary setters. Reference objects such as project, operation, receipt
 * type, payment type and currency are reduced to their id or kurz string when set. The getters for
 * receipt type, payment type, currency and work place therefore return null. Dates are kept as ISO
 * strings and parsed again when read. For insert and update the constructor copies the fields and
 * the amounts; for an insert of a record that has no server id it also makes sure a client id is
 * present.
 */
package de.torletec.zep2.request.types;

import android.text.TextUtils;

import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.db.model.Waehrung;
import de.torletec.zep2.db.model.Zahlart;
import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.model.buchung.IBelegBetrag;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.BelegHelper;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.ZepCopy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Uses the SynchBelegBetrag class for each list entry, because the list is declared with the
 * IBelegBetrag interface type.
 */
@Root(name="beleg")
public class SynchBeleg extends SynchBase implements IBeleg {

  @Attribute(name="id", required=false)
  String dbId;

  @Attribute(name="clientId", required=false)
  String clientId;

  /**
   * Declared as IBelegBetrag but mapped with the SynchBelegBetrag type, which is why the
   * constructor fills it only with SynchBelegBetrag copies.
   */
  @ElementList(name="belegbetraege",type=SynchBelegBetrag.class,required=false)
  ArrayList<IBelegBetrag> betraege;

  @Element(required=false)
  String arbeitsort;

  @Element(required=false)
  String belegart;

  @Element(data=true,required=false)
  String userid;

  @Element(required=false)
  String datum;

  @Element(required=false)
  String leistungsdatum;

  @Element(data=true,required=false)
  String text;

  @Element(data=true,required=false)
  String zusatz01;

  @Element(data=true,required=false)
  String zusatz02;

  @Element(required=false)
  String projektId;

  @Element(required=false)
  String vorgangId;

  /**
   * Boxed, so an unset count stays null and is left out of the XML instead of being written as
   * zero.
   */
  @Element(required=false)
  Integer essen;

  @Element(required=false)
  Integer essen2;

  @Element(required=false)
  String bruttoNetto;

  @Element(required=false)
  String extBruttoNetto;

  @Element(required=false)
  String dateiname;

  @Element(required=false)
  String nr;

  @Element(required=false)
  Boolean gesperrt;

  @Element(required=false)
  String zahlart;

  @Element(required=false)
  String waehrung;

  @Element(required=false)
  String extWaehrung;

  /**
   * The objects are kept only in memory; the XML carries projektId and vorgangId, which
   * setBoProjekt and setBoVorgang set together with them.
   */
  private transient Projekt projekt;

  private transient Vorgang vorgang;

  /**
   * The server id and modified timestamp are taken only from a Beleg, so any other IBeleg
   * implementation contributes neither. Content and amounts are copied only for insert and update.
   * Delete and status records carry just the action, the id and the timestamp.
   */
  public SynchBeleg(IBeleg beleg, String action) {
    setAction(action);
    if (beleg != null && beleg instanceof Beleg) {
      Beleg b = (Beleg) beleg;
      dbId = b.getDbId();
      setModified(DateHelper.isoTimestamp(b.getModified()));
    }
    if (ACTION_INSERT.equals(action) || ACTION_UPDATE.equals(action)) {
      ZepCopy.copyBeleg(beleg, this, false);
      // Empties the list before the loop, so that it ends up holding only the SynchBelegBetrag
      // copies made from the source's amounts, each one once.
      getBoBetraege().clear();
      for (IBelegBetrag betrag:beleg.getBoBetraege()) {
        SynchBelegBetrag synchBetrag = new SynchBelegBetrag();
        ZepCopy.copyBetrag(betrag, synchBetrag);
        getBoBetraege().add(synchBetrag);
      }
    }
   if (ACTION_INSERT.equals(action) && beleg instanceof Beleg) {
      Beleg b = (Beleg) beleg;
      // A client id is needed only while the server id is empty. An existing one is reused.
      // Otherwise a new one is created and also stored on the Beleg and saved, so that a later
      // insert of the same receipt sends the same client id again.
      if (TextUtils.isEmpty(b.getDbId())) {
        String clientId = b.getClientId();
        if (TextUtils.isEmpty(clientId)) {
          clientId = ServiceManager.boService().createClientId();
          setClientId(clientId);
          b.setClientId(clientId);
          ServiceManager.boService().saveOrUpdate(b, false);
        }
        else {
          setClientId(clientId);
        }
      }
    }
  }

  public String getClientId() {
    return clientId;
  }

  private void setClientId(String clientId) {
    this.clientId = clientId;
  }

  @Override
  public void setBoAbweichendesLeistungsdatum(boolean abweichend) {
    // TODO wozu/wie abspeichern?
  }

  @Override
  public String getBoUserid() {
    return userid;
  }

  @Override
  public Date getBoDatum() {
    // Parses the ISO date string written by setBoDatum, so a get after a set returns the date at
    // the precision isoDate keeps.
    return DateHelper.dateFromString(datum);
  }

  @Override
  public Date getBoLeistungsdatum() {
    return DateHelper.dateFromString(leistungsdatum);
  }

  @Override
  public String getBoBemerkung() {
    return text;
  }

  @Override
  public String getBoZusatz01() {
    return zusatz01;
  }

  @Override
  public String getBoZusatz02() {
    return zusatz02;
  }

  @Override
  public Projekt getBoProjekt() {
    return projekt;
  }

  @Override
  public Vorgang getBoVorgang() {
    return vorgang;
  }

  /**
   * Unboxes essen, so it relies on the value having been set first through setBoEssen or the copy.
   */
  @Override
  public int getBoEssen() {
    return essen;
  }

  @Override
  public int getBoEssen2() {
    return essen2;
  }

  @Override
  public String getBoBruttoNetto() {
    return bruttoNetto;
  }

  @Override
  public String getBoExtBruttoNetto() {
    return extBruttoNetto;
  }

  @Override
  public String getBoDateiname() {
    return dateiname;
  }

  @Override
  public String getBoNr() {
    return nr;
  }

  @Override
  public void setBoUserid(String userid) {
    this.userid = userid;
  }

  @Override
  public void setBoDatum(Date datum) {
    this.datum = DateHelper.isoDate(datum);
  }

  @Override
  public void setBoLeistungsdatum(Date datum) {
    this.leistungsdatum = DateHelper.isoDate(datum);
  }

  @Override
  public void setBoBemerkung(String bemerkung) {
    this.text = bemerkung;
  }

  @Override
  public void setBoZusatz01(String zusatz) {
    this.zusatz01 = zusatz;
  }

  @Override
  public void setBoZusatz02(String zusatz) {
    this.zusatz02 = zusatz;
  }

  @Override
  public void setBoProjekt(Projekt projekt) {
    this.projekt = projekt;
    this.projektId = (projekt==null) ? null : projekt.getDbId();
  }
  @Override
  public void setBoVorgang(Vorgang vorgang) {
    this.vorgang = vorgang;
    this.vorgangId = (vorgang==null) ? null : vorgang.getDbId();
  }

  /**
   * Only the kurz strings of work place, receipt type, currencies and payment type are stored, so
   * these getters cannot rebuild the objects and return null.
   */
  @Override
  public Arbeitsort getBoArbeitsort() {
    return null;
  }

  @Override
  public Belegart getBoBelegart() {
    return null;
  }

  @Override
  public Waehrung getBoExtWaehrung() {
    return null;
  }

  @Override
  public Waehrung getBoWaehrung() {
    return null;
  }

  @Override
  public Zahlart getBoZahlart() {
    return null;
  }

  @Override
  public void setBoBelegart(Belegart belegart) {
    // Stores only the kurz code, or null when no receipt type is given, so the element is omitted.
    this.belegart = (belegart==null) ? null : belegart.getKurz();
  }

  @Override
  public void setBoZahlart(Zahlart zahlart) {
    this.zahlart = (zahlart==null) ? null : zahlart.getKurz();
  }

  @Override
  public void setBoWaehrung(Waehrung waehrung) {
    this.waehrung = (waehrung==null) ? null : waehrung.getKurz();
  }

  @Override
  public void setBoExtWaehrung(Waehrung waehrung) {
    this.extWaehrung = (waehrung==null) ? null : waehrung.getKurz();
  }

  @Override
  public void setBoEssen(int essen) {
    this.essen = essen;
  }

  @Override
  public void setBoEssen2(int essen2) {
    this.essen2 = essen2;
  }


  @Override
  public void setBoArbeitsort(Arbeitsort arbeitsort) {
    // Unlike the other reference setters, a null work place becomes an empty string, so the
    // arbeitsort element is still written, but empty.
    this.arbeitsort = (arbeitsort==null) ? "" : arbeitsort.getKurz();
  }

  @Override
  public void setBoBruttoNetto(String bruttoNetto) {
    this.bruttoNetto = bruttoNetto;
  }

  @Override
  public void setBoExtBruttoNetto(String extBruttoNetto) {
    this.extBruttoNetto = extBruttoNetto;
  }

  @Override
  public void setBoDateiname(String dateiname) {
    this.dateiname = dateiname;
  }

  @Override
  public void setBoGesperrt(boolean gesperrt) {
    this.gesperrt = gesperrt;
  }

  @Override
  public boolean isGesperrt() {
    return false;
  }

  @Override
  public List<IBelegBetrag> getBoBetraege() {
    // Created on demand, because a deserialized record without belegbetraege leaves the field
    // null; callers never get null back.
    if (this.betraege == null) {
      this.betraege = new ArrayList<IBelegBetrag>();
    }
    return this.betraege;
  }

  @Override
  public void addBoBetrag(IBelegBetrag betrag) {
    this.getBoBetraege().add(betrag);
  }

  @Override
  public boolean getBoAbweichendesLeistungsdatum() {
    // Compares the two ISO strings: a null leistungsdatum gives false, an equal value gives false,
    // and any different value (including a null datum) gives true.
    return (leistungsdatum==null) ? false : ! leistungsdatum.equals(datum);
  }

  @Override
  public boolean isBoBrutto() {
    // The brutto and netto checks delegate to BelegHelper, using the stored bruttoNetto or
    // extBruttoNetto string.
    return BelegHelper.isBrutto(this.getBoBruttoNetto());
  }

  @Override
  public boolean isBoNetto() {
    return BelegHelper.isNetto(this.getBoBruttoNetto());
  }

  @Override
  public boolean isBoExtBrutto() {
    return BelegHelper.isBrutto(this.getBoExtBruttoNetto());
  }

  @Override
  public boolean isBoExtNetto() {
    return BelegHelper.isNetto(this.getBoExtBruttoNetto());
  }

}
