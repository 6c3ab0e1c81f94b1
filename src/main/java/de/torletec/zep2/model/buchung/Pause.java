/*
 * A break booking: a Zeitbuchung that reports isPause() as true and prints its times through
 * ZepFormatter.
 */
package de.torletec.zep2.model.buchung;

import de.torletec.zep2.util.ZepFormatter;

import java.util.Date;

public class Pause extends Zeitbuchung {
  private static final long serialVersionUID = -5774262268067670043L;

  public Pause (Date date, int von, int bis) {
    super(date, von, bis);
  }

  @Override
  public String toString() {
    // The day is left out here; only the von-bis range is formatted.
    return "Pause " + ZepFormatter.formatZeitVonBis(getBoVon(), getBoBis());
  }

  @Override
  public boolean isPause() {
    return true;
  }
}
