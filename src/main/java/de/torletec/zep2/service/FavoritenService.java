/*
 * Manages stored project-time favourites: it creates them from a Projektzeit, lists, reorders,
 * deletes and prunes them, and runs them as a stopwatch. A favourite counts as running while its
 * started date is set. start stops the first running favourite it finds before starting the new
 * one. Stopping books the elapsed span through saveProjektzeitForFavorit, which splits spans that
 * cross midnight into one Projektzeit per day. Each piece goes to
 * saveAndSynchProjektzeitForFavorit, and only the last piece starts an immediate server sync.
 * Database errors are logged rather than thrown, except by saveProjektzeitForFavorit and the
 * private save helper.
 */
package de.torletec.zep2.service;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.rennedor.R;

import de.torletec.zep2.ZepApplication;
import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.dao.ProjektzeitFavoritDao;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.db.model.ProjektzeitFavorit;
import de.torletec.zep2.model.arbeitstag.Arbeitstag;
import de.torletec.zep2.task.SynchronizeTask;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.TimeHelper;
import de.torletec.zep2.util.ZepCopy;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FavoritenService extends Service {

    // Logging
    final static String TAG = "FavoritenService";

    // Singleton
    private static FavoritenService sharedInstance = null;

    /**
     * Lazily creates the shared instance on the first call and returns the same one afterwards.
     */
    public static FavoritenService get() {
        if(sharedInstance == null) {
            sharedInstance = new FavoritenService();
        }
        return sharedInstance;
    }

    /**
     * Looks up a favourite by its key column, which createFavoritFrom fills with a creation
     * timestamp.
     */
    public ProjektzeitFavorit findByKey(String key) {
        ProjektzeitFavorit favorit = ServiceManager.dbService()
                .getByField("key", key, ProjektzeitFavorit.class);
        return favorit;
    }

    /**
     * The new favourite starts out not running. Its key is an ISO timestamp of the moment of
     * creation. Returns the saved favourite, or null if saving throws SQLException.
     */
    public ProjektzeitFavorit createFavoritFrom(Projektzeit projektzeit) {
        ProjektzeitFavorit favorit = new ProjektzeitFavorit();
        favorit.setStarted(null);
        favorit.setTyp(ProjektzeitFavorit.TYP_PROJEKTZEIT);
        favorit.setKey(DateHelper.isoTimestamp(new Date()));

        // Fills the favourite's project data from the given Projektzeit before it is saved, so the
        // stored row already holds them.
        ZepCopy.copyProjektzeit(projektzeit, favorit, false);
        try {
            ServiceManager.dbService().saveOrUpdate(favorit);
            return favorit;
        }
        catch (SQLException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * On SQLException an empty list is returned, so callers can iterate without a null check.
     */
    public List<ProjektzeitFavorit> alleFavoriten() {
        List<ProjektzeitFavorit> result;
        try {
            result = ProjektzeitFavoritDao.get().getProjektzeitFavoriten();
        }
        catch (SQLException e) {
            Log.e(TAG, e.getMessage(), e);
            result = new ArrayList<ProjektzeitFavorit>(0);
        }
        return result;
    }

    /**
     * Moves the favourite at list position from to position to and stores the new order (the list
     * is sorted by order, highest first).
     */
    public void move(int from, int to) {
        List<ProjektzeitFavorit> favoriten = alleFavoriten();
        // Both indices refer to the current list, and an index out of range throws
        // IndexOutOfBoundsException. Example: [A,B,C] with move(0,2) removes A to give [B,C], then
        // inserts it at 2 to give [B,C,A].
        favoriten.add(to, favoriten.remove(from));
        try {
            // Every favourite is renumbered and saved, not just the moved one: [B,C,A] gets orders
            // 3,2,1. An SQLException stops the loop, and the remaining entries keep their old
            // order.
            for (int i = 0; i < favoriten.size(); i++) {
                favoriten.get(i).setOrder(favoriten.size() - i);
                ServiceManager.dbService().saveOrUpdate(favoriten.get(i));
            }
        }
        catch (SQLException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public void notifyFavoritenUpdated() {
    }


    // actions
    public void delete(ProjektzeitFavorit favorit) {
        // Failures are only logged, so the caller cannot tell whether the row was removed.
        try {
            ServiceManager.dbService().deleteObject(favorit);
        }
        catch (SQLException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * A null favourite is ignored. The currently running favourite is stopped with persist true,
     * so its time is booked. If the given favourite is that running one, its time so far is booked
     * and it restarts from now.
     */
    public void start(ProjektzeitFavorit favorit) {
        if(favorit != null) {
            // laufenden Favoriten stoppen
            stop(getRunningFavorit(), true);
            // und dann starten
            favorit.setStarted(new Date());
            favorit.setModifed();
            try {
                ServiceManager.dbService().saveOrUpdate(favorit);
            }
            catch (SQLException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * With persist false the elapsed time is discarded and the favourite is only reset. A null or
     * non-running favourite is ignored.
     */
    public void stop(ProjektzeitFavorit favorit, boolean persist) {
        if(favorit != null && favorit.isStarted()) {
            Date ende = new Date();

            // prüfe auf Mindestdauer
            long rasterminuten = TimeHelper.nowMinutesOfDayRaster() - TimeHelper.minutesOfDayRaster(favorit.getStarted());
            long dauerminuten = (ende.getTime() - favorit.getStarted().getTime()) / 1000 / 60;
            // The run is rejected only when both the raster-minute difference and the real minutes
            // are below the raster. Both values are minutes of the day, so a span across midnight
            // gives a negative raster difference; then only the real duration decides.
            boolean valid = !(rasterminuten < ZepSettings.getZepRaster() && dauerminuten < ZepSettings.getZepRaster());

            // Zeiterfassung speichern
            if(valid && persist) {
                try {
                    // A failed booking is logged, and the favourite is still stopped below.
                    saveProjektzeitForFavorit(favorit, favorit.getStarted(), ende);
                }
                catch (SQLException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
            // Runs regardless of validity, so a run that is too short is dropped rather than left
            // running.
            favorit.setStarted(null);
            favorit.setModifed();
            try {
                ServiceManager.dbService().saveOrUpdate(favorit);
            }
            catch (SQLException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }



    /**
     * Ends a run without booking any time, unlike stop.
     */
    public void cancel(ProjektzeitFavorit favorit) {
        if(favorit != null && favorit.isStarted()) {
            favorit.setStarted(null);
            favorit.setModifed();
            try {
                ServiceManager.dbService().saveOrUpdate(favorit);
            }
            catch (SQLException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Returns the first started favourite in list order. Returns null if none is started or the
     * list could not be loaded.
     */
    public ProjektzeitFavorit getRunningFavorit() {
        List<ProjektzeitFavorit> favoriten = alleFavoriten();
        ProjektzeitFavorit favorit;
        for(int i=0; i < favoriten.size(); i++) {
            favorit = favoriten.get(i);
            if(favorit.isStarted()) {
                return favorit;
            }
        }
        return null;
    }

    public boolean isRunning() {
        return (getRunningFavorit() != null);
    }


    /**
     * Does nothing if any argument is null. A span is booked if its rastered end lies after its
     * rastered start, or if it lasts at least one raster in real minutes. SQLException from saving
     * is passed to the caller.
     */
    public void saveProjektzeitForFavorit(ProjektzeitFavorit favorit, Date start, Date end) throws SQLException {
        if(favorit != null && start != null && end != null) {
            // prüfe auf Mindestdauer
            long startminuten = TimeHelper.minutesOfDayRaster(start);
            long dauerminuten = TimeHelper.minutesOfDayRaster(end) - startminuten;
            long dauerallminuten = (end.getTime() - start.getTime()) / 1000 / 60;
            boolean valid = (dauerminuten > 0) || (dauerallminuten >= ZepSettings.getZepRaster());
            // Zeiterfassung speichern
            if(valid) {
                String dStart = DateHelper.isoDate(start);
                String dEnd = DateHelper.isoDate(end);
                if(dStart.equals(dEnd)) {
                    // die reguläre Situation
                    saveAndSynchProjektzeitForFavorit(favorit, start, end, start, end);
                } else {
                    // über Mitternacht hinweg: jeden Tag gesondert speichern
                    Date nextEnd = null;
                    // Example: start Mon 22:00 and end Wed 01:00. Mon 22:00 to Mon's end date is
                    // saved, then Tue 00:00 to Tue's end date, then the last call after the loop
                    // saves Wed 00:00 to 01:00.
                    Date nextStart = start;
                    dStart = DateHelper.isoDate(nextStart);

                    do {
                        nextEnd = DateHelper.makeEndDate(nextStart);
                        // Save jeden Tag gesondert
                        saveAndSynchProjektzeitForFavorit(favorit, nextStart, nextEnd, null, null);
                        Calendar nextStartCal = Calendar.getInstance();
                        nextStartCal.setTime(nextStart);
                        // Truncates to midnight before adding a day, so every piece after the
                        // first starts at 00:00.
                        nextStartCal.set(Calendar.HOUR_OF_DAY, 0);
                        nextStartCal.set(Calendar.MINUTE, 0);
                        nextStartCal.set(Calendar.SECOND, 0);
                        nextStartCal.set(Calendar.MILLISECOND, 0);
                        nextStartCal.add(Calendar.DATE, 1);
                        nextStart = nextStartCal.getTime();
                        dStart = DateHelper.isoDate(nextStart);
                    } while(!dStart.equals(dEnd));
                    // jetzt noch den letzten Tag speichern
                    saveAndSynchProjektzeitForFavorit(favorit, nextStart, end, start, end);
                }
            }
        }
    }

    /**
     * Persistierung in Datenbank und ggf. direkte Synchronisierung mit Server
     */
    private void saveAndSynchProjektzeitForFavorit(ProjektzeitFavorit favorit,
                                                   Date start,
                                                   Date end,
                                                   final Date forSynchStart,
                                                   final Date forSynchEnd) throws SQLException {
        // Pieces whose rastered end is not after their rastered start are skipped silently.
        if(favorit != null && start != null && end != null) {
            int myvon = TimeHelper.minutesOfDayRaster(start);
            int mybis = TimeHelper.minutesOfDayRaster(end);
            if(mybis - myvon > 0) {
                Projektzeit projektzeit = new Projektzeit();

                // Copies the favourite's project data into a fresh Projektzeit, then overwrites
                // date, from and to with this piece's values.
                ZepCopy.copyProjektzeit(favorit, projektzeit, false);
                projektzeit.setBoDate(start);
                projektzeit.setBoVon(myvon);
                projektzeit.setBoBis(mybis);

                Arbeitstag tag = Arbeitstag.getByDate(start);
                // Marks the record as new and inserts it into the day for start before saving it
                // to the database.
                ServiceManager.boService().setNew(projektzeit);
                tag.insertProjektzeit(projektzeit, true);
                ServiceManager.dbService().saveOrUpdate(projektzeit);

                // Sync runs only when sync dates are given, which is the single-day case or the
                // last piece of a multi-day span.
                if(forSynchStart != null && forSynchEnd != null) {
                    // sofortige Synchronisierung
                    SynchronizeTask synchronizeTask;
                    // A same-day span resets sync info for that date only and syncs that date. A
                    // multi-day span resets all sync infos and syncs in pull-to-refresh mode.
                    if(DateHelper.isoDate(forSynchStart).equals(DateHelper.isoDate(forSynchEnd))) {
                        ServiceManager.synchService().resetSynchInfoForDate(start);
                        synchronizeTask = new SynchronizeTask(null, start) {
                            @Override
                            protected void onSuccess() {
                                Toast.makeText(ZepApplication.getContext(),
                                        R.string.msgSynchSuccessful, Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            protected void onFailure() {
                                // Shows the task's own error message when it has one, otherwise
                                // the generic failure text.
                                if(!TextUtils.isEmpty(getErrorMessage())) {
                                    Toast.makeText(ZepApplication.getContext(),
                                            getErrorMessage(), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(ZepApplication.getContext(),
                                            R.string.msgSynchFailed, Toast.LENGTH_LONG).show();
                                }
                            }
                        };
                    } else {
                        ServiceManager.synchService().resetAllSynchInfos();
                        synchronizeTask = new SynchronizeTask(null, ZepConstants.SYNCH_ON_PULL_TO_REFRESH) {
                            @Override
                            protected void onSuccess() {
                                Toast.makeText(ZepApplication.getContext(),
                                        R.string.msgSynchSuccessful, Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            protected void onFailure() {
                                if(!TextUtils.isEmpty(getErrorMessage())) {
                                    Toast.makeText(ZepApplication.getContext(),
                                            getErrorMessage(), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(ZepApplication.getContext(),
                                            R.string.msgSynchFailed, Toast.LENGTH_LONG).show();
                                }
                            }
                        };
                    }
                    // Starts the sync after the projektzeit is already saved, so a failed sync
                    // leaves the local record in place.
                    synchronizeTask.execute();
                }
            }
        }
    }

    /**
     * Löscht Favoriten die nicht mehr gültig sind.
     */
    public void cleanupFavoriten() {
        // Deletes each favourite whose isValid returns false. A failure on one is logged, and the
        // loop goes on to the rest.
        List<ProjektzeitFavorit> favoriten = alleFavoriten();
        ProjektzeitFavorit favorit;
        for(int i=0; i < favoriten.size(); i++) {
            favorit = favoriten.get(i);
            if(!favorit.isValid()) {
                // ungültigen Favoriten löschen
                try {
                    ServiceManager.dbService().deleteObject(favorit);
                }
                catch(SQLException sql) {
                    Log.e(TAG, sql.getMessage(), sql);
                }
            }
        }
    }

}
