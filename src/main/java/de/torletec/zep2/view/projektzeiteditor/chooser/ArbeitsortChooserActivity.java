/*
 * Lets the user pick a work location for a time booking. The candidate list depends on the project
 * and date taken from the serializable "bo" extra. If the base class has not already set an
 * initial selection, one is taken from the extra keyed by the Arbeitsort class name.
 */
package de.torletec.zep2.view.projektzeiteditor.chooser;

import android.os.Bundle;

import com.rennedor.R;

import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.model.buchung.IProjektzeit;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.view.components.chooser.BaseChooserActivity;

import java.util.Date;
import java.util.List;

public class ArbeitsortChooserActivity extends BaseChooserActivity<Arbeitsort>
{

    Date date;
    Projekt projekt;

    @Override protected String getChooserTitle() {
        return (String) getText(R.string.title_chooser_arbeitsort);
    }

    @Override public void initFromIntent(Bundle extras)
    {
        super.initFromIntent(extras);

        // This runs after the base initialisation, and only when it left no initial object, so a
        // value set there takes precedence.
        if (mInitialObject == null && extras != null) mInitialObject = (Arbeitsort)extras.get(Arbeitsort.class.getName());

        if (extras != null) {
            // Without a "bo" extra, projekt and date stay null and are passed as null to the
            // service.
            IProjektzeit bo = (IProjektzeit)extras.getSerializable("bo");
            if (bo != null) {
                date = bo.getBoDate();
                projekt = bo.getBoProjekt();
            }
        }
    }

    @Override
    protected List<Arbeitsort> getSelectableObjects() {
        return ServiceManager.boService().getArbeitsorteForProjekt(projekt, date);
    }
}
