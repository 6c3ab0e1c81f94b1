/*
 * Maps a currency row that may carry a validity end date.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.torletec.zep2.util.DateHelper;

import java.util.Date;

@DatabaseTable(tableName = "waehrungen")
public class Waehrung extends DbKurzBezeichnungBase {
	private static final long serialVersionUID = -6150757481064051274L;

	@DatabaseField(canBeNull = true)
	Date gueltigBis;

	/**
	 * Appends the ISO-formatted gueltigBis when present, so entries that share one kurz but end on
	 * different dates get distinct keys.
	 */
	@Override
	public String getKey() {
		return gueltigBis != null ? kurz + "-" + DateHelper.isoDate(gueltigBis) : kurz;
	}

	public Date getGueltigBis() {
		return gueltigBis;
	}

	public void setGueltigBis(Date gueltigBis) {
		this.gueltigBis = gueltigBis;
	}
}
