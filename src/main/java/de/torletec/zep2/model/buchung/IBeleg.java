/*
 * Describes a booked receipt: its receipt and service dates, type, process, currencies, project,
 * work location, payment type, note and extra text fields, plus a lock flag and meal counts.
 * Amounts are not fields of the receipt itself but a collection of IBelegBetrag entries that are
 * added one at a time through addBoBetrag. The gross/net choice is kept as a string for the
 * receipt currency and the external currency, with boolean checks for each.
 */
package de.torletec.zep2.model.buchung;

import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.db.model.Waehrung;
import de.torletec.zep2.db.model.Zahlart;

import java.util.Collection;
import java.util.Date;

public interface IBeleg {

  Date getBoDatum();

  void setBoDatum(Date value);

  Date getBoLeistungsdatum();

  void setBoLeistungsdatum(Date value);

  boolean getBoAbweichendesLeistungsdatum();

  void setBoAbweichendesLeistungsdatum(boolean value);

  /**
   * Read-only here; no setter for the receipt number is declared.
   */
  String getBoNr();

  Belegart getBoBelegart();

  void setBoBelegart(Belegart value);

  Vorgang getBoVorgang();

  void setBoVorgang(Vorgang value);

  Waehrung getBoWaehrung();
  void setBoWaehrung(Waehrung value);

  Waehrung getBoExtWaehrung();
  void setBoExtWaehrung(Waehrung value);

  /**
   * Amount entries belong to the receipt; IBelegBetrag.setBeleg gives each entry a link back to
   * its owner.
   */
  Collection<IBelegBetrag> getBoBetraege();
  void addBoBetrag(IBelegBetrag value);

  String getBoDateiname();

  void setBoDateiname(String value);

  Projekt getBoProjekt();

  void setBoProjekt(Projekt value);

  Arbeitsort getBoArbeitsort();

  void setBoArbeitsort(Arbeitsort value);

  String getBoUserid();

  void setBoUserid(String value);

  Zahlart getBoZahlart();

  void setBoZahlart(Zahlart value);

  String getBoBemerkung();

  void setBoBemerkung(String value);

  String getBoZusatz01();

  void setBoZusatz01(String boZusatz01);

  String getBoZusatz02();

  void setBoZusatz02(String boZusatz02);

  boolean isGesperrt();

  void setBoGesperrt(boolean value);

  boolean isBoBrutto();
  boolean isBoNetto();
  boolean isBoExtBrutto();
  boolean isBoExtNetto();

  /**
   * The isBoBrutto/isBoNetto checks above read this string; the external-currency pair reads
   * getBoExtBruttoNetto.
   */
  String getBoBruttoNetto();
  void setBoBruttoNetto(String value);

  String getBoExtBruttoNetto();
  void setBoExtBruttoNetto(String brutto);

  public int getBoEssen();
  void setBoEssen(int value);

  public int getBoEssen2();
  void setBoEssen2(int value);

}
