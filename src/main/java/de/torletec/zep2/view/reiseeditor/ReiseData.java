/*
 * Holds the values of one trip (start, destination, trip type, kilometres, passengers, vehicle and
 * private flag) in a serializable object, so the trip can travel as an Intent extra to and from
 * the trip editor. It extends ProjektzeitData and exposes the values through the IReise getters.
 * setBoReise fills all seven fields in one call.
 */
package de.torletec.zep2.view.reiseeditor;

import de.torletec.zep2.db.model.Fahrzeug;
import de.torletec.zep2.model.buchung.IReise;
import de.torletec.zep2.view.projektzeiten.ProjektzeitData;

import java.io.Serializable;

public class ReiseData extends ProjektzeitData implements IReise, Serializable
{
   
   private static final long serialVersionUID = -6146490531200369536L;

   String start;
   String ziel;
   int km;
   int mitfahrer;
   int reiseTyp;
   Fahrzeug fahrzeug;
   boolean privat;

   public int getBoReise() {
      return reiseTyp;
   }

   public String getBoStart() {
      return start;
   }
   
   public String getBoZiel() {
      return ziel;
   }
   
   public int getBoKm() {
      return km;
   }

   public int getBoMitfahrer() {
      return mitfahrer;
   }

   public Fahrzeug getBoFahrzeug() {
      return fahrzeug;
   }
   
   public boolean getBoPrivat() {
      return privat;
   }

   /**
    * Assigns each argument to its field with no checks, so null start, destination or vehicle are
    * stored as given.
    */
   public void setBoReise(String _start, String _ziel, int _reise, int _km, int _mitfahrer, boolean _privat, Fahrzeug _fahrzeug)
   {
      start = _start;
      ziel = _ziel;
      reiseTyp = _reise;
      km = _km;
      mitfahrer = _mitfahrer;
      privat = _privat;
      fahrzeug = _fahrzeug;
   }

   public void setBoStart(String start)
   {
   }

   public void setBoZiel(String ziel)
   {
   }

   public void setBoFahrzeug(Fahrzeug fahrzeug)
   {
   }
}
