/*
 * Offers the Taetigkeit entries that the service returns for the project, Vorgang and date of the
 * booking passed in the intent. The list can be searched by short code or description.
 */
package de.torletec.zep2.view.projektzeiteditor.chooser;

import android.os.Bundle;

import com.rennedor.R;

import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.Taetigkeit;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.model.buchung.IProjektzeit;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.view.components.chooser.BaseChooserActivity;

import java.util.Date;
import java.util.List;

public class TaetigkeitChooserActivity extends BaseChooserActivity<Taetigkeit>
{
	/**
	 * These three fields stay null unless the intent carried a "bo" extra, and they are passed
	 * unchanged to the service query.
	 */
	Projekt projekt;
	Vorgang vorgang;
	Date date;
	
	@Override
	protected List<Taetigkeit> getSelectableObjects()
	{
		return ServiceManager.boService().getTaetigkeitenForProjekt(projekt, vorgang, date);
	}
	
	@Override
	protected String getChooserTitle()
	{
		return (String) getText(R.string.title_chooser_taetigkeit);
	}

	@Override
	protected boolean isSearchable()
	{
		return true;
	}

	@Override
	protected boolean matchesFilter(Taetigkeit obj, String filter)
	{
		boolean bRet = containsIgnoreCase(obj.getKurz(), filter);
		// The non-short-circuit | evaluates both checks, and a hit in either field keeps the item.
		bRet = bRet | containsIgnoreCase(obj.getBezeichnung(), filter);
		return bRet;
	}
	
	@Override
	public void initFromIntent(Bundle bundle)
	{
		super.initFromIntent(bundle);
		IProjektzeit bo = (IProjektzeit) bundle.getSerializable("bo");
		if (bo != null)
		{
			date = bo.getBoDate();
			projekt = bo.getBoProjekt();
			vorgang = bo.getBoVorgang();
		}
	}
}
