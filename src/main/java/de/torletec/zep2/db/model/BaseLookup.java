/*
 * Holds the usage statistics that lookup tables share: a use count, the time of last use and a
 * favorit flag, each stored as an ORMLite column. incrementUseCount bumps the count and stamps
 * lastUsed in one step, and subclasses override setValue to store their own value.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public class BaseLookup extends DbBase {

	private static final long serialVersionUID = -691180975137590619L;

	@DatabaseField
	int useCount = 0;

	@DatabaseField
	Date lastUsed;

	@DatabaseField
	boolean favorit = false;



	/**
	 * @return the useCount
	 */
	public int getUseCount() {
		return useCount;
	}

	/**
	 * @param useCount
	 *            useCount to set
	 */
	public void setUseCount(int useCount) {
		this.useCount = useCount;
	}

	/**
	 * @return the lastUsed
	 */
	public Date getLastUsed() {
		return lastUsed;
	}

	/**
	 * @param lastUsed
	 *            lastUsed to set
	 */
	public void setLastUsed(Date lastUsed) {
		// A null argument is replaced by the current time, so this setter never leaves lastUsed
		// null.
		if (lastUsed == null) {
			lastUsed = new Date();
		}
		this.lastUsed = lastUsed;
	}

	/**
	 * Returns the count after the increment; for example, a fresh row goes from 0 to 1 and
	 * lastUsed becomes now.
	 */
	public int incrementUseCount() {
		this.useCount++;
		this.lastUsed = new Date();
		return this.useCount;
	}

	public boolean isFavorit() {
		return favorit;
	}

	public void setFavorit(boolean favorit) {
		this.favorit = favorit;
	}
	
	/**
	 * Default does nothing, so a subclass that does not override it silently drops the item.
	 */
	public void setValue(String item) {
		// no default impl
	}

}
