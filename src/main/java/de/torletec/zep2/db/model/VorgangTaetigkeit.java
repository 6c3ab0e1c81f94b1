/*
 * Persists the link between a Vorgang and an activity, stored as the Vorgang's id and the
 * activity's kurz; the activity object itself is resolved through the service when it is needed.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.torletec.zep2.service.ServiceManager;

@DatabaseTable(tableName = "vorgangtaetigkeiten")
public class VorgangTaetigkeit extends DbBase {

	@DatabaseField(canBeNull = false)
	private String vorgangId;

	@DatabaseField(canBeNull = false)
	private String kurz;

	private Taetigkeit taetigkeit;

	/**
	 * No-argument constructor that ORMLite needs to create instances when reading rows.
	 */
	public VorgangTaetigkeit() {

	}

	public VorgangTaetigkeit(String taetigkeitKurz) {
		this.setKurz(taetigkeitKurz);
	}

	/**
	 * @return the vorgangId
	 */
	public String getVorgangId() {
		return vorgangId;
	}

	/**
	 * @param vorgangId
	 *            the vorgangId to set
	 */
	public void setVorgangId(String vorgangId) {
		this.vorgangId = vorgangId;
	}

	/**
	 * @return the kurz
	 */
	public String getKurz() {
		return kurz;
	}

	/**
	 * @param kurz
	 *            the kurz to set
	 */
	public void setKurz(String kurz) {
		this.kurz = kurz;
	}

	/**
	 * @return the taetigkeit
	 */
	public Taetigkeit getTaetigkeit() {
		// Looked up by kurz on the first call and cached afterwards.
		if (taetigkeit == null) {
			taetigkeit = ServiceManager.boService().getTaetigkeitByKurz(kurz);
		}
		return taetigkeit;
	}

}
