/*
 * Lists every travel lookup entry for the user to pick from. The list can be searched by start or
 * destination, and entries can be deleted through the lookup service.
 */
package de.torletec.zep2.view.projektzeiteditor.chooser;

import com.rennedor.R;

import de.torletec.zep2.db.model.ReiseLookup;
import de.torletec.zep2.service.LookupService;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.view.components.chooser.BaseChooserActivity;

import java.util.List;

public class ReiseLookupChooserActivity extends BaseChooserActivity<ReiseLookup>
{
	@Override
	protected List<ReiseLookup> getSelectableObjects()
	{
		return LookupService.get().alleReisen();
	}
	
	@Override
	protected String getChooserTitle()
	{
		return (String) getText(R.string.title_chooser_reise_lookup);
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

	@Override
	protected boolean matchesFilter(ReiseLookup obj, String filter)
	{
		// An entry matches when the filter text occurs in its start or in its destination,
		// ignoring case.
		return containsIgnoreCase(obj.getBoStart(), filter) || containsIgnoreCase(obj.getBoZiel(), filter);
	}
	
	@Override
	protected void deleteObject(ReiseLookup obj)
	{
		ServiceManager.lookupService().deleteLookup(obj);
	}
}
