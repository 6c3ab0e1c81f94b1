/*
 * Maps the table "mahlzeit": one row per date from DbDatumBase, with three independent boolean
 * flags for the meals of that day.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Mahlzeit.
 * 
 */
@DatabaseTable(tableName = "mahlzeit")
public class Mahlzeit extends DbDatumBase {

    private static final long serialVersionUID = -7775352182280081109L;

    @DatabaseField
    boolean fruehstueck;

    @DatabaseField
    boolean mittagessen;

    @DatabaseField
    boolean abendessen;

    public boolean isFruehstueck() {
        return fruehstueck;
    }

    public void setFruehstueck(boolean fruehstueck) {
        this.fruehstueck = fruehstueck;
    }

    public boolean isMittagessen() {
        return mittagessen;
    }

    public void setMittagessen(boolean mittagessen) {
        this.mittagessen = mittagessen;
    }

    public boolean isAbendessen() {
        return abendessen;
    }

    public void setAbendessen(boolean abendessen) {
        this.abendessen = abendessen;
    }

    /**
     * Also counts as new whenever dbId is null, even if the superclass reports otherwise, so a
     * locally created entry stays new until it receives a dbId.
     */
    @Override
    public boolean isNew() {
        return super.isNew() || getDbId() == null;
    }

    /**
     * True if at least one flag is set; with all three false the entry records no meal.
     */
    public boolean hasMahlzeiten() {
        return isFruehstueck() || isMittagessen() || isAbendessen();
    }

    @Override
    public String toString() {
        return "DbMahlzeit " + getDatum() + " früh:" + isFruehstueck() + " mittag:"
                + isMittagessen() + " abend:" + isAbendessen();
    }
}
