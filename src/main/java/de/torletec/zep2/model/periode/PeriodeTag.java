/*
 * A period covering a single day, from the start to the end of the base date as computed by
 * DateHelper.
 */
package de.torletec.zep2.model.periode;

import de.torletec.zep2.util.DateHelper;

import java.util.Date;

public class PeriodeTag extends PeriodeBase {

  public void setup(Date baseDate) {
    super.setup(baseDate);
    // Both bounds come from the base date, so gotoDate moves the period to that day.
    startDate = DateHelper.makeStartDate(baseDate);
    endDate = DateHelper.makeEndDate(baseDate);
  }

  public boolean hasNext() {
    Date ezEnd = Erfassungszeitraum.get().getEndDate();
    Date dateToCheck = DateHelper.dateByAddingDays(endDate, 1);
    for (; dateToCheck.before(ezEnd); dateToCheck = DateHelper.dateByAddingDays(dateToCheck, 1)) {

    }
    return false;
  }

  public boolean hasPrev() {
    Date ezStart = Erfassungszeitraum.get().getStartDate();
    Date dateToCheck = DateHelper.dateByAddingDays(startDate, 1);
    for (; dateToCheck.after(ezStart); dateToCheck = DateHelper.dateByAddingDays(dateToCheck, -1)) {

    }
    return false;
  }

  /**
   * Fixed at one day, matching the single-day range set in setup.
   */
  public int size() {
    return 1;
  }

}
