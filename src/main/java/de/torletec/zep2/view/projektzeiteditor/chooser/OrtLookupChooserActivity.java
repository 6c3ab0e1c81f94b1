/*
 * Lets the user pick a stored place entry. The list is searchable by name, and entries can be
 * deleted through the lookup service.
 */
package de.torletec.zep2.view.projektzeiteditor.chooser;

import com.rennedor.R;

import de.torletec.zep2.db.model.OrtLookup;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.view.components.chooser.BaseChooserActivity;

import java.util.List;

public class OrtLookupChooserActivity extends BaseChooserActivity<OrtLookup>
{
    @Override
    protected String getChooserTitle() {
        return (String) getText(R.string.title_chooser_ort_lookup);
    }


    @Override protected List<OrtLookup> getSelectableObjects()
    {
        return ServiceManager.lookupService().alleOrte();
    }

    @Override protected boolean matchesFilter(OrtLookup objekt, String filter)
    {
        boolean visible = false;
        // A match depends only on the place name, compared case-insensitively.
        visible |= containsIgnoreCase(objekt.getName(), filter);
        return visible;
    }

    @Override
    protected void deleteObject(OrtLookup objekt)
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
