package de.torletec.zep2.db.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.torletec.zep2.db.DaoManager;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.service.OrderBy;
import de.torletec.zep2.util.DateHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProjektzeitDao {

	private static ProjektzeitDao instance;

	private Dao<Projektzeit, Integer> dao;

	public Dao<Projektzeit, Integer> getDao() throws SQLException {
		if (this.dao == null) {
			this.dao = DaoManager.get().getDao(Projektzeit.class);
		}
		return this.dao;
	}

	public static ProjektzeitDao get() {
		if (instance == null) {
			instance = new ProjektzeitDao();
		}
		return instance;
	}

	public QueryBuilder<Projektzeit, Integer> getQueryBuilder() throws SQLException {
		return getDao().queryBuilder();
	}

	public Projektzeit getById(Integer id) throws SQLException {
		return getDao().queryForId(id);
	}

	public Dao.CreateOrUpdateStatus saveOrCreate(Projektzeit projektzeit) throws SQLException {
		return getDao().createOrUpdate(projektzeit);
	}

	/**
	 * Löscht alle Projektzeiten eines Tages.
	 */
	public int deleteProjektzeitenForDay(Date date) throws SQLException {
		// Removes every row whose datum equals the day, whatever its times, and returns the number
		// deleted.
		DeleteBuilder<Projektzeit, Integer> db = getDao().deleteBuilder();
		db.where().eq("datum", DateHelper.isoDate(date));
		return db.delete();
	}

	/**
	 * Liefert die Projektzeiten eines Tages in der angegebenen
	 * Sortierreihenfolge.
	 */
	public synchronized List<Projektzeit> getProjektzeitenForDay(Date date, boolean ascending) throws SQLException {
		// A null date gives an empty list without querying.
		if (date == null) {
			return new ArrayList<Projektzeit>(0);
		}
		QueryBuilder<Projektzeit, Integer> qb = getDao().queryBuilder();
		qb.where().eq("datum", DateHelper.isoDate(date));
		// von and bis both follow the same direction.
		qb.orderBy("von", ascending);
		qb.orderBy("bis", ascending);
		return qb.query();
	}

	/**
	 * A null bound leaves that side open; with both null every row is returned. Given bounds are
	 * inclusive.
	 */
	public List<Projektzeit> getProjektzeitenFromTo(Date startDate, Date endDate, boolean ascending) throws SQLException {

		QueryBuilder<Projektzeit, Integer> qb = getDao().queryBuilder();
		// both bounds share one where clause; each call to qb.where() starts a new one
		Where<Projektzeit, Integer> where = null;
		if (startDate != null) {
			where = qb.where();
			where.ge("datum", DateHelper.isoDate(startDate));
		}
		if (endDate != null) {
			where = where == null ? qb.where() : where.and();
			where.le("datum", DateHelper.isoDate(endDate));
		}
		qb.orderBy("datum", ascending);
		qb.orderBy("von", ascending);
		qb.orderBy("bis", ascending);

		return qb.query();
	}

	/**
	 * Non-deleted travel bookings (taetigkeitKurz reiseKurz) strictly before the given day and time:
	 * any earlier date, or the same date with a smaller von. Example: for von 480, rows of that
	 * date with von 479 or less qualify, 480 does not.
	 */
	public List<Projektzeit> getReisebuchungenBefore(Date date, int von, String reiseKurz) throws SQLException {
		QueryBuilder<Projektzeit, Integer> qb = getDao().queryBuilder();

		Where<Projektzeit, Integer> wh = qb.where();

		wh.or(wh.lt("date", date), wh.and(wh.eq("date", date), wh.lt("von", von)));
		wh.and().isNull("deleted").and().eq("taetigkeitKurz", reiseKurz);
		// Newest first: by date, then von, then created.
		OrderBy.addTo(qb, new OrderBy[] { new OrderBy("date", OrderBy.MODE_DESCENDING), new OrderBy("von", OrderBy.MODE_DESCENDING), new OrderBy("created", OrderBy.MODE_DESCENDING) });

		return qb.query();
	}
}
