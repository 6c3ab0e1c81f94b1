/*
 * Reads and writes Fehlzeit rows through one shared FehlzeitDao from get(), whose ORMLite Dao is
 * fetched from DaoManager on first use and then cached. Lookups filter on the stored datum string,
 * alone or together with fehlgrund, and getFehlzeitenToSynch selects rows from a given date
 * onward.
 */
package de.torletec.zep2.db.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.torletec.zep2.db.DaoManager;
import de.torletec.zep2.db.model.Fehlzeit;
import de.torletec.zep2.util.DateHelper;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class FehlzeitDao {

	private static FehlzeitDao instance;

	private Dao<Fehlzeit, Integer> dao;

	public Dao<Fehlzeit, Integer> getDao() throws SQLException {
		if (this.dao == null) {
			this.dao = DaoManager.get().getDao(Fehlzeit.class);
		}
		return this.dao;
	}

	public static FehlzeitDao get() {
		if (instance == null) {
			instance = new FehlzeitDao();
		}

		return instance;
	}

	public QueryBuilder<Fehlzeit, Integer> getQueryBuilder() throws SQLException {
		return getDao().queryBuilder();
	}

	public List<Fehlzeit> getByDatum(String datum) throws SQLException {
		return getDao().queryForEq("datum", datum);
	}

	/**
	 * Both conditions must match; with several matches the first row the query returns wins, and
	 * null means there was none.
	 */
	public Fehlzeit getByDatumGrund(String datum, String grund) throws SQLException {
		Where<Fehlzeit, Integer> where = getDao().queryBuilder().where();
		where.eq("datum", datum);
		where.and().eq("fehlgrund", grund);
		List<Fehlzeit> list = where.query();
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	public Dao.CreateOrUpdateStatus saveOrCreate(Fehlzeit fehlzeit) throws SQLException {
		return getDao().createOrUpdate(fehlzeit);
	}

	/**
	 * Keeps rows whose datum is at or after DateHelper.isoDate(lastSyncDate), compared as stored;
	 * there is no upper bound.
	 */
	public List<Fehlzeit> getFehlzeitenToSynch(Date lastSyncDate) throws SQLException {
		Where<Fehlzeit, Integer> w = getDao().queryBuilder().where();
		w.ge("datum", DateHelper.isoDate(lastSyncDate));
		return w.query();
	}

}
