package de.torletec.zep2.request;

import android.util.Log;

import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.DbKurzBezeichnungBase;
import de.torletec.zep2.db.model.Fahrzeug;
import de.torletec.zep2.db.model.Fehlgrund;
import de.torletec.zep2.db.model.Feiertag;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.Steuersatz;
import de.torletec.zep2.db.model.Taetigkeit;
import de.torletec.zep2.db.model.Ticket;
import de.torletec.zep2.db.model.Waehrung;
import de.torletec.zep2.db.model.Zahlart;
import de.torletec.zep2.request.types.DbState;
import de.torletec.zep2.service.ServiceManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper object to collect the DB states of the local master data tables.
 */
public class DbStateHelper {
    /**
     * Builds one DbState per row of each local master data table. Tables behind API level 4 or a
     * disabled feature add no entries, so the list changes with the settings.
     */
    public List<DbState> getDbStates() {
        List<DbState> l = new ArrayList<>();
        /*
        size flag 0 -> entries are identified by their DB id
        size flag 1 and 2 -> entries are identified by their key
        */

        l.addAll(getDbStatesFor(Arbeitsort.class, "Arbeitsort", 0));

        l.addAll(getDbStatesFor(Fahrzeug.class, "Fahrzeug", 0));

        l.addAll(getDbStatesFor(Taetigkeit.class, "Taetigkeit", 1));

        l.addAll(getDbStatesFor(Projekt.class, "Projekt", 0));

        l.addAll(getDbStatesFor(Ticket.class, "Ticket", 0));

        if (ZepSettings.getZepApiLevel() >= 4) {
            l.addAll(getDbStatesFor(Feiertag.class, "Feiertag", 2));
        }

        if (ZepSettings.featureBelege()) {
            l.addAll(getDbStatesFor(Steuersatz.class, "Steuer", 1));
            l.addAll(getDbStatesFor(Waehrung.class, "Waehrung", 1));
            l.addAll(getDbStatesFor(Belegart.class, "Belegart", 1));
            l.addAll(getDbStatesFor(Zahlart.class, "Zahlart", 1));
        }

        if (ZepSettings.featureFehlzeiten()) {
            l.addAll(getDbStatesFor(Fehlgrund.class, "Fehlgrund", 1));
        }

        return l;
    }

    /**
     * Bound to DbKurzBezeichnungBase because every table needs getDbId, getKey and getDbModified.
     */
    private <T extends DbKurzBezeichnungBase> List<DbState> getDbStatesFor(Class<T> clazz, String tableName,
                                                                           int keyType) {
        List<DbState> l = new ArrayList<>();
        try {
            List<T> alleDaten = ServiceManager.dbService().getAll(clazz);

            for (T item : alleDaten) {
                DbState state = null;

                // The flag picks the identifier, the DB id for 0 and the key for 1 and 2, and is
                // copied into the state. Any other value matches no case, so the row is dropped.
                switch (keyType) {
                    case 0:
                        state = new DbState(tableName, 0, item.getDbId(), item.getDbModified());
                        break;
                    case 1:
                        state = new DbState(tableName, 1, item.getKey(), item.getDbModified());
                        break;
                    case 2:
                        state = new DbState(tableName, 2, item.getKey(), item.getDbModified());
                        break;
                }

                if (state != null) {
                    l.add(state);
                }
            }
        } catch (SQLException e) {
            // A failed read of one table is only logged. That table then adds no states, and the
            // other tables are still collected.
            Log.e(getClass().getSimpleName(), "getDbStatesForKurzBezeichnung", e);
        }

        return l;
    }
}
