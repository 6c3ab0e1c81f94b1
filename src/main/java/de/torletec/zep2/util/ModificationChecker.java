/*
 * Tells whether two values differ, comparing entities by their getDbId or getKurz key and mapping
 * null arguments to the empty string, so two null arguments count as unmodified.
 */
package de.torletec.zep2.util;

import de.torletec.zep2.db.model.DbKurzBezeichnungBase;
import de.torletec.zep2.db.model.DbZepObject;

public class ModificationChecker {

	public static boolean isModified(DbZepObject a, DbZepObject b ) {
		final String aId = a == null ? "" : a.getDbId() ;
		final String bId = b == null ? "" : b.getDbId() ;
		return !(aId != null ? aId : "").equals(bId);
	}

	public static boolean isModified(DbKurzBezeichnungBase a, DbKurzBezeichnungBase b ) {
		final String aId = a == null ? "" : a.getKurz() ;
		final String bId = b == null ? "" : b.getKurz() ;
		return !(aId != null ? aId : "").equals(bId);
	}
	
	/**
	 * null and the empty string compare equal here.
	 */
	public static boolean isModified(String aId, String bId ) {
		aId = aId == null ? "" : aId ;
		bId = bId == null ? "" : bId ;
		return !aId.equals(bId);
	}
	
	public static boolean isModified(boolean aVal, boolean bVal ) {
		return aVal != bVal;
	}
	
}
