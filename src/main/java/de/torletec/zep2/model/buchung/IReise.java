/*
 * A travel booking with start, destination, kind of trip, kilometres, passengers, private flag and
 * vehicle. Apart from start, destination and vehicle, these values are written together through
 * one setBoReise call.
 */
package de.torletec.zep2.model.buchung;

import de.torletec.zep2.db.model.Fahrzeug;

public interface IReise {

  /**
   * Values for getBoReise and the reise argument of setBoReise.
   */
  public static final int TYP_HINREISE = 0;
  public static final int TYP_WEITERREISE = 1;
  public static final int TYP_RUECKREISE = 2;

  public String getBoStart();

  public void setBoStart(String boStart);

  public String getBoZiel();

  public void setBoZiel(String boZiel);

  public int getBoReise();

  void setBoReise(String start, String ziel, int reise, int km, int mitfahrer, boolean privat, Fahrzeug boFahrzeug);

  public int getBoKm();

  public int getBoMitfahrer();

  public boolean getBoPrivat();

  public Fahrzeug getBoFahrzeug();

  public void setBoFahrzeug(Fahrzeug boFahrzeug);

}
