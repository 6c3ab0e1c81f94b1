/*
 * Looks up Ticket rows by primary id or dbId and loads a Vorgang's tickets and a ticket's
 * Teilaufgaben, each through a Dao from DaoManager.
 */
package de.torletec.zep2.db.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;

import de.torletec.zep2.db.DaoManager;
import de.torletec.zep2.db.model.Teilaufgabe;
import de.torletec.zep2.db.model.Ticket;
import de.torletec.zep2.db.model.Vorgang;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TicketDao {

	private Dao<Ticket, Integer> dao;

	private Dao<Ticket, Integer> getDao() throws SQLException {
		if (this.dao == null) {
			this.dao = DaoManager.get().getDao(Ticket.class);
		}
		return this.dao;
	}

	public Ticket getById(Integer id) throws SQLException {
		return getDao().queryForId(id);
	}

	public Ticket getByDbId(String dbId) throws SQLException {
		List<Ticket> list = getDao().queryForEq("dbId", dbId);
		if (list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	public Dao.CreateOrUpdateStatus saveOrCreate(Ticket ticket) throws SQLException {
		return getDao().createOrUpdate(ticket);
	}

	/**
	 * A SQL error is logged under the VorgangDao tag and yields an empty list, so callers cannot
	 * tell a failed query from a Vorgang without tickets.
	 */
	public List<Ticket> getTickets(Vorgang vorgang) {
		if (vorgang.getId() != null) {
			try {
				return DaoManager.get().getDao(Ticket.class).queryForEq("vorgangId", vorgang.getDbId());
			}
			catch (SQLException e) {
				Log.e("VorgangDao", e.getMessage());
			}
		}
		return new ArrayList<Ticket>(0);
	}

	/**
	 * Unlike the other lookups this matches ticketId against the ticket's primary id rather than
	 * its dbId.
	 */
	public List<Teilaufgabe> getTeilaufgaben(Ticket ticket) throws SQLException {
		if (ticket.getId() != null) {
			return DaoManager.get().getDao(Teilaufgabe.class).queryForEq("ticketId", ticket.getId());
		}
		return new ArrayList<Teilaufgabe>(0);
	}

}
