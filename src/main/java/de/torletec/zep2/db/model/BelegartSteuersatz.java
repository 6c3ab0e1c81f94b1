package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Tax rate allowed for a Belegart, linked by id. Both columns are NOT NULL, so set them before the
 * row is stored.
 */
@DatabaseTable(tableName = "belegartsteuersaetze")
public class BelegartSteuersatz extends DbBase {

	private static final long serialVersionUID = 5181459762650821358L;

	@DatabaseField(canBeNull = false)
	Integer belegartId;

	@DatabaseField(canBeNull = false)
	String steuer;

	/**
	 * @param belegart
	 *            the belegart to set
	 */
	public void setBelegart(Belegart belegart) {
		// Keeps only the id, and belegart must not be null.
		belegartId = belegart.getId();
	}

	/**
	 * @return the steuer
	 */
	public String getSteuer() {
		return steuer;
	}

	/**
	 * @param steuer
	 *            steuer to set
	 */
	public void setSteuer(String steuer) {
		this.steuer = steuer;
	}

}
