/*
 * Maps table "projektorte": each row links a project by projektId to an Arbeitsort by its kurz,
 * and both columns are non-nullable. dbId and the modification date come from DbZepObject.
 * Projekt.getArbeitsorte loads these rows through ProjektDao.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Projekt-Arbeitsorte.
 * 
 * 
 */
@DatabaseTable(tableName = "projektorte")
public class ProjektArbeitsort extends DbZepObject {

    private static final long serialVersionUID = -2748744200195412128L;

    @DatabaseField(canBeNull = false)
    String projektId;

    @DatabaseField(canBeNull = false)
    String arbeitsortKurz;

    public String getProjektId() {
        return projektId;
    }

    public void setProjektId(String projektId) {
        this.projektId = projektId;
    }

    public String getArbeitsortKurz() {
        return arbeitsortKurz;
    }

    public void setArbeitsortKurz(String arbeitsortKurz) {
        this.arbeitsortKurz = arbeitsortKurz;
    }

}
