/*
 * Maps one row of the ORMLite table attachment, pairing a Beleg key with the local URI of the file
 * fetched for it.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Zwischenspeicher für vom Server geladene Beleganhänge (PDF): Beleg-Schlüssel und lokale URI.
 */
@DatabaseTable(tableName = "attachment")
public class Attachment extends DbBase {

    private static final long serialVersionUID = -1942719043418825032L;

    /**
     * Both columns are NOT NULL, so key and uri must be set before the row is created or updated.
     */
    @DatabaseField(canBeNull = false)
    String key;

    @DatabaseField(canBeNull = false)
    String uri;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
