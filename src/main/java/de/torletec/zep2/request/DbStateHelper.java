/*
 * Builds one DbState per locally stored row of several master data tables, so the server can
 * compare each row's identity and modification time with its own data. getDbStates calls
 * getDbStatesFor once per table in a fixed order. Holidays are added only from API level 4 upward,
 * and the receipt and absence reason tables only when those features are enabled. getDbStatesFor
 * loads all rows of a model class through the DB service and turns each row into a state by the
 * requested key type. A failed load is logged and adds nothing for that table.
 */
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
     * The resulting list is ordered by table: Arbeitsort, Fahrzeug, Taetigkeit, Projekt and Ticket
     * always come first, followed by whichever optional tables apply.
     */
    public List<DbState> getDbStates() {
        List<DbState> l = new ArrayList<>();
        /*
        size flag 0 -> entries are identified by their DB id
        size flag 1 and 2 -> entries are identified by their key
        */

        l.addAll(getDbStatesFor(Arbeitsort.class, "Arbeitsort", DbState.KEY_ID));

        l.addAll(getDbStatesFor(Fahrzeug.class, "Fahrzeug", DbState.KEY_ID));

        l.addAll(getDbStatesFor(Taetigkeit.class, "Taetigkeit", DbState.KEY_KURZ));

        l.addAll(getDbStatesFor(Projekt.class, "Projekt", DbState.KEY_ID));

        l.addAll(getDbStatesFor(Ticket.class, "Ticket", DbState.KEY_ID));

        // Example: at API level 3 the Feiertag table is skipped entirely, so no holiday states are
        // sent.
        if (ZepSettings.getZepApiLevel() >= 4) {
            l.addAll(getDbStatesFor(Feiertag.class, "Feiertag", DbState.KEY_DATUM));
        }

        if (ZepSettings.featureBelege()) {
            // The table name sent here is "Steuer", not the class name Steuersatz; the string is
            // passed on exactly as given.
            l.addAll(getDbStatesFor(Steuersatz.class, "Steuer", DbState.KEY_KURZ));
            l.addAll(getDbStatesFor(Waehrung.class, "Waehrung", DbState.KEY_KURZ));
            l.addAll(getDbStatesFor(Belegart.class, "Belegart", DbState.KEY_KURZ));
            l.addAll(getDbStatesFor(Zahlart.class, "Zahlart", DbState.KEY_KURZ));
        }

        if (ZepSettings.featureFehlzeiten()) {
            l.addAll(getDbStatesFor(Fehlgrund.class, "Fehlgrund", DbState.KEY_KURZ));
        }

        return l;
    }

    /**
     * Only the key value differs between the cases. KEY_ID uses the row's DB id, while KEY_KURZ
     * and KEY_DATUM both use getKey and differ only in the key type recorded. A keyType outside
     * these three leaves state null for every row, so the result is empty.
     */
    private <T extends DbKurzBezeichnungBase> List<DbState> getDbStatesFor(Class<T> clazz, String tableName,
                                                                           int keyType) {
        List<DbState> l = new ArrayList<>();
        try {
            List<T> alleDaten = ServiceManager.dbService().getAll(clazz);

            for (T item : alleDaten) {
                DbState state = null;

                switch (keyType) {
                    case DbState.KEY_ID:
                        state = new DbState(tableName, DbState.KEY_ID, item.getDbId(), item.getDbModified());
                        break;
                    case DbState.KEY_KURZ:
                        state = new DbState(tableName, DbState.KEY_KURZ, item.getKey(), item.getDbModified());
                        break;
                    case DbState.KEY_DATUM:
                        state = new DbState(tableName, DbState.KEY_DATUM, item.getKey(), item.getDbModified());
                        break;
                }

                if (state != null) {
                    l.add(state);
                }
            }
        } catch (SQLException e) {
            // Nothing is rethrown, so the caller still gets the states of the other tables.
            Log.e(getClass().getSimpleName(), "getDbStatesForKurzBezeichnung", e);
        }

        return l;
    }
}
