/*
 * Lets the user pick a stored time booking template. Each row is drawn as a
 * ProjektzeitLookupItemView by the adapter. The search covers six text fields, and entries can be
 * deleted through the lookup service.
 */
package de.torletec.zep2.view.projektzeiteditor.chooser;

import com.rennedor.R;

import de.torletec.zep2.db.model.ProjektzeitLookup;
import de.torletec.zep2.service.LookupService;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.view.components.chooser.BaseChooserActivity;

import java.util.List;

public class ProjektzeitLookupChooserActivity extends BaseChooserActivity<ProjektzeitLookup>
{
    @Override
    protected String getChooserTitle() {
        return (String) getText(R.string.title_chooser_projektzeit_lookup);
    }

    @Override
    protected List<ProjektzeitLookup> getSelectableObjects() {
        return LookupService.get().alleProjektzeiten();
    }

    @Override
    protected boolean matchesFilter(ProjektzeitLookup objekt, String filter)
    {
        // The checks are combined with OR, so one matching field out of the six is enough to keep
        // the entry visible.
        boolean visible = false;
        visible |= containsIgnoreCase(objekt.getPnr(), filter);
        visible |= containsIgnoreCase(objekt.getPspnr(), filter);
        visible |= containsIgnoreCase(objekt.getPsptext(), filter);
        visible |= containsIgnoreCase(objekt.getTaetigkeitKurz(), filter);
        visible |= containsIgnoreCase(objekt.getTaetigkeitBezeichnung(), filter);
        visible |= containsIgnoreCase(objekt.getBoBemerkung(), filter);
        return visible;
    }

    @Override
    protected void deleteObject(ProjektzeitLookup objekt)
    {
        ServiceManager.lookupService().deleteLookup(objekt);
    }

    @Override
    protected boolean isSearchable()
    {
        return true;
    }

    @Override
    protected boolean supportsDelete()
    {
        return true;
    }
}
