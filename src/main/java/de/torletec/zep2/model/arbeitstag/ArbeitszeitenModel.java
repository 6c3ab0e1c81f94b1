/*
 * Builds and holds one shared list of Arbeitstag objects covering the current recording window,
 * plus a second list with only the visible days. Each call to get() rebuilds both lists from a
 * fresh PeriodeErfassungszeitraum: initForPeriode fetches one Arbeitstag per date from period
 * start to end, then updateDisplayList filters by isVisible(). reset() asks Erfassungszeitraum
 * whether the window changed, rebuilds if so, then resets every day and refilters. Days can be
 * looked up by list position, Date or ISO date string.
 */
package de.torletec.zep2.model.arbeitstag;

import de.torletec.zep2.model.periode.Erfassungszeitraum;
import de.torletec.zep2.model.periode.IPeriode;
import de.torletec.zep2.model.periode.PeriodeErfassungszeitraum;
import de.torletec.zep2.util.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArbeitszeitenModel {
  static final boolean DEBUG = false;
  static final String TAG = "ArbeitszeitenModel";

  /**
   * Shared instance, created lazily in get() and refilled by resetPeriode(); resetPeriode does
   * nothing while it is still null.
   */
  static ArbeitszeitenModel instance;

  IPeriode periode;

  List<Arbeitstag> arbeitstage;
  /**
   * Visible subset of arbeitstage in the same order, so an index into this list differs from the
   * index of the same day in arbeitstage.
   */
  List<Arbeitstag> displayTage;

  public static ArbeitszeitenModel get() {
    if (instance == null) {
      instance = new ArbeitszeitenModel();
    }
    // Runs on every call, not just on creation, so each get() discards and rebuilds both day lists
    // for today's window.
    resetPeriode();
    return instance;
  }

  public static void resetPeriode() {
    if (instance != null) {
      IPeriode periode = new PeriodeErfassungszeitraum();
      periode.setup(new Date());
      instance.initForPeriode(periode);
    }
  }

  public List<Arbeitstag> getArbeitstage() {
    if (arbeitstage == null) {
      arbeitstage = new ArrayList<>();
    }
    return arbeitstage;
  }

  public List<Arbeitstag> getDisplayTage() {
    if (displayTage == null) {
      displayTage = new ArrayList<>();
    }
    return displayTage;
  }

  public void initForPeriode(IPeriode periode) {
    // The list object is reused and cleared rather than replaced, so references handed out earlier
    // by getArbeitstage() see the new contents.
    arbeitstage = getArbeitstage();
    arbeitstage.clear();
    Date date = periode.getStartDate();
    // Adds one day per step while the date is still before the period end; the clear above keeps
    // repeated calls from piling up days.
    for ( ; date.before(periode.getEndDate()); date = DateHelper.dateByAddingDays(date, 1)) {
      Arbeitstag tag = Arbeitstag.getByDate(date);
      arbeitstage.add(tag);
    }
    updateDisplayList();
  }

  private void updateDisplayList() {
    displayTage = getDisplayTage();
    displayTage.clear();
    for (int i = 0; i < arbeitstage.size(); i++) {
      Arbeitstag tag = arbeitstage.get(i);
      if (tag.isVisible()) {
        displayTage.add(tag);
      }
    }
    calculateStatistics();
  }

  public void calculateStatistics() {
  }

  public String getDisplayTitle() {
    return "dummy";
  }

  public int getCount() {
    return getDisplayTage().size();
  }

  public Arbeitstag getDisplayArbeitstag(int position) {
    return getDisplayTage().get(position);
  }

  public Arbeitstag getArbeitstag(int position) {
    return getArbeitstage().get(position);
  }

  public Arbeitstag getArbeitstag(Date date) {
    return getArbeitstag(DateHelper.isoDate(date));
  }

  public Arbeitstag getArbeitstag(String datum) {
    List<Arbeitstag> tage = getArbeitstage();
    Arbeitstag result = null;
    for (Arbeitstag tag : tage) {
      // A null datum matches nothing, so the method returns null; otherwise the first day whose
      // ISO date string equals datum is returned.
      if (datum != null) {
        String tagDatum = DateHelper.isoDate(tag.getDate());
        if (datum.equals(tagDatum)) {
          result = tag;
          break;
        }
      }
    }

    return result;
  }

  public int getIndexOfArbeitstag(Arbeitstag tag) {
    return getArbeitstage().indexOf(tag);
  }

  public int getIndexOfDisplayArbeitstag(Arbeitstag tag) {
    return getDisplayTage().indexOf(tag);
  }

  public ArbeitszeitenModel reset() {
    // Only a changed window rebuilds the list; otherwise the existing Arbeitstag objects are kept
    // and merely reset before the display list is refiltered.
    boolean updated = Erfassungszeitraum.checkUpdate();
    if (updated) {
      resetPeriode();
    }
    List<Arbeitstag> tage = getArbeitstage();
    for (Arbeitstag arbeitstag : tage) {
      arbeitstag.reset();
    }
    updateDisplayList();
    return this;
  }

}
