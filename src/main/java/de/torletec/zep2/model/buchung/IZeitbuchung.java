/*
 * Common contract for time bookings: type flags for project time, break and travel, the day as
 * both string and Date, and von, bis and dauer as ints. It extends Serializable, so
 * implementations can be serialized.
 */
package de.torletec.zep2.model.buchung;

import java.io.Serializable;
import java.util.Date;

public interface IZeitbuchung extends Serializable {
  boolean isProjektzeit();

  boolean isPause();

  boolean isReise();

  String getBoDatum();

  void setBoDatum(String boDatum);

  Date getBoDate();

  void setBoDate(Date date);

  int getBoVon();

  int getBoBis();

  int getBoDauer();

  void setBoVon(int boVon);

  void setBoBis(int boBis);

}
