/*
 * Maps a row of the tickets table, tied to a project by projektId and optionally to a Vorgang by
 * vorgangId, with dates, level, priority and status as persisted columns. Its sub-tasks and its
 * Vorgang are not columns: they are loaded through TicketDao and VorgangDao on first access and
 * then cached on the instance. displayLevel is also held only in memory. Text output goes through
 * toString, and display titles are delegated to ZepFormatter.
 */
package de.torletec.zep2.db.model;

import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.db.dao.TicketDao;
import de.torletec.zep2.db.dao.VorgangDao;
import de.torletec.zep2.util.ZepFormatter;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

@DatabaseTable(tableName = "tickets")
public class Ticket extends DbKurzBezeichnungBase {
	private static final long serialVersionUID = -2148784698429226244L;

	@DatabaseField(canBeNull = false)
	String projektId;

	@DatabaseField(canBeNull = true)
	String vorgangId;

	@DatabaseField(canBeNull = true)
	String refnr;

	@DatabaseField(canBeNull = true)
	String bearbeiter;

	@DatabaseField(canBeNull = false)
	String betreff;

	@DatabaseField(canBeNull = true)
	String ersteller;

	@DatabaseField(canBeNull = true)
	Date datum;

	@DatabaseField(canBeNull = true)
	Date eingangsdatum;

	@DatabaseField(canBeNull = true)
	Date inbearbeitungdatum;

	@DatabaseField(canBeNull = true)
	Date termin;

	@DatabaseField
	int level;

	@DatabaseField
	int prio;

	@DatabaseField
	int status;

	// sonstiges
	SortedSet<Teilaufgabe> teilaufgaben;
	/**
	 * Cache filled by getVorgang; it stays null until then, and again after a failed lookup.
	 */
	Vorgang vorgang;

	/**
	 * Kept only in memory, unlike level, which is a persisted column.
	 */
	int displayLevel;

	public String getProjektId() {
		return projektId;
	}

	public void setProjektId(String projektId) {
		this.projektId = projektId;
	}

	public String getVorgangId() {
		return vorgangId;
	}

	public void setVorgangId(String vorgangId) {
		this.vorgangId = vorgangId;
	}

	public String getRefnr() {
		return refnr;
	}

	public void setRefnr(String refnr) {
		this.refnr = refnr;
	}

	public String getBearbeiter() {
		return bearbeiter;
	}

	public void setBearbeiter(String bearbeiter) {
		this.bearbeiter = bearbeiter;
	}

	public String getBetreff() {
		return betreff;
	}

	public void setBetreff(String betreff) {
		this.betreff = betreff;
	}

	public String getErsteller() {
		return ersteller;
	}

	public void setErsteller(String ersteller) {
		this.ersteller = ersteller;
	}

	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	public Date getEingangsdatum() {
		return eingangsdatum;
	}

	public void setEingangsdatum(Date eingangsdatum) {
		this.eingangsdatum = eingangsdatum;
	}

	public Date getInbearbeitungdatum() {
		return inbearbeitungdatum;
	}

	public void setInbearbeitungdatum(Date inbearbeitungdatum) {
		this.inbearbeitungdatum = inbearbeitungdatum;
	}

	public Date getTermin() {
		return termin;
	}

	public void setTermin(Date termin) {
		this.termin = termin;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getPrio() {
		return prio;
	}

	public void setPrio(int prio) {
		this.prio = prio;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Loads the sub-tasks once through TicketDao and keeps them sorted; if the query throws
	 * SQLException the error is logged, null is returned and the next call tries again.
	 */
	public SortedSet<Teilaufgabe> getTeilaufgaben() {
		if (this.teilaufgaben == null) {
			try {
				TicketDao dao = new TicketDao();
				List<Teilaufgabe> list = dao.getTeilaufgaben(this);
				setTeilaufgaben(list);
			} catch (SQLException e) {
				Log.e(Ticket.class.getSimpleName(), e.getMessage());
			}
		}
		return teilaufgaben;
	}

	/**
	 * Copies into a TreeSet, so the order follows Teilaufgabe's natural ordering and entries that
	 * compare as equal collapse into one.
	 */
	private void setTeilaufgaben(List<Teilaufgabe> teilaufgaben) {
		this.teilaufgaben = new TreeSet<Teilaufgabe>(teilaufgaben);
	}

	/**
	 * Stores only the project's id, or null when p is null; no Projekt object is kept.
	 */
	public void setProjekt(Projekt p) {
		this.projektId = (p == null ? null : p.getDbId());
	}

	public void setVorgang(Vorgang v) {
		this.vorgangId = (v == null ? null : v.getDbId());
	}

	/**
	 * Looks up the Vorgang by vorgangId on the first call and caches it; any exception is logged
	 * and null is returned, with a retry on the next call.
	 */
	public Vorgang getVorgang() {
		if (vorgang == null) {
			try {
				VorgangDao dao = new VorgangDao();
				vorgang = dao.getByDbId(getVorgangId());
			} catch (Exception e) {
				Log.e(Ticket.class.getSimpleName(), e.getMessage());
			}
		}
		return vorgang;
	}

	public boolean isVisible() {
		return this.status != ZepConstants.ZEP_TICKET_STATUS_INVISIBLE;
	}

	@Override
	public String toString() {
		// Builds e.g. "Ticket: T1 / Fix" for kurz T1 and bezeichnung Fix; empty parts are skipped,
		// and the separator appears only before a non-empty bezeichnung.
		StringBuffer buf = new StringBuffer("Ticket: ");
		if (!TextUtils.isEmpty(getKurz())) {
			buf.append(getKurz());
		}
		if (!TextUtils.isEmpty(getBezeichnung())) {
			buf.append(" / ").append(getBezeichnung());
		}
		return buf.toString();
	}

	public int getDisplayLevel() {
		return displayLevel;
	}

	public void setDisplayLevel(int displayLevel) {
		this.displayLevel = displayLevel;
	}

	@Override
	public String getDisplayTitle() {
		return ZepFormatter.getDisplayTitleForTicket(this);
	}
}
