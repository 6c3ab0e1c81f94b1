/*
 * Offers the Vorgang entries of one project that allow receipt entry. initFromIntent takes the
 * project from the initial object, or else from a serialized Vorgang extra. A "bo" IProjektzeit
 * then overrides the project and supplies the date. getSelectableObjects filters the service's
 * display list and may put an empty Vorgang first. The search matches the short name and the short
 * name joined with the description.
 */
package de.torletec.zep2.view.belegeditor.chooser;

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

public class BelegVorgangChooserActivity extends BaseChooserActivity<DbKurzBezeichnungBase> {
	/**
	 * Both stay null when no extra supplies them, and are passed to the service as they are.
	 */
	Projekt projekt;
	Date date;

	@Override
	protected String getChooserTitle() {
		return (String) getText(R.string.title_chooser_vorgang);
	}

	@Override
	public void initFromIntent(Bundle extras) {
		super.initFromIntent(extras);

		if (mInitialObject == null) {
			Vorgang vorgang = (Vorgang) extras.getSerializable(Vorgang.class.getName());
			if (vorgang != null) {
				projekt = vorgang.getProjekt();
			}
		} else {
			projekt = ((Vorgang) mInitialObject).getProjekt();
		}
		// Read after the Vorgang sources, so a "bo" object replaces their project, even with a
		// null one.
		IProjektzeit boObject = (IProjektzeit) extras.getSerializable("bo");
		if (boObject != null) {
			date = boObject.getBoDate();
			projekt = boObject.getBoProjekt();
		}
	}

	@Override
	protected List<DbKurzBezeichnungBase> getSelectableObjects() {
		List<DbKurzBezeichnungBase> result = new ArrayList<DbKurzBezeichnungBase>(0);
		try {
			// Only Vorgang entries with isBelegerfassbar set are kept. On SQLException the list
			// stays empty, apart from the empty entry added below.
			List<DbKurzBezeichnungBase> vorgaengeForDisplay = ServiceManager.boService().getVorgaengeForDisplay(projekt, date);
			for (DbKurzBezeichnungBase vorgangBase : vorgaengeForDisplay) {
				if(vorgangBase instanceof Vorgang) {
					Vorgang vorgang = (Vorgang) vorgangBase;
					if(vorgang.isBelegerfassbar()){
						result.add(vorgang);
					}
				}
			}
		} catch (SQLException e) {
			Log.e(getClass().getName(), "getSelectableObjects", e);
		}
		if (isAllowEmptySelection()) {
			Vorgang noVorgang = BoService.get().getEmptyVorgang();
			noVorgang.setProjekt(projekt);
			// Index 0 puts the empty choice at the top, tied to the current project.
			result.add(0, noVorgang);
		}
		return result;
	}

	@Override
	protected boolean matchesFilter(DbKurzBezeichnungBase object, String filter) {
		// Example: filter "abc" matches a Vorgang with short name "x" and description "abc"
		// through the joined text "x#abc".
		boolean matches = containsIgnoreCase(object.getKurz(), filter);
		String textToCheck = "";
		if (object instanceof Vorgang)
			textToCheck = ((Vorgang)object).getKurz() + "#" + ((Vorgang)object).getBezeichnung();
		else if (object instanceof Ticket)
			textToCheck = ZepFormatter.getDisplayTitleForTicket((Ticket) object) + "#" + ((Ticket)object).getBetreff();
		else if (object instanceof Teilaufgabe)
			textToCheck = ZepFormatter.getDisplayTitleForTeilaufgabe((Teilaufgabe) object) + "#" + ((Teilaufgabe)object).getBezeichnung();
		matches |= containsIgnoreCase(textToCheck, filter);
		return matches;
	}

	@Override
	protected boolean isSearchable() {
		return true;
	}
}
