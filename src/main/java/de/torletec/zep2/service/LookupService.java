/*
 * Maintains per-type lookup tables of values taken from saved bookings (Projektzeit): remarks,
 * places, trips, project/activity combinations and two extra value fields.
 * updateLookupsForProjektzeit feeds each table. It raises the use count of a matching row or
 * creates a new one. The alle*, getFavoriten, getMostUsed and getMostRecentlyUsed queries read the
 * tables back, and cleanupLookups trims each table to its most recent rows. deleteLookupsFor drops
 * rows that refer to a deleted master record, and database failures are logged and turned into
 * null, empty lists or no-ops rather than thrown.
 */
package de.torletec.zep2.service;

import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.db.DaoManager;
import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.db.model.BaseLookup;
import de.torletec.zep2.db.model.BemerkungLookup;
import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.Fahrzeug;
import de.torletec.zep2.db.model.OrtLookup;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.db.model.ProjektzeitLookup;
import de.torletec.zep2.db.model.ReiseLookup;
import de.torletec.zep2.db.model.Taetigkeit;
import de.torletec.zep2.db.model.Teilaufgabe;
import de.torletec.zep2.db.model.Ticket;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.db.model.Zusatz01Lookup;
import de.torletec.zep2.db.model.Zusatz02Lookup;
import de.torletec.zep2.util.ZepCopy;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LookupService extends Service {

	/**
	 * Single shared instance, created by the first call to get() and reused for every later call.
	 */
	static LookupService instance;

	public static LookupService get() {
		if (instance == null) {
			instance = new LookupService();
		}
		return instance;
	}

	private LookupService() {
	}

	/**
	 * update the lookup tables from the supplied booking.
	 */
	public void updateLookupsForProjektzeit(Projektzeit p) {
		// The remark, place and Zusatz helpers dereference p without their own check, so they rely
		// on this guard; each update step logs its own failures, so one failing table does not
		// stop the later ones.
		if (p == null) {
			return;
		}
		updateBemerkungLookup(p);
		updateOrtLookup(p);
		updateReiseLookup(p);
		updateProjektzeitLookup(p);
		updateZusatz01Lookup(p);
		updateZusatz02Lookup(p);
	}

	private void updateProjektzeitLookup(Projektzeit p) {
		if (p != null) {
			// A row matches only when project, Vorgang and activity short names are all equal; a
			// match just gets its use count raised, otherwise a new row is filled from the
			// booking.
			ProjektzeitLookup l = getLookupBy(ProjektzeitLookup.class, new String[] { "pnr", "pspnr", "taetigkeitKurz" }, new Object[] {
					p.getBoProjekt().getKurz(), p.getBoVorgang().getKurz(), p.getTaetigkeitKurz() });
			if (l != null) {
				l.incrementUseCount();
			} else {
				l = new ProjektzeitLookup();
				ZepCopy.copyProjektzeit(p, l, false);
			}
			try {
				DbService.get().saveOrUpdate(l);
			} catch (SQLException e) {
				Log.e("LookupService", e.getMessage(), e);
			}
		}
	}

	public List<ProjektzeitLookup> alleProjektzeiten() {
		// -1 disables the row limit; rows come sorted case-insensitively by project, then Vorgang,
		// then activity.
		return getLookups(ProjektzeitLookup.class, new String[] { "pnr", "pspnr", "taetigkeitKurz" }, -1);
	}

	private void updateReiseLookup(Projektzeit p) {
		// Only bookings flagged as trips feed this table, and a trip row is identified by the pair
		// of start and destination.
		if (p != null && p.isReise()) {
			ReiseLookup b = getLookupBy(ReiseLookup.class, new String[] { "reiseStart", "reiseZiel" }, new Object[] { p.getBoStart(), p.getBoZiel() });
			if (b != null) {
				b.incrementUseCount();
			} else {
				b = new ReiseLookup();
				ZepCopy.copyReise(p, b);
			}
			try {
				DbService.get().saveOrUpdate(b);
			} catch (SQLException e) {
				Log.e("LookupService", e.getMessage(), e);
			}
		}
	}

	/**
	 * get a list of all reise lookups, in alphabetic order.
	 */
	public List<ReiseLookup> alleReisen() {
		return getLookups(ReiseLookup.class, new String[] { "reiseStart", "reiseZiel" }, -1);
	}

	private void updateOrtLookup(Projektzeit p) {
		// Start and destination go into the same place table, so a trip whose start equals its
		// destination raises that place's count twice.
		updateOrtLookup(p.getBoStart());
		updateOrtLookup(p.getBoZiel());
	}

	private void updateOrtLookup(String name) {
		// Null or empty names are skipped; values are trimmed before matching, so " Berlin" and
		// "Berlin" share one row.
		if (TextUtils.isEmpty(name)) {
			return;
		}
		updateLookup(OrtLookup.class, "name", name.trim());
	}

	public List<OrtLookup> alleOrte() {
		return getLookups(OrtLookup.class, "name", -1);
	}

	public OrtLookup getOrtLookup(String name) {
		// Exact match on the name column without trimming or case folding; returns null when
		// nothing matches or the query fails.
		return getLookupBy(OrtLookup.class, "name", name);
	}

	public List<BemerkungLookup> alleBemerkungen() {
		return getLookups(BemerkungLookup.class, "bemerkung", -1);
	}

	public BemerkungLookup getBemerkungLookup(String bemerkung) {
		return getLookupBy(BemerkungLookup.class, "bemerkung", bemerkung);
	}

	private void updateBemerkungLookup(Projektzeit p) {
		if (TextUtils.isEmpty(p.getBoBemerkung())) {
			return;
		}
		updateLookup(BemerkungLookup.class, "bemerkung", p.getBoBemerkung().trim());
	}

	public List<Zusatz01Lookup> alleZusatz01() {
		return getLookups(Zusatz01Lookup.class, "value", -1);
	}

	public Zusatz01Lookup getZusatz01Lookup(String value) {
		return getLookupBy(Zusatz01Lookup.class, "value", value);
	}

	private void updateZusatz01Lookup(Projektzeit p) {
		if (TextUtils.isEmpty(p.getBoZusatz01())) {
			return;
		}
		updateLookup(Zusatz01Lookup.class, "value", p.getBoZusatz01().trim());
	}

	public List<Zusatz02Lookup> alleZusatz02() {
		return getLookups(Zusatz02Lookup.class, "value", -1);
	}

	public Zusatz02Lookup getZusatz02Lookup(String value) {
		return getLookupBy(Zusatz02Lookup.class, "value", value);
	}

	private void updateZusatz02Lookup(Projektzeit p) {
		if (TextUtils.isEmpty(p.getBoZusatz02())) {
			return;
		}
		updateLookup(Zusatz02Lookup.class, "value", p.getBoZusatz02().trim());
	}

	/**
	 * generic lookup updater. updates or insert entry with given value in given
	 * DB table
	 * 
	 * @param clazz
	 *            the class of the database table
	 * @param name
	 *            the db column name
	 * @param value
	 *            the db value
	 * @return the lookup that was updated or inserted
	 */
	public <T extends BaseLookup> T updateLookup(Class<T> clazz, String name, String value) {
		// Matching is exact on the given column, which is why the callers in this class trim
		// values first to avoid near-duplicate rows.
		T lookup = getLookupBy(clazz, name, value);
		try {
			if (lookup == null) {
				// Requires a no-argument constructor; if instantiation fails the exception is
				// logged and null is returned.
				lookup = clazz.newInstance();
				lookup.setValue(value);
			}
			// Both new and existing rows are incremented, so a freshly created row is saved with
			// its count already raised once.
			lookup.incrementUseCount();
			ServiceManager.dbService().saveOrUpdate(lookup);
		} catch (Exception e) {
			Log.e("LookupService", "update", e);
		}
		// Can be an unsaved object when saving failed, since the exception is only logged.
		return lookup;
	}

	public <T extends BaseLookup> void deleteLookup(T lookup) {
		// A lookup without an id has never been stored, so there is nothing to delete.
		if (lookup != null && lookup.getId() != null) {
			try {
				DaoManager.get().getDao((Class) lookup.getClass()).delete(lookup);
			} catch (SQLException e) {
				Log.e("LookupService", "deleteLookup", e);
			}
		}
	}

	private <T extends BaseLookup> List<T> getLookups(Class<T> clazz, String orderColumn, int limit) {
		return getLookups(clazz, new String[] { orderColumn }, limit);
	}

	private <T extends BaseLookup> List<T> getLookups(Class<T> clazz, String[] orderColumn, int limit) {
		try {
			QueryBuilder<T, Integer> qb = (QueryBuilder<T, Integer>) DaoManager.get().getDao(clazz).queryBuilder();
			for (int i = 0; i < orderColumn.length; i++) {
				if (!TextUtils.isEmpty(orderColumn[i])) {
					// COLLATE NOCASE makes SQLite sort case-insensitively; each non-empty column
					// adds a further sort key in array order.
					qb.orderByRaw(orderColumn[i] + " COLLATE NOCASE");
				}
			}
			// A zero or negative limit, such as the -1 used by the alle* methods, returns every
			// row.
			if (limit > 0) {
				qb.limit((long) limit);
			}
			return qb.query();
		} catch (SQLException e) {
			Log.e("LookupService", "getLookups", e);
		}
		// Reached only after a logged SQL failure, so callers get an empty list rather than null.
		return new ArrayList<T>(0);
	}

	private <T extends BaseLookup> T getLookupBy(Class<T> clazz, String column, Object value) {
		try {
			QueryBuilder<T, Integer> qb = (QueryBuilder<T, Integer>) DaoManager.get().getDao(clazz).queryBuilder();
			qb.where().eq(column, value);
			return qb.queryForFirst();
		} catch (SQLException e) {
			Log.e("LookupService", "getLookupBy", e);
		}
		return null;
	}
	
	private <T extends BaseLookup> T getLookupBy(Class<T> clazz, String[] columns, Object[] values) {
		try {
			QueryBuilder<T, Integer> qb = (QueryBuilder<T, Integer>) DaoManager.get().getDao(clazz).queryBuilder();
			Where<T, Integer> where = null;
			// Conditions are joined with AND in array order; values needs at least as many entries
			// as columns, and an empty columns array leaves the query unfiltered, so the table's
			// first row is returned.
			for (int i = 0; i < columns.length; i++) {
				if (i == 0) {
					where = qb.where().eq(columns[i], values[i]);
				} else {
					where.and().eq(columns[i], values[i]);
				}
			}
			return qb.queryForFirst();
		} catch (SQLException e) {
			Log.e("LookupService", "getLookupBy", e);
		}
		return null;
	}

	/**
	 * cleanup lookup tables & keep 25 entries of each table.
	 */
	public void cleanupLookups() {
		cleanupLookups(ProjektzeitLookup.class, ZepConstants.NUMBER_OF_LOOKUPS_TO_KEEP);
		cleanupLookups(ReiseLookup.class, ZepConstants.NUMBER_OF_LOOKUPS_TO_KEEP);
		cleanupLookups(BemerkungLookup.class, ZepConstants.NUMBER_OF_LOOKUPS_TO_KEEP);
		cleanupLookups(OrtLookup.class, ZepConstants.NUMBER_OF_LOOKUPS_TO_KEEP);
		cleanupLookups(Zusatz01Lookup.class, ZepConstants.NUMBER_OF_LOOKUPS_TO_KEEP);
		cleanupLookups(Zusatz02Lookup.class, ZepConstants.NUMBER_OF_LOOKUPS_TO_KEEP);
	}

	private <T extends BaseLookup> void cleanupLookups(Class<T> clazz, int keepEntries) {
		// Rows are sorted newest first by lastUsed, with useCount breaking ties, so the rows kept
		// are the most recently used ones.
		OrderBy orderUseCount = new OrderBy("useCount", OrderBy.MODE_DESCENDING);
		OrderBy lastUse = new OrderBy("lastUsed", OrderBy.MODE_DESCENDING);
		OrderBy[] orderBy = new OrderBy[] { lastUse, orderUseCount };
		try {
			List<T> results = DbService.get().getAll(clazz, null, orderBy);
			// Everything after the first keepEntries rows is deleted: with 30 rows and 25 to keep,
			// indices 25 to 29 go, and with 25 rows or fewer nothing is removed.
			for (int i = keepEntries; i < results.size(); i++) {
				DbService.get().deleteObject(results.get(i));
			}
		} catch (SQLException e) {
			Log.e("LookupService", e.getMessage(), e);
		}
	}

	public void deleteLookupsFor(DbBase obj) {
		if (obj == null) {
			return;
		}
		// Deleting a booking leaves lookups untouched; only the master data types below remove
		// rows, and any other type is ignored.
		if (obj instanceof Projektzeit) {
			return;
		}
		if (obj instanceof Projekt) {
			removeLookupsForProjekt((Projekt) obj);
		} else if (obj instanceof Vorgang) {
			removeLookupsForVorgang((Vorgang) obj);
		} else if (obj instanceof Taetigkeit) {
			removeLookupsForTaetigkeit((Taetigkeit) obj);
		} else if (obj instanceof Ticket) {
			removeLookupsForTicket((Ticket) obj);
		} else if (obj instanceof Teilaufgabe) {
			removeLookupsForTeilaufgabe((Teilaufgabe) obj);
		} else if (obj instanceof Arbeitsort) {
			removeLookupsForArbeitsort((Arbeitsort) obj);
		} else if (obj instanceof Fahrzeug) {
			removeLookupsForFahrzeug((Fahrzeug) obj);
		}
	}

	public void removeLookupsForProjekt(Projekt p) {
		deleteLookups(ProjektzeitLookup.class, "pnr", p.getKurz());
	}

	public void removeLookupsForVorgang(Vorgang p) {
		deleteLookups(ProjektzeitLookup.class, "pspnr", p.getKurz());
	}

	public void removeLookupsForTaetigkeit(Taetigkeit p) {
		deleteLookups(ProjektzeitLookup.class, "taetigkeitKurz", p.getKurz());
	}

	public void removeLookupsForTicket(Ticket p) {
		// Tickets and Teilaufgaben are matched by database id, the other master types by short
		// name.
		deleteLookups(ProjektzeitLookup.class, "ticketId", p.getId());
	}

	public void removeLookupsForTeilaufgabe(Teilaufgabe p) {
		deleteLookups(ProjektzeitLookup.class, "teilaufgabeId", p.getId());
	}

	public void removeLookupsForArbeitsort(Arbeitsort p) {
		deleteLookups(ProjektzeitLookup.class, "arbeitsortKurz", p.getKurz());
	}

	public void removeLookupsForFahrzeug(Fahrzeug p) {
		// Vehicles are referenced by trip lookups, not by project-time lookups.
		deleteLookups(ReiseLookup.class, "fahrzeugKurz", p.getKurz());
	}

	private <T extends BaseLookup> void deleteLookups(Class<T> clazz, String column, Object value) {
		try {
			Dao<T, Integer> dao = DaoManager.get().getDao(clazz);
			// All matching rows are loaded first and then deleted as one collection.
			dao.delete(dao.queryBuilder().where().eq(column, value).query());
		} catch (SQLException e) {
			Log.e("LookupService", e.getMessage(), e);
		}
	}

	public <T extends BaseLookup> List<T> getFavoriten(Class<T> clazz, String column) {
		try {
			QueryBuilder<T, Integer> qb = (QueryBuilder<T, Integer>) DaoManager.get().getDao(clazz).queryBuilder();
			// Only rows marked as favourites are returned; an empty column leaves the order to the
			// database.
			qb.where().eq("favorit", Boolean.TRUE);
			if (!TextUtils.isEmpty(column)) {
				qb.orderByRaw(column + " COLLATE NOCASE");
			}
			return qb.query();
		} catch (SQLException e) {
			Log.e("LookupService", "getMostRecentlyUsed", e);
		}
		return new ArrayList<T>(0);
	}

	public <T extends BaseLookup> List<T> getMostRecentlyUsed(Class<T> clazz, int count) {
		try {
			QueryBuilder<T, Integer> qb = (QueryBuilder<T, Integer>) DaoManager.get().getDao(clazz).queryBuilder();
			// false means descending, so the most recently used rows come first; a count of zero
			// or less returns all rows.
			qb.orderBy("lastUsed", false);
			if (count > 0) {
				qb.limit((long) count);
			}
			return qb.query();
		} catch (SQLException e) {
			Log.e("LookupService", "getMostRecentlyUsed", e);
		}
		return new ArrayList<T>(0);
	}

	public <T extends BaseLookup> List<T> getMostUsed(Class<T> clazz, int count) {
		try {
			QueryBuilder<T, Integer> qb = (QueryBuilder<T, Integer>) DaoManager.get().getDao(clazz).queryBuilder();
			// Highest use count first, with the same count rule as getMostRecentlyUsed.
			qb.orderBy("useCount", false);
			if (count > 0) {
				qb.limit((long) count);
			}
			return qb.query();
		} catch (SQLException e) {
			Log.e("LookupService", "getMostRecentlyUsed", e);
		}
		return new ArrayList<T>(0);
	}
}
