/*
 * Maps "projekttaetigkeiten": a Taetigkeit offered on one project, identified by the inherited
 * kurz plus a non-null projektId and a defaultFakt. The full Taetigkeit is not persisted here and
 * is looked up by kurz when needed.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.torletec.zep2.service.ServiceManager;

/**
 * Projekt-Tätigkeit.
 * 
 */
@DatabaseTable(tableName = "projekttaetigkeiten")
public class ProjektTaetigkeit extends DbKurzBezeichnungBase {

    private static final long serialVersionUID = 3774372652139435421L;

    @DatabaseField(canBeNull = false)
    private String projektId;

    @DatabaseField
    private int defaultFakt;

    private Taetigkeit taetigkeit;

    public String getProjektId() {
        return projektId;
    }

    public void setProjektId(String projektId) {
        this.projektId = projektId;
    }

    public int getDefaultFakt() {
        return defaultFakt;
    }

    public void setDefaultFakt(int defaultFakt) {
        this.defaultFakt = defaultFakt;
    }

    /**
     * Looks up by kurz once and caches the result. A null result is not cached, so the lookup
     * repeats, and changing kurz after caching does not refresh it.
     */
    public Taetigkeit getTaetigkeit() {
        if (taetigkeit == null) {
            taetigkeit = ServiceManager.boService().getTaetigkeitByKurz(getKurz());
        }
        return taetigkeit;
    }
}
