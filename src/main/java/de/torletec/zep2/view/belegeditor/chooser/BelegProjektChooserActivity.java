/*
 * Narrows the project chooser to projects whose isBelegerfassbar flag is set, taken from the
 * projects the service returns for the chooser's date. It names BelegVorgangChooserActivity as its
 * follow-up class.
 */
package de.torletec.zep2.view.belegeditor.chooser;

import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.view.projektzeiteditor.chooser.ProjektChooserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Project chooser that only offers projects allowing receipt entry.
 */
public class BelegProjektChooserActivity extends ProjektChooserActivity {

    @Override
    protected Class getFollowUpClass() {
        return BelegVorgangChooserActivity.class;
    }

    @Override
    protected List<Projekt> getSelectableObjects() {
        List<Projekt> result = ServiceManager.boService().getProjekte(getDate(), true);
        // Sized for the unfiltered count, so adding never grows it. Filtering keeps the service's
        // order.
        List<Projekt> belegerfassbareProjekte = new ArrayList<Projekt>(result.size());
        for (Projekt projekt : result) {
            if (projekt.isBelegerfassbar()) {
                belegerfassbareProjekte.add(projekt);
            }
        }
        return belegerfassbareProjekte;
    }
}
