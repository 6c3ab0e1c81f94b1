/*
 * Caches Projektzeit records per day, keyed by DateHelper.isoDate of their date, so the records of
 * one day share one list. The single instance from get() preloads every record between the start
 * and end dates of Erfassungszeitraum.get(). Days missing from the map are loaded one at a time
 * from ProjektzeitDao when first requested. reset drops a day and reloads it; both day methods
 * synchronize on the instance.
 */
package de.torletec.zep2.service;

import android.util.Log;

import de.torletec.zep2.db.dao.ProjektzeitDao;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.model.periode.Erfassungszeitraum;
import de.torletec.zep2.util.DateHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjektzeitenCache {

    static final String TAG = "ProjektzeitenCache";
    static final boolean DEBUG = false;

    private static ProjektzeitenCache sInstance;

    /**
     * Preloading creates keys only for days that have records; getZeitbuchungenFor adds other days
     * when they are first asked for.
     */
    Map<String, List<Projektzeit>> mZeitbuchungenByDate;

    private ProjektzeitenCache() {

        this.mZeitbuchungenByDate = new HashMap<String, List<Projektzeit>>(7);

        Erfassungszeitraum erfassungszeitraum = Erfassungszeitraum.get();
        Date from = erfassungszeitraum.getStartDate();
        Date to = erfassungszeitraum.getEndDate();

        Log.i(TAG, "init");

        // Zeitbuchungen in einem Zeitraum
        try {

            // A SQLException from this call leaves the map empty, so each day is then loaded on
            // demand.
            List<Projektzeit> zeitbuchungen = ProjektzeitDao.get().getProjektzeitenFromTo(from, to, true);

            String isoDate;
            List<Projektzeit> arr;

            // List aufbauen
            for (Projektzeit zeitbuchung : zeitbuchungen) {

                isoDate = DateHelper.isoDate(zeitbuchung.getBoDate());

                arr = this.mZeitbuchungenByDate.get(isoDate);

                if (arr == null) {
                    arr = new ArrayList<Projektzeit>(5);
                    this.mZeitbuchungenByDate.put(isoDate, arr);
                }

                arr.add(zeitbuchung);
            }
        } catch (SQLException e) {
            Log.e("ProjektzeitCache", e.getMessage());
        }
    }

    public static ProjektzeitenCache get() {

        if (sInstance == null) {
            sInstance = new ProjektzeitenCache();
        }

        return sInstance;
    }

    public synchronized List<Projektzeit> getZeitbuchungenFor(Date date) {

        List<Projektzeit> zeitbuchungenForDay;
        String isoDate = DateHelper.isoDate(date);

        // If the DAO call fails, nothing is stored and null is returned; the next call tries
        // again.
        if (!this.mZeitbuchungenByDate.containsKey(isoDate)) {

            try {
                zeitbuchungenForDay = ProjektzeitDao.get().getProjektzeitenForDay(date, true);
                this.mZeitbuchungenByDate.put(isoDate, zeitbuchungenForDay);

            } catch (Exception e) {
                Log.e("ProjektzeitCache", e.getMessage());
            }
        }

        return this.mZeitbuchungenByDate.get(isoDate);
    }

    public synchronized void reset(Date date) {
        String isoDate = DateHelper.isoDate(date);

        this.mZeitbuchungenByDate.remove(isoDate); // entfernen

        // Reloading at once means the next read gets current data without waiting for a query.
        getZeitbuchungenFor(date); // neu laden

    }
}
