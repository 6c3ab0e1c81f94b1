package de.torletec.zep2.db.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

/**
 * Basis DB Objekt.
 * 
 */
public class DbZepObject extends DbBase {

    /**
     * Serial Version.
     */
    private static final long serialVersionUID = -4912435280212056943L;

    /**
     * Aus ZEP per Server / REST Interface gelesene Primärschlüssel; null => nicht von ZEP geladen, nur local vorhanden.
     */
    @DatabaseField(canBeNull = true)
    String dbId;

    /**
     * Modifed Date (ZEP intern).
     */
    @DatabaseField(canBeNull = true)
    Date dbModified;

    public String getKey() {
        // Returns "" instead of null for records that were never loaded from ZEP.
        return dbId == null ? "" : dbId;
    }

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public Date getDbModified() {
        return dbModified;
    }

    public void setDbModified(Date dbModified) {
        this.dbModified = dbModified;
    }

    /**
     * Liefert true wenn beide Objekte DbZepObjects sind und die selbe DB ID besitzen oder identisch (==) sind.
     * 
     * @param other
     *            ein anderes Objekt
     * @return equals ?
     */
    @Override
    public boolean equals(Object other) {
        boolean sameId = false;
        if (other instanceof DbZepObject) {
            DbZepObject zepObject = (DbZepObject) other;
            // Without a dbId, two objects are equal only when they are the same instance, through
            // the identity check inherited from Object.
            if (getDbId() != null) {
                sameId = getDbId().equals(zepObject.getDbId());
            }
        }
        return sameId || super.equals(other);
    }

    @Override
    public boolean isNew() {
        // A record counts as new if it has no ZEP key, or no local key, or both.
        return TextUtils.isEmpty(getDbId()) || super.isNew();
    }
}
