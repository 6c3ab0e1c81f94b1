/*
 * Computes the window in which times and receipts may be recorded: a start date for times, an
 * earlier or equal start date for receipts, and an end date, all derived from today and
 * ZepSettings. setup() stores the settings it used in static fields, and checkUpdate() compares
 * them with the current settings and today's date, recomputing the shared instance when anything
 * differs. get() creates the instance once and otherwise runs checkUpdate first, so callers always
 * see a window for the current day. getStartDate(boolean) and getStartDateBelege(boolean) can push
 * a start past a lock date from ZepBOHelper.
 */
package de.torletec.zep2.model.periode;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.ZepBOHelper;
import de.torletec.zep2.util.ZepFormatter;

import java.util.Calendar;
import java.util.Date;

public class Erfassungszeitraum {

  /**
   * ISO date string of the day the window was last computed; a day change makes checkUpdate return
   * true.
   */
  static String sBaseDate;

  /**
   * Settings seen by the last setup. After setup, sPastDays and sPastDaysBelege hold the settings
   * value plus the employee extra days whenever those were applied.
   */
  static int sPlusDays;
  static int sPastDays;
  static int sPastDaysBezug = ZepConstants.PASTDAYS_BEZUG_HEUTE;
  static int sPastDaysBelege;

  static int sMitarbeiterZeitenZurueck;
  static int sMitarbeiterBelegeZurueck;
  static Date sMitarbeiterZurueckGueltigBis;

  static Erfassungszeitraum sharedInstance;

  public static Erfassungszeitraum get() {
    if (sharedInstance == null) {
      sharedInstance = new Erfassungszeitraum();
    }
    else {
      checkUpdate();
    }
    return sharedInstance;
  }

  /**
   * Synchronized and static so the comparison and any resulting setup run under one lock; returns
   * true only when the window was recomputed.
   */
  public static synchronized boolean checkUpdate() {
    if (sharedInstance == null) {
      return false; // noop
    }
    boolean result = false;
    Date now = new Date();
    String isoDate = DateHelper.isoDate(now);
    // The cheaper date check runs first; each following group of settings is read only while no
    // change has been found.
    result = !isoDate.equals(sBaseDate);
    if (!result) {
      int plusDays = ZepSettings.getZepPlusDays();
      int pastDays = ZepSettings.getZepPastDays();
      int pastDaysBelege = ZepSettings.getZepPastDaysBelege();
      int pastDaysBezug = ZepSettings.getZepPastDaysBezug();
      result |= plusDays != sPlusDays
              || pastDays != sPastDays
              || pastDaysBelege != sPastDaysBelege
              || pastDaysBezug != sPastDaysBezug;
    }
    if (!result) {
      int mitarbeiterZeitenZurueck = ZepSettings.getZepMitarbeiterZeitenZurueck();
      int mitarbeiterBelegeZurueck = ZepSettings.getZepMitarbeiterBelegeZurueck();
      Date mitarbeiterZurueckGueltigBis = ZepSettings.getZepMitarbeiterZurueckGueltigBis();
      // Plain | evaluates both comparisons; the result is the same as with ||.
      result |= mitarbeiterZeitenZurueck != sMitarbeiterZeitenZurueck
              | mitarbeiterBelegeZurueck != sMitarbeiterBelegeZurueck;
      // nur für Vergleich!
      Date now2 = new Date();
      // Replacing null with the same timestamp on both sides makes two null validity dates compare
      // equal, while null against a real date counts as a change.
      Date zurueckGueltigBis = mitarbeiterZurueckGueltigBis == null ? now2 : mitarbeiterZurueckGueltigBis;
      Date zurueck = sMitarbeiterZurueckGueltigBis != null ? sMitarbeiterZurueckGueltigBis : now2;
      result |= !zurueckGueltigBis.equals(zurueck);
    }

    if (result) {
      sharedInstance.setup(now);
    }
    return result;
  }

  Date startDate;
  Date startDateBelege;
  Date endDate;

  private Erfassungszeitraum() {
    setup(new Date());
  }

  private synchronized Erfassungszeitraum setup(Date date) {
    // The calendar starts at the current time; the date argument only sets sBaseDate.
    Calendar calendar = Calendar.getInstance();
    sBaseDate = DateHelper.isoDate(date);
    sPlusDays = ZepSettings.getZepPlusDays();
    sPastDays = ZepSettings.getZepPastDays();
    sPastDaysBezug = ZepSettings.getZepPastDaysBezug();
    sPastDaysBelege = ZepSettings.getZepPastDaysBelege();

    sMitarbeiterZeitenZurueck = ZepSettings.getZepMitarbeiterZeitenZurueck();
    sMitarbeiterBelegeZurueck = ZepSettings.getZepMitarbeiterBelegeZurueck();
    sMitarbeiterZurueckGueltigBis = ZepSettings.getZepMitarbeiterZurueckGueltigBis();

    // montags letzte Woche?
    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
    boolean isMo = dayOfWeek == Calendar.MONDAY;
    // Only Mondays can trigger the extra week back, and only when the Vorwoche setting is on.
    boolean moLetzte = isMo && ZepSettings.getMontagsErfassungFuerVorwoche();

    // cut off time
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);

    // With sPastDaysBezug 0 the start moves back to the most recent Monday, today included,
    // whatever the locale's first weekday. On a Monday with the Vorwoche setting it moves one week
    // further back.
    if (sPastDaysBezug == ZepConstants.PASTDAYS_BEZUG_WOCHE) {
      int firstDay = Calendar.MONDAY;
      // Example: Thursday is 5 and Monday is 2, so (5 - 2 + 7) % 7 = 3 days back; Sunday is 1,
      // giving 6 days back; Monday gives 0.
      calendar.add(Calendar.DATE, -((dayOfWeek - firstDay + 7) % 7));
      if (moLetzte) {
        calendar.add(Calendar.DATE, -7);
      }
    }

    // Mitarbeiter-Pastdays?
    if (sMitarbeiterZurueckGueltigBis == null || !sMitarbeiterZurueckGueltigBis.before(new Date())) {
      // auf zepPastDays + mitarbeiterPastDays addiert werden
      sPastDays += sMitarbeiterZeitenZurueck;
      sPastDaysBelege += sMitarbeiterBelegeZurueck;
    }

    // Past days are subtracted from today's midnight or from the week's Monday, whichever the
    // branch above left in the calendar.
    if (sPastDays > 0) {
      calendar.add(Calendar.DATE, -sPastDays);
    }
    startDate = calendar.getTime();

    // Receipt days are subtracted on top of the time start, so with 3 past days and 10 receipt
    // days the receipt window starts 13 days before the base day.
    if (sPastDaysBelege > 0) {
      calendar.add(Calendar.DATE, -sPastDaysBelege);
    }
    startDateBelege = calendar.getTime();

    // The end is counted from today again, at 23:59:59 plus sPlusDays, independent of the week and
    // past-day shifts above.
    calendar.setTime(new Date());
    calendar.set(Calendar.HOUR_OF_DAY, 23);
    calendar.set(Calendar.MINUTE, 59);
    calendar.set(Calendar.SECOND, 59);
    calendar.add(Calendar.DATE, sPlusDays);

    endDate = calendar.getTime();

    return this;
  }

  public boolean contains(Date date) {
    boolean result = false;
    if (date == null) {
      return result;
    }
    String dateString = DateHelper.isoDate(date);
    // Compares ISO date strings, so the time of day is ignored and both ends are inclusive; a null
    // bound leaves that side open and a null date is never contained.
    boolean gtStart = startDate == null
            || DateHelper.isoDate(startDate).compareTo(dateString) <= 0;
    boolean ltEnd = endDate == null
            || dateString.compareTo(DateHelper.isoDate(endDate)) <= 0;
    result = gtStart & ltEnd;
    return result;
  }

  public Date getStartDate() {
    return startDate;
  }

  public Date getEndDate() {
    return endDate;
  }

  public Date getStartDateBelege() {
    return startDateBelege;
  }

  public Date getStartDate(boolean zepSperreAktiv) {
    Date sperre = zepSperreAktiv ? ZepBOHelper.getSperreDate() : null;
    Date result = getStartDateIntern(getStartDate(), sperre);
    return result;
  }

  public Date getStartDateBelege(boolean zepSperreAktiv) {
    Date sperre = zepSperreAktiv ? ZepBOHelper.getSperreBelegeDate() : null;
    Date result = getStartDateIntern(getStartDateBelege(), sperre);
    return result;
  }

  /**
   * A lock date after the start moves the start to the beginning of the following day: start on
   * the 1st and lock on the 10th gives the 11th; a lock on or before the start changes nothing.
   */
  private Date getStartDateIntern(Date start, Date sperre) {
    Date result = start;
    if (sperre != null && sperre.after(start)) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(sperre);
      calendar.add(Calendar.DATE, 1);
      result = DateHelper.makeStartDate(calendar.getTime());
    }
    return result;
  }

  @Override
  public String toString() {
    String result = ZepFormatter.formatDatumShort(getStartDate())
            + "-" + ZepFormatter.formatDatumShort(getEndDate());
    return result;
  }
}
