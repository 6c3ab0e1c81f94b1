/*
 * Builds the selection list of Vorgang, ticket and Teilaufgabe entries for one project and date,
 * optionally topped with an empty Vorgang, and filters it by a combined search text per entry
 * type. initFromIntent first takes the project from the initial object or from a serialized
 * Vorgang. The booking in the "bo" extra then overrides that project and supplies the date, and
 * getSelectableObjects reads both fields.
 */
package de.torletec.zep2.view.projektzeiteditor.chooser;

import android.os.Bundle;
import android.util.Log;

import com.rennedor.R;

import de.torletec.zep2.db.model.DbKurzBezeichnungBase;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.Teilaufgabe;
import de.torletec.zep2.db.model.Ticket;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.model.buchung.IProjektzeit;
import de.torletec.zep2.service.BoService;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.ZepFormatter;
import de.torletec.zep2.view.components.chooser.BaseChooserActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VorgangChooserActivity extends BaseChooserActivity<DbKurzBezeichnungBase>
{
	Projekt projekt;
	Date date;
	
	@Override
	protected List<DbKurzBezeichnungBase> getSelectableObjects()
	{
		// Starts as an empty list, so a database failure still yields a list that holds at most
		// the empty entry.
		List<DbKurzBezeichnungBase> vorgaenge = new ArrayList<DbKurzBezeichnungBase>(0);
		try
		{
			vorgaenge = ServiceManager.boService().getVorgaengeForDisplay(projekt, date);
		} catch (SQLException e)
		{
			Log.e(getClass().getName(), "getSelectableObjects", e);
		}
		if (isAllowEmptySelection())
		{
			// The empty Vorgang goes at index 0 and carries the current project, so the blank
			// choice appears first.
			Vorgang emptyVorgang = BoService.get().getEmptyVorgang();
			emptyVorgang.setProjekt(projekt);
			vorgaenge.add(0, emptyVorgang);
		}

		return vorgaenge;
	}
	
	@Override
	protected String getChooserTitle()
	{
		return (String) getText(R.string.title_chooser_vorgang);
	}

	@Override
	protected boolean isSearchable()
	{
		return true;
	}

	@Override
	protected boolean matchesFilter(DbKurzBezeichnungBase obj, String filter)
	{
		boolean bRet = containsIgnoreCase(obj.getKurz(), filter);
		String searchText = "";
		if (obj instanceof Vorgang)
		{
			Vorgang vrg = (Vorgang) obj;
			// Kurz and description are joined with "#", so a filter like "A1#Bau" matches an entry
			// whose kurz is A1 and whose description begins with Bau.
			searchText = vrg.getKurz() + "#" + vrg.getBezeichnung();
		} else if (obj instanceof Ticket)
		{
			Ticket ticket = (Ticket) obj;
			searchText = ZepFormatter.getDisplayTitleForTicket(ticket) + "#" + ticket.getBetreff();
		} else if (obj instanceof Teilaufgabe)
		{
			Teilaufgabe ta = (Teilaufgabe) obj;
			searchText = ZepFormatter.getDisplayTitleForTeilaufgabe(ta) + "#" + ta.getBezeichnung();
		}
		bRet = bRet | containsIgnoreCase(searchText, filter);
		return bRet;
	}
	
	@Override
	public void initFromIntent(Bundle bundle)
	{
		super.initFromIntent(bundle);
		if (mInitialObject == null)
		{
			Vorgang vrg = (Vorgang) bundle.getSerializable(Vorgang.class.getName());
			if (vrg != null)
				projekt = vrg.getProjekt();
		} else
		{
			Vorgang vrg = (Vorgang) mInitialObject;
			if (vrg != null)
			{
				projekt = vrg.getProjekt();
			}
		}
		
		// Read last, so the booking's project wins over the one taken from the Vorgang.
		IProjektzeit bo = (IProjektzeit) bundle.getSerializable("bo");
		if (bo != null)
		{
			date = bo.getBoDate();
			projekt = bo.getBoProjekt();
		}
	}
}
