/*
 * Models one calendar day of bookings and keeps one shared instance per ISO date in a static
 * cache, so every caller for a date sees the same lazily built display list, statistics, holiday
 * and meal data. Reads come from ProjektzeitenCache. The insert, update, delete and copy methods
 * write through BoService inside database transactions and then call reset(), which clears the
 * day's cached data and rebuilds the display list. Visibility and editability combine the current
 * date, the Erfassungszeitraum, app settings and the lock state of the day.
 */
package de.torletec.zep2.model.arbeitstag;

import android.util.Log;

import de.torletec.zep2.ZepDebug;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.model.Feiertag;
import de.torletec.zep2.db.model.Mahlzeit;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.model.buchung.IProjektzeit;
import de.torletec.zep2.model.buchung.IZeitbuchung;
import de.torletec.zep2.model.buchung.Pause;
import de.torletec.zep2.model.periode.Erfassungszeitraum;
import de.torletec.zep2.service.BoService;
import de.torletec.zep2.service.DbService;
import de.torletec.zep2.service.ProjektzeitenCache;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.Caster;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.IntervalHelper;
import de.torletec.zep2.util.TimeHelper;
import de.torletec.zep2.util.ZepBOHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *

 Arbeitstag Modell,

 Objekt zum zwischenspeichern / abfragen der handlings fuer den Arbeitstag


 */
public class Arbeitstag {

    static final String TAG = "Arbeitstag";

    /**
     * Keyed by DateHelper.isoDate strings. Entries are created on first lookup and nothing here
     * removes them, so an instance lives as long as the class.
     */
    static Map<String, Arbeitstag> arbeitstagCache = new HashMap<String, Arbeitstag>();


    /**
     * Cached by calcStats and cleared by reset(); null means not yet computed.
     */
    ArbeitstagStatistics mStatistics = null;

    /**
     * Cached result of getDisplayZeitbuchungen, synthetic gap pauses included; null until built or
     * after reset().
     */
    List<IZeitbuchung> mDisplayList;

    /**
     * One-shot flag: isVisible returns true once while it is set and clears it in the same call.
     */
    public boolean mMustShow = false;

    /**
     * Both are lazily loaded from BoService. A null result is not remembered, so a day with no
     * holiday or meal record queries again on every call.
     */
    Feiertag mFeiertag = null;
    Mahlzeit mMahlzeit = null;

    Date mDate;


    private Arbeitstag(Date datum) {
        this.mDate = datum;
    }

    public static Arbeitstag getByDate(Date datum) {
        return getByDate(DateHelper.isoDate(datum));
    }

    /**
     * Creates the instance from the parsed key on a cache miss. The key must have the format
     * DateHelper.isoDate produces, so that lookups by Date and by String hit the same instance.
     */
    public static Arbeitstag getByDate(String key) {
        Arbeitstag arbeitstag;
        if (arbeitstagCache.containsKey(key)) {
            arbeitstag = arbeitstagCache.get(key);
        } else {
            arbeitstag = new Arbeitstag(DateHelper.dateFromString(key));
            arbeitstagCache.put(key, arbeitstag);
        }
        return arbeitstag;
    }

    public Date getDate() {
        return mDate;
    }

    public String getKey() {
        return DateHelper.isoDate(mDate);
    }

    /**
     * Checks in this order: the one-shot must-show flag, today, existing project times, and then,
     * only inside the Erfassungszeitraum, weekdays always and Saturday or Sunday only when the
     * matching app setting is on. An empty day outside the period stays hidden even on a weekday.
     */
    public boolean isVisible() {
        if (isMustShow()) {
            setMustShow(false);
            return true;
        }
        String todayKey = DateHelper.isoDate(new Date());
        String key = getKey();
        if (todayKey.equals(key)) {
            return true;
        }
        if (hasProjektzeiten()) {
            return true;
        }
        Erfassungszeitraum zeitraum = Erfassungszeitraum.get();
        if (zeitraum.contains(mDate)) {
            if (DateHelper.isSamstag(mDate) && ZepSettings.getAppShowSamstag()) {
                return true;
            }
            if (DateHelper.isSonntag(mDate) && ZepSettings.getAppShowSonntag()) {
                return true;
            }
            if (!DateHelper.isWochenende(mDate)) {
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return !hasProjektzeiten();
    }

    /**
     * A null list from the cache counts as no entries.
     */
    public boolean hasProjektzeiten() {
        List<Projektzeit> zeitbuchungen = ProjektzeitenCache.get().getZeitbuchungenFor(getDate());
        if (zeitbuchungen != null) {
            return zeitbuchungen.size() > 0;
        } else {
            return false;
        }
    }

    public boolean isImErfassungszeitraum() {
        Erfassungszeitraum zeitraum = Erfassungszeitraum.get();
        return zeitraum.contains(mDate);
    }

    /**
     * Editable only when the day lies in the Erfassungszeitraum and ZepBOHelper does not report it
     * as locked.
     */
    public boolean isEditierbar() {
        if (isImErfassungszeitraum()) {
            if (!ZepBOHelper.isTagGesperrt(getDate())) {
                return true;
            }
        }
        return false;
    }

    public boolean isCurrent() {
        String todayKey = DateHelper.isoDate(new Date());
        String key = getKey();
        return todayKey.equals(key);
    }

    public List<Projektzeit> getProjektzeiten() {
        return ProjektzeitenCache.get().getZeitbuchungenFor(getDate());
    }

    public List<IZeitbuchung> getZeitbuchungen() {
        return Caster.asZeitbuchungen(getProjektzeiten());
    }

    /**
     * liefert ein IZeitbuchungs Liste fuer den Tag zurueck, in umgekehrter Reihenfolge.
     * pausen werden mit einbezogen.
     */
    public synchronized List<IZeitbuchung> getDisplayZeitbuchungen() {

        // Returns the cached list until reset() clears it, so changes made without a reset() are
        // not reflected here.
        if (mDisplayList != null) {
            return mDisplayList;
        }
        mDisplayList = new ArrayList<>();
        List<IZeitbuchung> result = new ArrayList<IZeitbuchung>();
        int anfang = 1440;
        int ende = 0;
        // 1441 lies past the last minute of the day and marks that no entry has been seen yet.
        // While start minutes stay within 0..1440, the first entry can never open a gap.
        int lastBis = 1441;
        IProjektzeit projektzeit;
        zeitbuchungLoop:
        for (Iterator<Projektzeit> it = getProjektzeiten().iterator(); it.hasNext(); ) {

            projektzeit = it.next();

            if (projektzeit.isProjektzeit()) {
                // The deleted flag is checked only for project times. Skipped entries neither
                // appear in the list nor move lastBis.
                if (((Projektzeit) projektzeit).isDeleted()) continue zeitbuchungLoop;
            }

            // A gap between the latest end so far and this start becomes a Pause. Example: entries
            // 480-600 then 630-720 leave lastBis at 600, and 630 > 600 adds a Pause 600-630,
            // unless that interval intersects any entry in the full cache list, deleted ones
            // included.
            if (projektzeit.getBoVon() > lastBis) {
                int von = projektzeit.getBoVon();
                Pause pausenZeit = new Pause(mDate, lastBis, von);
                if (!IntervalHelper.checkIntersectWithAny(pausenZeit,
                        Caster.asZeitbuchungen(getProjektzeiten()))) {
                    result.add(pausenZeit);
                }
            }
            // Rufbereitschaft entries are added exactly like the others; the flag is read only for
            // project times.
            boolean isRufbereitschaft =
                    projektzeit.isProjektzeit() ? projektzeit.isRufbereitschaft() : false;
            if (isRufbereitschaft) {
                result.add(projektzeit);
            }
            if (isRufbereitschaft == false) {
                result.add(projektzeit);
            }

            if (projektzeit.getBoVon() < anfang) {
                anfang = projektzeit.getBoVon();
            }
            if (projektzeit.getBoBis() > ende) {
                ende = projektzeit.getBoBis();
            }

            // lastBis holds the maximum end seen so far, so a short entry nested inside a longer
            // one does not create a false gap.
            if (lastBis == 1441) {
                lastBis = projektzeit.getBoBis();
            } else {
                if (projektzeit.getBoBis() > lastBis) {
                    lastBis = projektzeit.getBoBis();
                }
            }

        }

        // Umkehren
        mDisplayList = new ArrayList<IZeitbuchung>();
        // Copies result backwards, so the display list shows entries and pauses in the reverse of
        // the order the cache returns them.
        for (int idx = result.size() - 1; idx >= 0; idx--) {
            mDisplayList.add(result.get(idx));
        }
        return mDisplayList;
    }


    /**
     * Prueft ob eine bestimmte Zeitbuchugn Gesperrte Intervalle schneidet
     *
     * @param newBuchung Buchung die gesperrte Intervalle ueberdecken koennte
     * @return true wenn die Buchung gesperrte Intervalle ueberdeckt
     */
    public boolean ueberdecktGesperrteZeiten(IZeitbuchung newBuchung) {
        return IntervalHelper.ueberdecktGesperrteZeiten(newBuchung, getZeitbuchungen());
    }

    /**
     * Prueft ob eine bestimmte Zeitbuchugn vorhandene Intervalle schneidet
     *
     * @param newBuchung Buchung die vorhandene Intervalle ueberdecken koennte
     * @return true wenn die Buchung vorhandene Intervalle ueberdeckt
     */
    public boolean ueberdecktVorhandeneZeiten(IZeitbuchung newBuchung) {
        return IntervalHelper.checkIntersectWithAny(newBuchung, getZeitbuchungen());
    }

    /**
     * liefert zurueck ob die bestimmte Zeitbuchung untecheidtet zu der Projektzeit vorhandene Intervalle ueberdeckt
     *
     * @param newBuchung Buchung die vorhandene Intervalle ueberdecken koennte
     * @param projektzeit Projektzeit die zugelassen werden kann, auch wenn sie ueberdeckt wird
     * @return true wenn die Buchung vorhandene Intervalle ueberdeckt
     */
    public boolean ueberdecktVorhandeneZeiten(IZeitbuchung newBuchung, Projektzeit projektzeit) {
        List<IZeitbuchung> vorhandene = getZeitbuchungen();
        return IntervalHelper.checkIntersectWithAny(newBuchung, vorhandene, projektzeit);
    }

    /**
     * liefert zurueck ob die bestimmte Zeitbuchung Reisezeiten ueberdeckt
     *
     * @param newBuchung Buchung die Reisezeiten ueberdecken koennte
     * @return true wenn die Buchung Reisezeiten ueberdeckt
     */
    public boolean ueberdecktReisezeit(IZeitbuchung newBuchung) {
        // A Rufbereitschaft booking never counts as covering a trip.
        if (newBuchung.isProjektzeit()) {
            if (((Projektzeit) newBuchung).isRufbereitschaft()) {
                return false;
            }
        }
        for (IZeitbuchung zeitbuchung : getProjektzeiten()) {
            if (zeitbuchung.isPause()) continue;
            if (!zeitbuchung.isProjektzeit()) continue;
            Projektzeit pz = (Projektzeit) zeitbuchung;
            if (pz.isRufbereitschaft()) { // Sicherheitshalber
                continue;
            }
            if (pz.isReise()) {
                // Counts only when IntervalHelper reports the new booking as fully hidden by the
                // trip and overlapping neither its end nor its start. Pauses, non-project entries
                // and Rufbereitschaft entries are ignored.
                if (IntervalHelper.checkFullyHiddenBy(newBuchung, zeitbuchung) &&
                        !IntervalHelper.checkOverlapsEnd(newBuchung, zeitbuchung) &&
                        !IntervalHelper.checkOverlapsStart(newBuchung, zeitbuchung)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * With no entries, the configured default start is used. Otherwise the latest end among all
     * entries is used, whatever their order: entries ending at 600 and 540 give 600.
     */
    public int getStartTimeForNextEntry() {
        if (getProjektzeiten().size() == 0) {
            return ZepSettings.getAppDefaultArbeitszeitAnfang();
        } else {
            int lastBis = 0;
            for (IProjektzeit pz : getProjektzeiten()) {
                if (pz.getBoBis() > lastBis) {
                    lastBis = pz.getBoBis();
                }
            }
            return lastBis;
        }
    }

    /**
     * schafft platz fuer eine Buchung an einem bestimmten Tag
     *
     * @param buchung die Hauptzeitbuchung
     * @param mitDeckung true = bei erlaubten Doppelbuchungen wird kein Platz geschaffen
     * @throws SQLException bei Fehlern der Datenbank
     */
    public void schaffePlatz(IZeitbuchung buchung, boolean mitDeckung) throws SQLException {

        List<IZeitbuchung> saves = new ArrayList<IZeitbuchung>();
        List<IZeitbuchung> deletes = new ArrayList<IZeitbuchung>();
        List<IZeitbuchung> updates = new ArrayList<IZeitbuchung>();

        boolean isRuf = false;
        if (buchung.isProjektzeit()) {
            isRuf = ((Projektzeit) buchung).getBoTaetigkeit().isRufbereitschaft();
        }
        boolean timeSlices = ZepSettings.getZepErfassungPerDauer();
        // False when mitDeckung is set and double bookings are enabled. Otherwise it is false for
        // duration-based entry (timeSlices) and true for entry by time range. Example: mitDeckung
        // false with range entry gives true.
        boolean checkTimes = mitDeckung && ZepSettings.getZepDoppelbuchungenEnabled() ? false : !timeSlices;
        // A pause always checks times, whatever the settings.
        checkTimes = buchung.isPause() ? true : checkTimes;

        // Rufbereitschaft bookings never clear space. IntervalHelper fills the three lists from
        // the new booking and the day's current entries; when it is skipped, the lists stay empty
        // and the transaction below writes nothing.
        if (!isRuf && checkTimes) {
            IntervalHelper.schaffePlatz(buchung,
                    getZeitbuchungen(), saves, deletes, updates);
        }
        // Deletes run before saves and updates inside one transaction, and every entry in the
        // lists is cast to Projektzeit.
        ServiceManager.dbService().beginTransaction();

        for (IZeitbuchung entry : deletes) {
            if (ZepDebug.DEBUG) {
                Log
                        .d("Arbeitstag", "delete zeitbuchung von:" + entry.getBoVon() + " bis "
                                + entry.getBoBis());
            }
            ServiceManager.boService().deleteProjektzeit((Projektzeit) entry);
        }
        for (IZeitbuchung entry : saves) {
            entry.setBoVon(entry.getBoVon());
            ServiceManager.boService().saveOrUpdate((Projektzeit) entry);
        }
        for (IZeitbuchung entry : updates) {
            entry.setBoVon(entry.getBoVon());
            ServiceManager.boService().saveOrUpdate((Projektzeit) entry);
        }

        ServiceManager.dbService().commit();
        ServiceManager.synchService().resetSynchInfoForDate(buchung.getBoDate());
    }

    /**
     * Proposes an end minute: the current rastered time, raised to startTime if earlier, one
     * raster step later if equal, capped at 1440. Example with raster 15 and start 600 at 9:30
     * (570): min becomes 600, then 615.
     */
    public int getEndTimeForNextEntryWithStartTime(int startTime) {
        int min = TimeHelper.nowMinutesOfDayRaster();
        int raster = ZepSettings.getZepRaster();

        if (min < startTime) {
            min = startTime;
        }
        if (min == startTime) {
            min = min + raster;
        }

        if (min > 1440) {
            min = 1440;
        }
        return min;
    }

    /**
     * insert eine Projektzeit, sofern sie keine gesperrten Zeiten ueberdeckt
     *
     * @param projektzeit
     * @param bereinigt wird als mitDeckung an schaffePlatz weitergegeben
     * @throws SQLException
     */
    public void insertProjektzeit(Projektzeit projektzeit, boolean bereinigt) throws SQLException {
        // Returns silently when locked times would be covered, so the caller gets no signal that
        // nothing was stored.
        if (ueberdecktGesperrteZeiten(projektzeit)) {
            return;
        }

        schaffePlatz(projektzeit, bereinigt);
        ServiceManager.lookupService().updateLookupsForProjektzeit(projektzeit);
        // The SQLException of this commit is printed and not rethrown, so reset() still runs.
        try {
            ServiceManager.dbService().commit();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Clears the cached day data so the new entry appears in the display list and statistics.
        this.reset();
    }

    /**
     *
     * Erzeugt eine Pause im Arbeitstag, sofern sie keine gesperrten Zeiten ueberdeckt.
     *
     * @param pauseVon
     * @param pauseBis
     * @return die Pause oder null
     * @throws SQLException
     */
    public Pause insertPause(int pauseVon, int pauseBis) throws SQLException {
        Pause pause = new Pause(getDate(), pauseVon, pauseBis);
        // Returns null when the pause would cover locked times; the caller must check for it.
        if (ueberdecktGesperrteZeiten(pause)) {
            return null;
        }
        schaffePlatz(pause, false);

        this.reset();
        return pause;
    }

    public void updateProjektzeit(Projektzeit projektzeit, boolean bereinigt) throws SQLException {
        // Locked entries stay untouched unless they are flagged as error. Both guards return
        // without notice.
        if (projektzeit.isGesperrt() && !projektzeit.isError()) {
            return;
        }
        if (ueberdecktGesperrteZeiten(projektzeit)) {
            return;
        }

        schaffePlatz(projektzeit, bereinigt);
        ServiceManager.lookupService().updateLookupsForProjektzeit(projektzeit);
        this.reset();
    }

    public void deleteProjektzeit(Projektzeit projektzeit) throws SQLException {
        // A locked entry is deleted only when it is in error state; otherwise the call does
        // nothing.
        if (projektzeit.isGesperrt() && !projektzeit.isError()) {
            return;
        }
        BoService service = ServiceManager.boService();
        service.deleteProjektzeit(projektzeit);
        this.reset();
    }

    public void deleteAlleProjektzeiten() throws SQLException {
        // All deletions share one transaction; locked entries that are not in error are kept.
        ServiceManager.dbService().beginTransaction();
        for (IProjektzeit projektzeit : getProjektzeiten()) {
            if (projektzeit.isGesperrt() && !projektzeit.isError()) {
                continue;
            }
            BoService service = ServiceManager.boService();
            service.deleteProjektzeit((Projektzeit) projektzeit);
        }
        ServiceManager.dbService().commit();
        this.reset();
    }

    public boolean copyAlleProjektzeitenAufDatum(Date zielDatum) throws SQLException {
        Log.i(TAG, "copyAlleProjektzeitenAufDatum von " + DateHelper.isoDate(getDate()) + " auf "
                + DateHelper.isoDate(zielDatum));
        // Pre: source und target muessen da sein
        if (zielDatum == null) {
            return false;
        }
        // Each precondition returns false before any change is made: the target must differ from
        // this day by ISO date, lie in the Erfassungszeitraum and not be locked.
        if (DateHelper.isoDate(zielDatum).equals(DateHelper.isoDate(getDate()))) {
            Log.e(TAG, "Kopieren aller Projektzeiten auf sich selbst");
            return false;
        }

        if (!Erfassungszeitraum.get().contains(zielDatum)) {
            Log
                    .e(TAG,
                            "Kopieren aller Projektzeiten auf Datum ausserhalb des Erfassungszeitraums");
            return false;
        }
        if (ZepBOHelper.isTagGesperrt(zielDatum)) {
            Log.e(TAG, "Kopieren aller Projektzeiten auf gesperrtes Datum");
            return false;
        }

        ServiceManager.dbService().beginTransaction();
        Arbeitstag destTag = Arbeitstag.getByDate(zielDatum);
        BoService service = ServiceManager.boService();
        // The target's entries are cleared first, except locked ones not in error, so the copy
        // replaces rather than merges.
        for (IProjektzeit projektzeit : destTag.getProjektzeiten()) {
            if (projektzeit.isGesperrt() && !projektzeit.isError()) {
                continue;
            }
            service.deleteProjektzeit((Projektzeit) projektzeit);
        }
        for (IProjektzeit projektzeit : getProjektzeiten()) {
            // copy
            Projektzeit copy = service.createProjektzeit((Projektzeit) projektzeit);
            service.setNew(copy);
            copy.setBoDate(destTag.getDate());
            copy.setDbId(null);
            if (destTag.ueberdecktGesperrteZeiten(copy)) {
                Log.i(TAG, "Anlegen/L\u00f6schen: " + projektzeit + " -> " + copy);
                service.deleteProjektzeit(copy);
            } else {
                boolean b = service.saveOrUpdate(copy);
                Log.i(TAG, "Kopiere: " + projektzeit + " -> " + copy + " -- Success: " + b);
            }
        }
        ServiceManager.dbService().commit();
        // getByDate returns the same cached instance, so this refreshes the target day only; the
        // source day is not reset.
        destTag = Arbeitstag.getByDate(zielDatum);
        destTag.reset();
        return true;
    }


    /**
     * Built once from the display list, so synthetic gap pauses count in summePausen; the result
     * stays cached until reset().
     */
    public synchronized ArbeitstagStatistics calcStats() {
        if (mStatistics != null) {
            return mStatistics;
        }
        if (mDisplayList == null) {
            getDisplayZeitbuchungen();
        }
        mStatistics = new ArbeitstagStatistics();
        for (IZeitbuchung buchung : getDisplayZeitbuchungen()) {
            if (mStatistics != null) {
                mStatistics.add(buchung);
            }
        }
        return mStatistics;
    }


    /**
     * Static refresh fuer einen Arbeitstag
     */
    public static synchronized void reset(Date refDate) {
        if (ZepDebug.DEBUG) {
            Log.d(TAG, "Reset der Projektzeiten am " + refDate);
        }
        // Creates the cache entry if the date has none yet, then resets it.
        Arbeitstag tag = Arbeitstag.getByDate(refDate);
        tag.reset();
    }


    /**
     * ProjektzeitenCache must be reset before getDisplayZeitbuchungen rebuilds the list, or the
     * rebuild would read stale entries. The cached holiday is not cleared.
     */
    public void reset() {
        ProjektzeitenCache.get().reset(getDate());
        ServiceManager.synchService().resetSynchInfoForDate(getDate());
        mStatistics = null;
        mDisplayList = null;
        resetMahlzeit();
        getDisplayZeitbuchungen();
    }




    public boolean isMustShow() {
        return mMustShow;
    }


    public void setMustShow(boolean mustShow) {
        mMustShow = mustShow;
    }


    public boolean hasFeiertag() {
        return getFeiertag() != null;
    }

    public Feiertag getFeiertag() {
        if (mFeiertag == null) {
            mFeiertag = BoService.get().getFeiertagFor(getDate());
        }
        return mFeiertag;
    }


    public void resetMahlzeit() {
        mMahlzeit = null;
    }

    private Mahlzeit getMahlzeiten() {
        if (mMahlzeit == null) {
            mMahlzeit = BoService.get().getMahlzeitFor(mDate);
        }
        return mMahlzeit;
    }

    /**
     * Loads or creates the meal record, saves the three flags under this day's key, and deletes
     * the record again when all three are false. On SQLException the cached record is dropped, so
     * the next read reloads it from the database.
     */
    public void setMahlzeiten(boolean fruehstueck, boolean mittagessen, boolean abendessen) {
        try {
            if (getMahlzeiten() == null) {
                mMahlzeit = new Mahlzeit();
            }
            mMahlzeit.setDatum(getKey());
            mMahlzeit.setFruehstueck(fruehstueck);
            mMahlzeit.setMittagessen(mittagessen);
            mMahlzeit.setAbendessen(abendessen);
            DbService.get().saveOrUpdate(mMahlzeit);
            if (!fruehstueck && !mittagessen && !abendessen) {
                DbService.get().deleteMahlzeit(mMahlzeit);
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage(), e);
            resetMahlzeit();
        }
    }

    /**
     * Each meal query returns false when no record exists for the day.
     */
    public boolean hasFruehstueck() {
        if (getMahlzeiten() == null) {
            return false;
        } else {
            return getMahlzeiten().isFruehstueck();
        }
    }

    public boolean hasMittagessen() {
        if (getMahlzeiten() == null) {
            return false;
        } else {
            return getMahlzeiten().isMittagessen();
        }
    }

    public boolean hasAbendessen() {
        if (getMahlzeiten() == null) {
            return false;
        } else {
            return getMahlzeiten().isAbendessen();
        }
    }

    public boolean hasMahlzeiten() {
        Mahlzeit mahlzeiten = getMahlzeiten();
        if (mahlzeiten == null) {
            return false;
        } else {
            return mahlzeiten.hasMahlzeiten();
        }
    }

}
