/*
 * Loads Projekt rows and the records hanging off a project, found by the project's dbId in their
 * projektId column, and builds the display tree of bookable Vorgänge. Unlike the other DAOs here
 * it has no shared instance: each ProjektDao caches its own Projekt Dao, while the child tables'
 * Daos are fetched from DaoManager per call. getVorgaengeForDisplay queries and links the
 * Vorgänge, then hands each root to addChildrenTo, which flattens the tree depth first with a
 * level on every entry.
 */
package de.torletec.zep2.db.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.torletec.zep2.db.DaoManager;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.ProjektArbeitsort;
import de.torletec.zep2.db.model.ProjektBelegart;
import de.torletec.zep2.db.model.ProjektMitarbeiter;
import de.torletec.zep2.db.model.ProjektTaetigkeit;
import de.torletec.zep2.db.model.Ticket;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.db.model.VorgangTaetigkeit;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjektDao {

	private Dao<Projekt, Integer> dao;

	private Dao<Projekt, Integer> getDao() throws SQLException {
		if (this.dao == null) {
			this.dao = DaoManager.get().getDao(Projekt.class);
		}
		return this.dao;
	}

	public Projekt getById(Integer id) throws SQLException {
		return getDao().queryForId(id);
	}

	public Dao.CreateOrUpdateStatus saveOrCreate(Projekt projekt) throws SQLException {
		return getDao().createOrUpdate(projekt);
	}

	public Projekt getByPnr(String pnr) throws SQLException {
		List<Projekt> list = getDao().queryForEq(Projekt.PNR, pnr);
		if (list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * Child lists are only queried when the project has an id, yet matched by its dbId; without an
	 * id an empty list comes back, and the sibling methods below follow the same pattern.
	 */
	public List<ProjektTaetigkeit> getProjektTaetigkeiten(Projekt projekt) throws SQLException {
		if (projekt.getId() != null) {
			return DaoManager.get().getDao(ProjektTaetigkeit.class).queryForEq("projektId", projekt.getDbId());
		}
		return new ArrayList<ProjektTaetigkeit>(0);
	}

	public List<ProjektMitarbeiter> getProjektMitarbeiter(Projekt projekt) throws SQLException {
		if (projekt.getId() != null) {
			return DaoManager.get().getDao(ProjektMitarbeiter.class).queryForEq("projektId", projekt.getDbId());
		}
		return new ArrayList<ProjektMitarbeiter>(0);
	}

	public List<ProjektArbeitsort> getProjektArbeitsorte(Projekt projekt) throws SQLException {
		if (projekt.getId() != null) {
			return DaoManager.get().getDao(ProjektArbeitsort.class).queryForEq("projektId", projekt.getDbId());
		}
		return new ArrayList<ProjektArbeitsort>(0);
	}

	/**
	 * Unlike its siblings this also accepts a null projekt and returns an empty list for it.
	 */
	public List<Vorgang> getVorgaenge(Projekt projekt) throws SQLException {
		if (projekt == null || projekt.getId() == null) {
			return new ArrayList<Vorgang>(0);
		}
		return DaoManager.get().getDao(Vorgang.class).queryForEq("projektId", projekt.getDbId());
	}

	public List<Ticket> getTickets(Projekt projekt) throws SQLException {
		if (projekt.getId() != null) {
			return DaoManager.get().getDao(Ticket.class).queryForEq("projektId", projekt.getDbId());
		}
		return new ArrayList<Ticket>(0);
	}

	/**
	 * Die Vorgänge werden in hierarchischer Ordnung als Liste zurückgegeben. Der
	 * Level ist jeweils am Vorgang angegeben.
	 */
	public List<Vorgang> getVorgaengeForDisplay(Projekt projekt, Date date) throws SQLException {
		// A Vorgang qualifies when it belongs to the project, is buchbar, and date lies in its
		// range, where a missing startDatum or endeDatum leaves that side open; sorting by order,
		// kurz and id fixes the sibling order.
		QueryBuilder qb = DaoManager.get().getDao(Vorgang.class).queryBuilder();
		Where<Vorgang, Integer> where = qb.where();
		where.and(where.eq("projektId", projekt.getDbId()), where.eq("buchbar", true), where.and(where.or(where.isNull("startDatum"), where.le("startDatum", date)), where.or(where.isNull("endeDatum"), where.ge("endeDatum", date))));
		qb.orderBy("order", true);
		qb.orderBy("kurz", true);
		qb.orderBy("id", true);

		List<Vorgang> list = qb.query();

		List<Vorgang> root = new ArrayList<Vorgang>(list.size());
		Map<String, Vorgang> map = new HashMap<String, Vorgang>();

		// First pass resets every visible Vorgang to an empty child list, no parent and level 0,
		// and indexes it by dbId, so the second pass finds a parent wherever it sits in the list.
		for (Vorgang vorgang : list) {
			if (!vorgang.isVisible()) {
				continue;
			}
			vorgang.setChildren(new ArrayList<Vorgang>(0));
			vorgang.setParent(null);
			vorgang.setLevel(0);
			map.put(vorgang.getDbId(), vorgang);
		}

		for (Vorgang child : list) {
			if (!child.isVisible()) {
				continue;
			}
			if (!child.hasParent()) {
				root.add(child);
				continue;
			}

			// A parent missing from the map, because it is invisible or did not pass the query,
			// makes the child a root instead of dropping it.
			Vorgang parent = map.get(child.getParentId());
			if (parent == null) {
				root.add(child);
				continue;
			}
			parent.addChild(child);
		}

		// Example: query order A, B, C with B's parent being A gives A at level 0, B at level 1, C
		// at level 0.
		List<Vorgang> result = new ArrayList<Vorgang>(list.size());
		for (Vorgang rootVorgang : root) {
			addChildrenTo(rootVorgang, result, 0);
		}
		return result;
	}

	/**
	 * Adds vorgang at the given level, then recursively its visible children in list order, each
	 * one level deeper, which yields a pre-order walk.
	 */
	private void addChildrenTo(Vorgang vorgang, List<Vorgang> list, int level) {
		vorgang.setLevel(level);
		list.add(vorgang);
		if (vorgang.hasChildren()) {
			for (Vorgang child : vorgang.getChildren()) {
				if (!child.isVisible()) {
					continue;
				}
				addChildrenTo(child, list, level + 1);
			}
		}
	}

	public List<ProjektBelegart> getProjektBelegarten(Projekt projekt) throws SQLException {
		if (projekt.getId() != null) {
			return DaoManager.get().getDao(ProjektBelegart.class).queryForEq("projektId", projekt.getDbId());
		}
		return new ArrayList<ProjektBelegart>(0);
	}

	public List<VorgangTaetigkeit> getVorgangTaetigkeiten(Vorgang vorgang) throws SQLException {
		if (vorgang.getDbId() != null) {
			return DaoManager.get().getDao(VorgangTaetigkeit.class).queryForEq("vorgangId", vorgang.getDbId());
		}
		return new ArrayList<VorgangTaetigkeit>(0);
	}

}
