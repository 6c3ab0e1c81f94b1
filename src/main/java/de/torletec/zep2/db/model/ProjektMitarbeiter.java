/*
 * Maps "projektmitarbeiter": each row assigns a userid to a project by projektId for an optional
 * von–bis period. It extends DbBase rather than DbZepObject. Projekt.getMitarbeiterIdsForDate
 * matches these rows by userid and checks the date against von and bis.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Projekt-Mitarbeiter.
 * 
 */
@DatabaseTable(tableName = "projektmitarbeiter")
public class ProjektMitarbeiter extends DbBase {

    private static final long serialVersionUID = 1720589682093022629L;

    @DatabaseField(canBeNull = false)
    String projektId;

    @DatabaseField(canBeNull = false)
    String userid;

    /**
     * Both bounds are nullable; how a null von or bis is treated is left to
     * DateHelper.isDateInRange.
     */
    @DatabaseField(canBeNull = true)
    Date von;

    @DatabaseField(canBeNull = true)
    Date bis;

    public String getProjektId() {
        return projektId;
    }

    public void setProjektId(String projektId) {
        this.projektId = projektId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Date getVon() {
        return von;
    }

    public void setVon(Date von) {
        this.von = von;
    }

    public Date getBis() {
        return bis;
    }

    public void setBis(Date bis) {
        this.bis = bis;
    }

}
