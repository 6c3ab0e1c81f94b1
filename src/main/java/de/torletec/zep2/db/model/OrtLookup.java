/*
 * Maps the ORMLite table ortlookup, where each row keeps one place name; the BaseLookup setValue
 * override writes the name, and toString returns it.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Lookup: zuletzt verwendeter Ort (Start oder Ziel einer Reise).
 */
@DatabaseTable(tableName = "ortlookup")
public class OrtLookup extends BaseLookup {

	private static final long serialVersionUID = 15599664644833L;

	@DatabaseField(canBeNull = false)
	String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public void setValue(String item) {
		setName(item);
	}
}
