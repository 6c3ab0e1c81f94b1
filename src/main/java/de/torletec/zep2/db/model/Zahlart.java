/*
 * Maps rows of the zahlarten table, adding no fields or behaviour to its base class.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "zahlarten")
public class Zahlart extends DbKurzBezeichnungBase {
	private static final long serialVersionUID = -5855843658421095396L;
}
