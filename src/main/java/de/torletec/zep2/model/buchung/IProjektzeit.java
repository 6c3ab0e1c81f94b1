/*
 * A time booking on a project, extending IZeitbuchung with project, process, work location,
 * subtask, ticket, activity, note, extra text fields and flags for billable and ignoring the price
 * factor. initWith takes another IProjektzeit as the source of its values.
 */
package de.torletec.zep2.model.buchung;

import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.Taetigkeit;
import de.torletec.zep2.db.model.Teilaufgabe;
import de.torletec.zep2.db.model.Ticket;
import de.torletec.zep2.db.model.Vorgang;

public interface IProjektzeit extends IZeitbuchung {

  boolean isError();

  void initWith(IProjektzeit bo);

  Projekt getBoProjekt();

  void setBoProjekt(Projekt boProjekt);

  Vorgang getBoVorgang();

  void setBoVorgang(Vorgang boVorgang);

  Arbeitsort getBoArbeitsort();

  void setBoArbeitsort(Arbeitsort boArbeitsort);

  /**
   * Boolean flag stored next to the work location with its own getter and setter.
   */
  boolean getBoOrtProjektrelevant();

  void setBoOrtProjektrelevant(boolean value);

  Teilaufgabe getBoTeilaufgabe();

  void setBoTeilaufgabe(Teilaufgabe boTeilaufgabe);

  String getBoZusatz01();

  void setBoZusatz01(String boZusatz01);

  String getBoZusatz02();

  void setBoZusatz02(String boZusatz02);

  /**
   * Read-only checks; no setters are declared for the standby, lock or travel state.
   */
  boolean isRufbereitschaft();

  Ticket getBoTicket();

  void setBoTicket(Ticket ticket);

  Taetigkeit getBoTaetigkeit();

  void setBoTaetigkeit(Taetigkeit value);

  boolean isGesperrt();

  String getBoBemerkung();

  void setBoBemerkung(String boBemerkung);

  boolean getBoFakturierbar();

  void setBoFakturierbar(boolean value);

  boolean getBoIgnorePreisfaktor();

  void setBoIgnorePreisfaktor(boolean value);

  public boolean isReise();

}
