/*
 * Default IPeriode that only stores the base date and leaves startDate and endDate to subclasses.
 * Its step checks compare the range with the shared Erfassungszeitraum, and it shows all weekdays
 * and empty days.
 */
package de.torletec.zep2.model.periode;

import java.util.Date;

public class PeriodeBase implements IPeriode {
  Date baseDate;
  Date startDate;
  Date endDate;

  // ------------------------------------
  // public interface
  // ------------------------------------

  public void setup(Date baseDate) {
    this.baseDate = baseDate;
  }

  public Date getStartDate() {
    return startDate;
  }

  public Date getEndDate() {
    return endDate;
  }

  public void gotoDate(Date date) {
    // Moving to a date is the same as setting up again, so a subclass's setup override decides the
    // new range.
    setup(date);
  }

  public int size() {
    return 0;
  }

  public boolean hasNext() {
    // Erfassungszeitraum.get() may recompute the shared window through checkUpdate before the
    // comparison.
    return endDate.before(Erfassungszeitraum.get().getEndDate());
  }

  public boolean hasPrev() {
    return startDate.after(Erfassungszeitraum.get().getStartDate());
  }

  public void next() {
  }

  public void prev() {
  }

  public boolean showSamstag() {
    return true;
  }

  public boolean showSonntag() {
    return true;
  }

  public boolean showLeereTage() {
    return true;
  }

}
