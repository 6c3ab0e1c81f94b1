/*
 * Persists one user's assignment to a Vorgang, optionally bounded by a von/bis date range that
 * Vorgang.getMitarbeiterIdsForDate checks against a date.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "vorgangmitarbeiter")
public class VorgangMitarbeiter extends DbZepObject {
	private static final long serialVersionUID = -501486093836613917L;

	@DatabaseField(canBeNull = false)
	private String userid;

	/**
	 * Held as a plain string id rather than as a mapped foreign object.
	 */
	@DatabaseField(foreign = false)
	private String vorgangId;

	/**
	 * Both bounds may be null; DateHelper.isDateInRange decides how an open bound is treated.
	 */
	@DatabaseField(canBeNull = true)
	private Date von;

	@DatabaseField(canBeNull = true)
	private Date bis;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getVorgangId() {
		return vorgangId;
	}

	public void setVorgangId(String vorgangId) {
		this.vorgangId = vorgangId;
	}

	public Date getVon() {
		return von;
	}

	public void setVon(Date von) {
		this.von = von;
	}

	public Date getBis() {
		return bis;
	}

	public void setBis(Date bis) {
		this.bis = bis;
	}
}
