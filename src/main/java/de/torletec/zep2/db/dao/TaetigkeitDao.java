/*
 * Reads Taetigkeit rows, keyed by String, through a per-instance ORMLite Dao fetched from
 * DaoManager on first use: by kurz, all of them, or the one marked reise.
 */
package de.torletec.zep2.db.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.torletec.zep2.db.DaoManager;
import de.torletec.zep2.db.model.Taetigkeit;

import java.sql.SQLException;
import java.util.List;

public class TaetigkeitDao {

	private Dao<Taetigkeit, String> dao;

	private Dao<Taetigkeit, String> getDao() throws SQLException {
		if (this.dao == null) {
			this.dao = DaoManager.get().getDao(Taetigkeit.class);
		}

		return this.dao;
	}

	/**
	 * First match on kurz, or null when there is none.
	 */
	public Taetigkeit getTaetigkeitByKurz(String kurz) throws SQLException {
		List<Taetigkeit> list = getDao().queryForEq("kurz", kurz);
		if (list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	public List<Taetigkeit> getTaetigkeiten() throws SQLException {
		return getDao().queryForAll();
	}

	/**
	 * queryForFirst yields the first row with reise set to true, or null if no row has it.
	 */
	public Taetigkeit getReiseTaetigkeit() throws SQLException {
		QueryBuilder<Taetigkeit, String> qb = getDao().queryBuilder();
		Where<Taetigkeit, String> where = qb.where();
		where.eq("reise", Boolean.TRUE);
		return qb.queryForFirst();
	}
}
