/*
 * Lookup row in the bemerkunglookup table that holds one remark text, with usage statistics
 * inherited from BaseLookup. Both constructors call incrementUseCount, so a new row starts with
 * useCount 1 and lastUsed set to now.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "bemerkunglookup")
public class BemerkungLookup extends BaseLookup {

	private static final long serialVersionUID = -3286715013668750490L;

	/**
	 * Required column, so bemerkung must be set through a constructor, setBemerkung or setValue
	 * before saving.
	 */
	@DatabaseField(canBeNull = false)
	String bemerkung;


	public BemerkungLookup() {
		this.incrementUseCount();
	}

	public BemerkungLookup(String bemerkung) {
		this.incrementUseCount();
		setBemerkung(bemerkung);
	}



	/**
	 * @return the bemerkung
	 */
	public String getBemerkung() {
		return this.bemerkung;
	}

	/**
	 * @param bemerkung
	 *            bemerkung to set
	 */
	public void setBemerkung(String bemerkung) {
		this.bemerkung = bemerkung;
	}

	@Override
	public String toString() {
		return getBemerkung();
	}

	@Override
	public void setValue(String item) {
		setBemerkung(item);
	}

	
}
