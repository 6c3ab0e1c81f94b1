/*
 * Contract for keyed items with a start, stop and cancel lifecycle, optional GPS use, a booking
 * kind (project time, trip or work package) and a start time.
 */
package de.torletec.zep2.model;

import java.util.Date;

public interface IFavorit {
   String getKey();

   boolean isStarted();

   void start();

   boolean isStopped();

   void stop();

   boolean canStopAndSave();

   boolean canBeDeleted();

   void cancel();

   boolean canStartWithGPS();

   boolean useGPS();
    
   void setUseGPS(boolean bol);

   boolean isProjektzeit();

   boolean isReise();

   boolean isArbeitspaket();

   boolean canUseInEditor();

   Date getStarted();
}
