/*
 * Maps one row of the arbeitsorte table through ORMLite. On top of the kurz and bezeichnung fields
 * of DbKurzBezeichnungBase, it adds a list number, a standard flag, a gueltigAb date and a
 * heimarbeitsort flag. The two display methods split on the standard flag: for a standard row, the
 * title comes from the localized bezeichnung; otherwise it comes from the kurz code.
 */
package de.torletec.zep2.db.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.torletec.zep2.util.ZepI18N;

import java.util.Date;

@DatabaseTable(tableName = "arbeitsorte")
public class Arbeitsort extends DbKurzBezeichnungBase {

	private static final long serialVersionUID = 8276724690405758881L;

	@DatabaseField(canBeNull = true)
	int list;

	@DatabaseField(canBeNull = true)
	boolean standard;

	@DatabaseField(canBeNull = true)
	Date gueltigAb;
	
	@DatabaseField(canBeNull = true)
	boolean heimarbeitsort;

	/**
	 * @return the list
	 */
	public int getList() {
		return list;
	}

	/**
	 * @param list the list to set
	 */
	public void setList(int list) {
		this.list = list;
	}

	/**
	 * @return the standard
	 */
	public boolean isStandard() {
		return standard;
	}

	/**
	 * @param standard the standard to set
	 */
	public void setStandard(boolean standard) {
		this.standard = standard;
	}

	
	/**
	 * @return the gueltigAb
	 */
	public Date getGueltigAb() {
		return gueltigAb;
	}

	/**
	 * @param gueltigAb the gueltigAb to set
	 */
	public void setGueltigAb(Date gueltigAb) {
		this.gueltigAb = gueltigAb;
	}

	/**
	 * For a standard row, returns bezeichnung decoded by ZepI18N.fromI18NString, falling back to
	 * ZepI18N's standard Arbeitsort label when that result is null or empty. For any other row,
	 * returns the kurz code.
	 */
	@Override
	public String getDisplayTitle() {
		if (isStandard()) {
			String b = ZepI18N.fromI18NString(bezeichnung);
			if(TextUtils.isEmpty(b)) {
				b = ZepI18N.getStandardArbeitsortBezeichnung();
			}
			return b;
		} else {
			return getKurz(); 
		}
	}
	
	/**
	 * A standard row yields null, so callers must handle no text. Otherwise returns the decoded
	 * bezeichnung, or kurz when bezeichnung is null; an empty but non-null bezeichnung is still
	 * decoded rather than replaced by kurz.
	 */
	public String getDisplayBezeichnung() {
		if (isStandard()) {
			return null;
		} else {
			if (bezeichnung!=null) {
				return ZepI18N.fromI18NString(bezeichnung); 
			} else {
				return getKurz();
			}
		}
	}

	public boolean isHeimarbeitsort() {
		return heimarbeitsort;
	}

	public void setHeimarbeitsort(boolean heimarbeitsort) {
		this.heimarbeitsort = heimarbeitsort;
	}

}
