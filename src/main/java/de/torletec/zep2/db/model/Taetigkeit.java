/*
 * Stores an activity with flags for travel, billability and on-call duty, and decides the billing
 * code for this activity within a given project and Vorgang. getFakturierbarkeit prefers the
 * default of the project's own entry for this activity, matched by short code. It falls back to
 * the Vorgang's value whenever that yields no code among the four ZEP_FAKT constants, and also
 * when the project lists no activities.
 */
package de.torletec.zep2.db.model;

import android.util.Log;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.torletec.zep2.ZepConstants;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "taetigkeiten")
public class Taetigkeit extends DbKurzBezeichnungBase
{
    private static final long serialVersionUID = -8703926570787102321L;

    @DatabaseField
    boolean reise;

    @DatabaseField
    boolean fakturierbar;

    @DatabaseField
    boolean rufbereitschaft;

    public boolean isReise()
    {
        return reise;
    }

    public void setReise(boolean reise)
    {
        this.reise = reise;
    }

    public boolean isFakturierbar()
    {
        return fakturierbar;
    }

    public void setFakturierbar(boolean fakturierbar)
    {
        this.fakturierbar = fakturierbar;
    }

    public boolean isRufbereitschaft()
    {
        return rufbereitschaft;
    }

    public void setRufbereitschaft(boolean rufbereitschaft)
    {
        this.rufbereitschaft = rufbereitschaft;
    }

    /**
     * Fakturierbarkeit der Taetigkeit im Projekt, sonst die des Vorgangs
     * 
     * @param projekt
     * @param vorgang
     * @return Fakt (0, falls Projekt oder Vorgang fehlt)
     */
    public int getFakturierbarkeit(Projekt projekt, Vorgang vorgang)
    {
        int fakt = 0;
        List<ProjektTaetigkeit> projektTaetigkeitenList;

        // Without both objects nothing is looked up and 0 is returned.
        if (projekt != null && vorgang != null)
        {
            try
            {
                projektTaetigkeitenList = projekt.getTaetigkeiten();
            }
            catch (SQLException e)
            {
                // A database error is logged and treated like an empty list, so the Vorgang value
                // is used instead.
                Log.e(Taetigkeit.class.getSimpleName(), "getFakturierbarkeit");
                projektTaetigkeitenList = new ArrayList<ProjektTaetigkeit>(0);
            }
            if (projektTaetigkeitenList.size() > 0)
            {
                for (ProjektTaetigkeit pt : projektTaetigkeitenList)
                {
                    if (pt.getKurz().equals(this.getKurz()))
                    {
                        fakt = pt.getDefaultFakt();
                        // The first entry with the same code wins; any later entry with that code
                        // is ignored.
                        break;
                    }
                }
                // Also reached when no entry matched: fakt then still holds its initial 0 and goes
                // through the same check.
                if (fakt != ZepConstants.ZEP_FAKT_JA_AENDERBAR && fakt != ZepConstants.ZEP_FAKT_JA_NICHT_AENDERBAR
                        && fakt != ZepConstants.ZEP_FAKT_NEIN_AENDERBAR && fakt != ZepConstants.ZEP_FAKT_NEIN_NICHT_AENDERBAR)
                {
                    fakt = vorgang.getFakturierbarkeit();
                }
            }
            else
            {
                fakt = vorgang.getFakturierbarkeit();
            }
        }
        return fakt;
    }

}
