package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * Basis für Einträge, die einem Tag zugeordnet sind. Das Datum wird als ISO-Text (yyyy-MM-dd)
 * gespeichert, so wie es die Abfragen auf der Spalte "datum" erwarten.
 */
public class DbDatumBase extends DbZepObject {

    private static final long serialVersionUID = 3197454621538420617L;

    @DatabaseField(canBeNull = true)
    String datum;

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }
}
