/*
 * Maps the ORMLite table "fahrzeuge" on top of the kurz/bezeichnung base, adding a nullable
 * gueltigAb date and a nullable Integer list column. Because list is boxed, getList may return
 * null and callers that unbox it must check first.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Fahrzeug / KFZ.
 * 
 */
@DatabaseTable(tableName = "fahrzeuge")
public class Fahrzeug extends DbKurzBezeichnungBase {

    /**
     * Serialisierungsversion.
     */
    private static final long serialVersionUID = 5420794257590756962L;

    @DatabaseField(canBeNull = true)
    Date gueltigAb;

    @DatabaseField(canBeNull = true)
    Integer list;

    public Date getGueltigAb() {
        return gueltigAb;
    }

    public void setGueltigAb(Date gueltigAb) {
        this.gueltigAb = gueltigAb;
    }

    public Integer getList() {
        return list;
    }

    public void setList(Integer list) {
        this.list = list;
    }

}
