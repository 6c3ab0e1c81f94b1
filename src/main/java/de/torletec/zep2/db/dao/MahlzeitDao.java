/*
 * Gives one shared MahlzeitDao from get() for the Mahlzeit table, caching the ORMLite Dao fetched
 * from DaoManager. A day is matched by its datum string, and getMahlzeitenToSynch selects a range
 * of days.
 */
package de.torletec.zep2.db.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.torletec.zep2.db.DaoManager;
import de.torletec.zep2.db.model.Mahlzeit;
import de.torletec.zep2.util.DateHelper;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class MahlzeitDao {

	private static MahlzeitDao instance;

	private Dao<Mahlzeit, Integer> dao;

	public Dao<Mahlzeit, Integer> getDao() throws SQLException {
		if (this.dao == null) {
			this.dao = DaoManager.get().getDao(Mahlzeit.class);
		}
		return this.dao;
	}

	public static MahlzeitDao get() {
		if (instance == null) {
			instance = new MahlzeitDao();
		}
		return instance;
	}

	public QueryBuilder<Mahlzeit, Integer> getQueryBuilder() throws SQLException {
		return getDao().queryBuilder();
	}

	/**
	 * Takes the first row for that datum string and returns null when there is none.
	 */
	public Mahlzeit getByDatum(String datumString) throws SQLException {
		List<Mahlzeit> list = getDao().queryForEq("datum", datumString);
		if (list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	public Dao.CreateOrUpdateStatus saveOrCreate(Mahlzeit mahlzeit) throws SQLException {
		return getDao().createOrUpdate(mahlzeit);
	}

	/**
	 * Both bounds are inclusive, so rows dated lastSyncDate and rows dated today are part of the
	 * result, each compared against DateHelper.isoDate.
	 */
	public List<Mahlzeit> getMahlzeitenToSynch(Date lastSyncDate, Date today) throws SQLException {
		Where<Mahlzeit, Integer> w = getDao().queryBuilder().where();
		w.ge("datum", DateHelper.isoDate(lastSyncDate));
		w.and().le("datum", DateHelper.isoDate(today));
		return w.query();
	}

}
