/*
 * Lists the values stored for the second configurable extra field and titles the chooser with that
 * field's label from the configuration. Entries can be searched and deleted through the lookup
 * service.
 */
package de.torletec.zep2.view.projektzeiteditor.chooser;

import de.torletec.zep2.db.model.BemerkungLookup;
import de.torletec.zep2.db.model.ZepConfig;
import de.torletec.zep2.db.model.Zusatz02Lookup;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.ZepI18N;
import de.torletec.zep2.view.components.chooser.BaseChooserActivity;

import java.util.List;

public class Zusatz02LookupChooserActivity extends BaseChooserActivity<Zusatz02Lookup>
{
	@Override
	protected List<Zusatz02Lookup> getSelectableObjects()
	{
		return ServiceManager.lookupService().alleZusatz02();
	}
	
	@Override
	protected String getChooserTitle()
	{
		ZepConfig cfg = ServiceManager.configService().getConfig();
		// The German label is used when the app's language check reports German; every other
		// language gets the English label.
		if (ZepI18N.isDe())
			return cfg.getZeitZusatz02LabelDe();
		return cfg.getZeitZusatz02LabelEn();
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
	protected boolean matchesFilter(Zusatz02Lookup bemerkungLookup, String filter)
	{
		// Matching looks only at the stored value, ignoring case.
		return containsIgnoreCase(bemerkungLookup.getValue(), filter);
	}
	
	protected void deleteObject(Zusatz02Lookup lookup)
	{
		ServiceManager.lookupService().deleteLookup(lookup);
	}

}
