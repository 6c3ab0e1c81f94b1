/*
 * Looks up Vorgang rows by primary id, by dbId, or by kurz within one project, and loads the
 * VorgangMitarbeiter of a Vorgang. The last two log SQL errors instead of throwing them and fall
 * back to null or an empty list.
 */
package de.torletec.zep2.db.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;

import de.torletec.zep2.db.DaoManager;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.db.model.VorgangMitarbeiter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VorgangDao {

	private Dao<Vorgang, Integer> dao;

	private Dao<Vorgang, Integer> getDao() throws SQLException {
		if (this.dao == null) {
			this.dao = DaoManager.get().getDao(Vorgang.class);
		}
		return this.dao;
	}

	public Vorgang getById(Integer id) throws SQLException {
		return getDao().queryForId(id);
	}

	public Vorgang getByDbId(String dbId) throws SQLException {
		List<Vorgang> list = getDao().queryForEq("dbId", dbId);
		if (list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * Both kurz and projektId must match; null comes back for a missing project or project dbId,
	 * for no match, or after a logged SQL error.
	 */
	public Vorgang getByPspnrInProjekt(String pspNr, Projekt projekt) {
		if (projekt == null || projekt.getDbId() == null) {
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("kurz", pspNr);
		map.put("projektId", projekt.getDbId());
		try {
			List<Vorgang> resultSet = getDao().queryForFieldValues(map);

			if (resultSet.size() > 0) {
				return resultSet.get(0);
			}
		}
		catch (SQLException e) {
			Log.e("VorgangDao", e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Returns an empty list for a null Vorgang, one without an id, or a failed query; rows are
	 * matched on the Vorgang's dbId.
	 */
	public List<VorgangMitarbeiter> getVorgangsMitarbeiter(Vorgang vorgang) {

		if (vorgang != null && vorgang.getId() != null) {
			try {
				return DaoManager.get().getDao(VorgangMitarbeiter.class).queryForEq("vorgangId", vorgang.getDbId());
			}
			catch (SQLException e) {
				Log.e("VorgangDao", "getVorgangsMitarbeiter", e);
			}
		}
		return new ArrayList<VorgangMitarbeiter>(0);
	}
}
