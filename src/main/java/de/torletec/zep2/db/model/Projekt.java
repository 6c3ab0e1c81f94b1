/*
 * Maps the "projekte" table: kurz/bezeichnung plus remark, customer numbers, status, booking and
 * billing settings, a date range and the kurz of a default Taetigkeit. Related rows for Vorgänge,
 * Taetigkeiten, Mitarbeiter, Arbeitsorte and Belegarten are not columns. Each of these lists is
 * queried through a new ProjektDao on the first getter call and then kept in a field, so later
 * database changes are not seen by the same instance. As an IPlanObjekt it exposes start and end
 * dates, and per date it returns at most the current user id from ZepSettings.
 * getStandardTaetigkeit resolves defaultKurz through the business service and caches the result.
 */
package de.torletec.zep2.db.model;

import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.dao.ProjektDao;
import de.torletec.zep2.model.IPlanObjekt;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.DateHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Projekt.
 * 
 */
@DatabaseTable(tableName = "projekte")
public class Projekt extends DbKurzBezeichnungBase implements IPlanObjekt {

    public static String BEZEICHNUNG = "name";

    public static String PNR = "kurz";

    /**
     * Log tag used when loading Mitarbeiter fails in getMitarbeiterIdsForDate.
     */
    static final String TAG = "Projekt";

    /**
     * Serialisierungsversion.
     */
    private static final long serialVersionUID = 1L;

    @DatabaseField(canBeNull = true)
    String bemerkung;

    @DatabaseField(canBeNull = true)
    String pnrkunde;

    @DatabaseField(canBeNull = true)
    String kundennr;

    @DatabaseField
    int status;

    @DatabaseField
    boolean buchbar;

    @DatabaseField
    int defaultFakt;

    @DatabaseField
    int belegeFakt;

    @DatabaseField
    boolean belegerfassbar;

    @DatabaseField
    boolean belegerfassbarOhneVorgang;

    @DatabaseField(canBeNull = true)
    Date startDatum;

    @DatabaseField(canBeNull = true)
    Date endeDatum;

    @DatabaseField
    String defaultKurz;

    /**
     * Not a column; null until getVorgaenge fills it, and never cleared afterwards.
     */
    List<Vorgang> vorgaenge;

    List<ProjektTaetigkeit> taetigkeiten;

    List<ProjektMitarbeiter> mitarbeiter;

    List<ProjektArbeitsort> arbeitsorte;

    /**
     * Cache for getStandardTaetigkeit; it is not persisted and is not reset by setDefaultKurz.
     */
    private Taetigkeit standardTaetigkeit;

    List<ProjektBelegart> belegarten;

    @Override
    public Date getStartDatum() {
        return startDatum;
    }

    @Override
    public Date getEndeDatum() {
        return endeDatum;
    }

    public String getBemerkung() {
        return bemerkung;
    }

    public void setBemerkung(String bemerkung) {
        this.bemerkung = bemerkung;
    }

    public String getPnrkunde() {
        return pnrkunde;
    }

    public void setPnrkunde(String pnrkunde) {
        this.pnrkunde = pnrkunde;
    }

    public String getKundennr() {
        return kundennr;
    }

    public void setKundennr(String kundennr) {
        this.kundennr = kundennr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isBuchbar() {
        return buchbar;
    }

    public void setBuchbar(boolean buchbar) {
        this.buchbar = buchbar;
    }

    public int getDefaultFakt() {
        return defaultFakt;
    }

    public void setDefaultFakt(int defaultFakt) {
        this.defaultFakt = defaultFakt;
    }

    public int getBelegeFakt() {
        return belegeFakt;
    }

    public void setBelegeFakt(int belegeFakt) {
        this.belegeFakt = belegeFakt;
    }

    /**
     * Liefert true wenn Projekt für Beleg-Erfassung geeignet.
     * 
     * @return Beleg-Erfassung erlaubt ?
     */
    public boolean isBelegerfassbar() {
        // At API level 9 or higher the stored flag decides. Below that the flag is ignored and the
        // answer comes from belegeFakt. For example, at level 8 a belegeFakt equal to
        // BELEG_KEINE_BELEGERFASSUNG gives false, and any other value gives true.
        if (ZepSettings.getAppApiLevel() >= 9) {
            return belegerfassbar;
        } else {
            return getBelegeFakt() != ZepConstants.BELEG_KEINE_BELEGERFASSUNG;
        }
    }

    public void setBelegerfassbar(boolean belegerfassbar) {
        this.belegerfassbar = belegerfassbar;
    }

    public boolean isBelegerfassbarOhneVorgang() {
        return belegerfassbarOhneVorgang;
    }

    public void setBelegerfassbarOhneVorgang(boolean belegerfassbarOhneVorgang) {
        this.belegerfassbarOhneVorgang = belegerfassbarOhneVorgang;
    }

    public String getDefaultKurz() {
        return defaultKurz;
    }

    public void setDefaultKurz(String defaultKurz) {
        this.defaultKurz = defaultKurz;
    }

    /**
     * Lazy Loading.
     * 
     * @return Vorgänge
     * @throws SQLException
     */
    public List<Vorgang> getVorgaenge() throws SQLException {
        // The first call queries and keeps the list, even an empty one, and later calls return the
        // same instance. If the query throws, the field stays null and the next call tries again.
        if (vorgaenge == null) {
            vorgaenge = new ProjektDao().getVorgaenge(this);
        }
        return vorgaenge;
    }

    /**
     * Lazy Loading.
     * 
     * @return Tätigkeiten
     * @throws SQLException
     */
    public List<ProjektTaetigkeit> getTaetigkeiten() throws SQLException {
        // Same load-once pattern as getVorgaenge.
        if (taetigkeiten == null) {
            taetigkeiten = new ProjektDao().getProjektTaetigkeiten(this);
        }
        return taetigkeiten;
    }

    /**
     * Lazy Loading.
     * 
     * @return Mitarbeiter
     * @throws SQLException
     */
    public List<ProjektMitarbeiter> getMitarbeiter() throws SQLException {
        // Same load-once pattern; getMitarbeiterIdsForDate relies on this list.
        if (mitarbeiter == null) {
            mitarbeiter = new ProjektDao().getProjektMitarbeiter(this);
        }
        return mitarbeiter;
    }

    /**
     * Lazy Loading.
     * 
     * @return Arbeitsorte
     * @throws SQLException
     */
    public List<ProjektArbeitsort> getArbeitsorte() throws SQLException {
        // Same load-once pattern as getVorgaenge.
        if (arbeitsorte == null) {
            arbeitsorte = new ProjektDao().getProjektArbeitsorte(this);
        }
        return arbeitsorte;
    }

    /**
     * Lazy-Loading.
     * 
     * @return Belegarten
     * @throws SQLException
     */
    public List<ProjektBelegart> getBelegarten() throws SQLException {
        // Same load-once pattern as getVorgaenge.
        if (belegarten == null) {
            belegarten = new ProjektDao().getProjektBelegarten(this);
        }
        return belegarten;
    }

    public void setStartDatum(Date startDatum) {
        this.startDatum = startDatum;
    }

    public void setEndeDatum(Date endeDatum) {
        this.endeDatum = endeDatum;
    }

    /**
     * Only the single status ZEP_PROJEKT_STATUS_INVISIBLE hides a project; every other value
     * counts as visible.
     */
    public boolean isVisible() {
        return status != ZepConstants.ZEP_PROJEKT_STATUS_INVISIBLE;
    }

    @Override
    public String toString() {
        // Skips empty parts. "P1" and "Test" give "Projekt: P1 / Test", "P1" alone gives "Projekt:
        // P1", and with neither set the result is "Projekt: ".
        StringBuffer buffer = new StringBuffer("Projekt: ");

        if (!TextUtils.isEmpty(getKurz())) {
            buffer.append(getKurz());
        }

        if (!TextUtils.isEmpty(getBezeichnung())) {
            buffer.append(" / ").append(getBezeichnung());
        }

        return buffer.toString();
    }

    /**
     * Returns either an empty list or a list holding only the current user id; no other user ids
     * are ever added.
     */
    @Override
    public List<String> getMitarbeiterIdsForDate(Date date) {

        final String userid = ZepSettings.getUserid();

        List<String> result = new ArrayList<String>();

        try {
            List<ProjektMitarbeiter> projektMitarbeiter = getMitarbeiter();

            // The date is not checked in this branch.
            if (projektMitarbeiter.size() == 0) {
                // ohne Mitarbeiterzuordnung ist das Projekt für den aktuellen Benutzer buchbar
                result.add(userid);
            }
            else {
                // Takes the first row that matches the current user and whose von–bis range
                // contains date. Rows of other users are ignored. A user assigned only for a
                // period that ends before date gets an empty list. userid must be non-null here,
                // or equals throws.
                for (final ProjektMitarbeiter pM : projektMitarbeiter) {
                    if (userid.equals(pM.getUserid())
                            && DateHelper.isDateInRange(date, pM.getVon(), pM.getBis())) {
                        result.add(userid);
                        break;
                    }
                }
            }
        } catch (SQLException e) {
            // getMitarbeiter is the only call that throws, and it runs before anything is added,
            // so on failure the list is empty and the project counts as not bookable for that
            // date.
            Log.e(TAG, e.getMessage(), e);
        }

        return result;
    }

    public Taetigkeit getStandardTaetigkeit() {
        // Looks up defaultKurz only while nothing is cached. An empty defaultKurz returns null
        // with no lookup, and a null lookup result is retried on the next call.
        if (standardTaetigkeit == null && !TextUtils.isEmpty(defaultKurz)) {
            standardTaetigkeit = ServiceManager.boService().getTaetigkeitByKurz(defaultKurz);
        }
        return standardTaetigkeit;
    }
}
