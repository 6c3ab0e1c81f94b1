/*
 * Manages the ProjektzeitFavorit table through one shared instance from get(), caching the ORMLite
 * Dao from DaoManager. Besides createOrUpdate it can clear the whole table, count its rows, read
 * the highest id with a raw query, and list all favourites sorted by order and creation time.
 */
package de.torletec.zep2.db.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import de.torletec.zep2.db.DaoManager;
import de.torletec.zep2.db.model.ProjektzeitFavorit;
import de.torletec.zep2.service.OrderBy;

import java.sql.SQLException;
import java.util.List;

public class ProjektzeitFavoritDao {

	private static ProjektzeitFavoritDao instance;

	private Dao<ProjektzeitFavorit, Integer> dao;

	public Dao<ProjektzeitFavorit, Integer> getDao() throws SQLException {
		if (this.dao == null) {
			this.dao = DaoManager.get().getDao(ProjektzeitFavorit.class);
		}
		return this.dao;
	}

	public static ProjektzeitFavoritDao get() {
		if (instance == null) {
			instance = new ProjektzeitFavoritDao();
		}
		return instance;
	}

	public QueryBuilder<ProjektzeitFavorit, Integer> getQueryBuilder() throws SQLException {
		return getDao().queryBuilder();
	}

	public Dao.CreateOrUpdateStatus saveOrCreate(ProjektzeitFavorit favorit) throws SQLException {
		return getDao().createOrUpdate(favorit);
	}

	/**
	 * No where clause is set, so every favourite is deleted; the return value is the number of
	 * rows removed.
	 */
	public int deleteProjektzeitFavoriten() throws SQLException {
		DeleteBuilder<ProjektzeitFavorit, Integer> qb = getDao().deleteBuilder();
		return qb.delete();
	}

	public long countProjektzeitFavoriten() throws SQLException {
		QueryBuilder<ProjektzeitFavorit, Integer> qb = getQueryBuilder();
		return qb.countOf();
	}

	/**
	 * Selects the raw max(id) and parses the first column of the first result row as an int.
	 */
	public int maxId() throws SQLException {
		QueryBuilder<ProjektzeitFavorit, Integer> qb = getQueryBuilder();
		qb.selectRaw("max(id)");

		String[] max = qb.queryRawFirst();
		return Integer.valueOf(max[0]);
	}

	/**
	 * Highest order first, ties broken by the most recently created.
	 */
	public List<ProjektzeitFavorit> getProjektzeitFavoriten() throws SQLException {
		QueryBuilder<ProjektzeitFavorit, Integer> qb = getDao().queryBuilder();
		OrderBy.addTo(qb, new OrderBy[] { new OrderBy("order", OrderBy.MODE_DESCENDING), new OrderBy("created", OrderBy.MODE_DESCENDING) });

		return qb.query();
	}

}
