/*
 * Maps the ORMLite table zusatz02lookup, one NOT NULL value per row, written through the
 * BaseLookup setValue override and returned unchanged by toString.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Lookup: zuletzt verwendeter Wert des zweiten Zusatzfelds.
 */
@DatabaseTable(tableName = "zusatz02lookup")
public class Zusatz02Lookup extends BaseLookup {

	private static final long serialVersionUID = 7528294763878L;

	@DatabaseField(canBeNull = false)
	String value;

	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return getValue();
	}
}
