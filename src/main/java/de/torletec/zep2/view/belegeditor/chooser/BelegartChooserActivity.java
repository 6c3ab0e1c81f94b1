/*
 * Lists the receipt types (Belegart) the service gives for a project and date, and supports search
 * over the short name and display description. The project and date come from the extras: first
 * from a "bo" IBeleg, then from explicit "date" and "projekt" entries, which override it.
 */
package de.torletec.zep2.view.belegeditor.chooser;

import android.os.Bundle;

import com.rennedor.R;

import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.view.components.chooser.BaseChooserActivity;

import java.util.Date;
import java.util.List;

public class BelegartChooserActivity extends BaseChooserActivity<Belegart> {
	Projekt mProjekt;
	Vorgang mVorgang;
	Date mDate;

	@Override
	protected String getChooserTitle() {
		return (String) getText(R.string.title_chooser_belegart);
	}

	@Override
	public void initFromIntent(Bundle extras) {
		super.initFromIntent(extras);

		// A Belegart stored under its class name becomes the initial object only when the base
		// class set none.
		if (mInitialObject == null) {
			mInitialObject = (Belegart) extras.get(Belegart.class.getName());
		}

		if (extras != null) {
			IBeleg boObject = (IBeleg) extras.getSerializable("bo");
			if (boObject != null) {
				mDate = boObject.getBoDatum();
				mProjekt = boObject.getBoProjekt();
			}
			// These entries are read after "bo", so they replace its date and project. A missing
			// entry keeps the value taken from "bo".
			mDate = extras.containsKey("date") ? (Date) extras.get("date") : mDate;
			mProjekt = extras.containsKey("projekt") ? (Projekt) extras.get("projekt") : mProjekt;
			mVorgang = (Vorgang) extras.get("vorgang");
		}
	}

	@Override
	protected List<Belegart> getSelectableObjects() {
		// Project and date may still be null when no extras supplied them. They are passed on
		// unchanged.
		return ServiceManager.boService().getBelegartenForProjekt(mProjekt, mDate);
	}

	@Override
	protected boolean matchesFilter(Belegart object, String filter) {
		boolean matches = containsIgnoreCase(object.getKurz(), filter);
		matches |= containsIgnoreCase(object.getDisplayBezeichnung(), filter);
		return matches;
	}

	@Override
	protected boolean isSearchable() {
		return true;
	}
}
