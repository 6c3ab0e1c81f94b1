/*
 * A date range that is set up from a base date, can be moved to another date or stepped forward
 * and back, reports its size, and says whether Saturdays, Sundays and empty days are shown.
 */
package de.torletec.zep2.model.periode;

import java.util.Date;

public interface IPeriode {
  void setup(Date baseDate);

  Date getStartDate();

  Date getEndDate();

  void gotoDate(Date date);

  int size();

  boolean hasNext();

  boolean hasPrev();

  void next();

  void prev();

  boolean showSamstag();

  boolean showSonntag();

  boolean showLeereTage();
}
