/*
 * Maps a row of the ORMLite table feiertag with a date and two optional names, and overrides
 * getKey to return the date, so any caller that identifies entries by key sees a holiday by its
 * date.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Feiertag. Der Server kennt Feiertage nur über ihr Datum, daher ist das Datum der Schlüssel.
 */
@DatabaseTable(tableName = "feiertag")
public class Feiertag extends DbKurzBezeichnungBase {

    private static final long serialVersionUID = -2378219265148630962L;

    /**
     * Stored NOT NULL because getKey returns it, so a row without a date cannot be created.
     */
    @DatabaseField(canBeNull = false)
    String datum;

    @DatabaseField(canBeNull = true)
    String name1;

    @DatabaseField(canBeNull = true)
    String name2;

    @Override
    public String getKey() {
        return datum;
    }

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }
}
