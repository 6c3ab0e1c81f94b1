/*
 * Lets the user pick a stored remark entry. The list is searchable by remark text, and entries can
 * be deleted through the lookup service.
 */
package de.torletec.zep2.view.projektzeiteditor.chooser;

import com.rennedor.R;

import de.torletec.zep2.db.model.BemerkungLookup;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.view.components.chooser.BaseChooserActivity;

import java.util.List;

public class BemerkungLookupChooserActivity extends BaseChooserActivity<BemerkungLookup>
{
    @Override
    protected String getChooserTitle() {
        return (String) getText(R.string.title_chooser_bemerkung_lookup);
    }

    @Override
    protected List<BemerkungLookup> getSelectableObjects() {
        return ServiceManager.lookupService().alleBemerkungen();
    }

    @Override
    protected boolean matchesFilter(BemerkungLookup objekt, String filter)
    {
        boolean visible = false;
        // A match depends only on the remark text, compared case-insensitively by the base class
        // helper.
        visible |= containsIgnoreCase(objekt.getBemerkung(), filter);
        return visible;
    }

    @Override
    protected void deleteObject(BemerkungLookup objekt)
    {
        // Deletion goes straight to the lookup service. Refreshing the list afterwards is left to
        // the base class.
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
