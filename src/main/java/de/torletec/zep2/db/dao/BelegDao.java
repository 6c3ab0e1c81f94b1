/*
 * Gives shared access to the Beleg table: get() hands out one lazily created BelegDao, whose
 * getDao() fetches the ORMLite Dao from DaoManager on first use and caches it for the delegating
 * lookup and save methods.
 */
package de.torletec.zep2.db.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import de.torletec.zep2.db.DaoManager;
import de.torletec.zep2.db.model.Beleg;

import java.sql.SQLException;

public class BelegDao {

	private static BelegDao instance;

	private Dao<Beleg, Integer> dao;

	public Dao<Beleg, Integer> getDao() throws SQLException {
		if (this.dao == null) {
			this.dao = DaoManager.get().getDao(Beleg.class);
		}
		return this.dao;
	}

	public static BelegDao get() {
		if (instance == null) {
			instance = new BelegDao();
		}
		return instance;
	}

	public QueryBuilder<Beleg, Integer> getQueryBuilder() throws SQLException {
		return getDao().queryBuilder();
	}

	public Beleg getById(Integer id) throws SQLException {
		return getDao().queryForId(id);
	}

	/**
	 * createOrUpdate inserts when the Beleg's id is absent or not yet stored, otherwise updates,
	 * and reports which of the two happened.
	 */
	public Dao.CreateOrUpdateStatus saveOrCreate(Beleg beleg) throws SQLException {
		return getDao().createOrUpdate(beleg);
	}

}
