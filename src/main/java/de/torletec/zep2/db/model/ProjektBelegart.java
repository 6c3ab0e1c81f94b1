/*
 * Maps table "projektbelegarten": each row links a project by projektId to a Belegart by its kurz,
 * together with a weiterfakturierung value. The row also carries the DbZepObject dbId and
 * modification date. Projekt.getBelegarten loads these rows through ProjektDao.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Projekt-Belegarten.
 */
@DatabaseTable(tableName = "projektbelegarten")
public class ProjektBelegart extends DbZepObject {

    private static final long serialVersionUID = 2227014494642204923L;

    @DatabaseField(canBeNull = false)
    String projektId;

    @DatabaseField(canBeNull = false)
    String belegartKurz;

    /**
     * Because the field is a primitive int it can never be null; an unset value is stored as 0.
     */
    @DatabaseField(canBeNull = false)
    int weiterfakturierung;

    public String getProjektId() {
        return projektId;
    }

    public void setProjektId(String projektId) {
        this.projektId = projektId;
    }

    public String getBelegartKurz() {
        return belegartKurz;
    }

    public void setBelegartKurz(String belegartKurz) {
        this.belegartKurz = belegartKurz;
    }

    public int getWeiterfakturierung() {
        return weiterfakturierung;
    }

    public void setWeiterfakturierung(int weiterfakturierung) {
        this.weiterfakturierung = weiterfakturierung;
    }

}
