/*
 * Shows a chosen project as its short code and description, and also carries a Vorgang as the
 * selector's secondary object. Both objects survive a view state save because they are serialized
 * into a Bundle that wraps the parent's state.
 */
package de.torletec.zep2.view.projektzeiteditor.selector;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.view.components.selector.ModelSelector;

public class ProjektModelSelector extends ModelSelector<Projekt>
{
	public ProjektModelSelector(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public Projekt getProjekt()
	{
		return getModel();
	}

	public void setProjekt(Projekt projekt)
	{
		setModel(projekt);
		setTitle(projekt == null ? null : projekt.getKurz());
		setDescription(projekt == null ? null : projekt.getBezeichnung());
	}
	
	@Override
	public Parcelable onSaveInstanceState()
	{
		Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        // Keys start with the view id, e.g. 42_projekt, so several selectors on one screen keep
        // separate entries; restoring reads them back under the same id.
        bundle.putSerializable(getId() + "_projekt", getModel());
        bundle.putSerializable(getId() + "_vorgang", getSecondaryObject());
        return bundle;
	}
	
	@Override
	public void onRestoreInstanceState(Parcelable state)
	{
		if (state instanceof Bundle)
		{
			Bundle bundle = (Bundle) state;
			setModel((Projekt) bundle.getSerializable(getId() + "_projekt"));
			setSecondaryObject((DbBase) bundle.getSerializable(getId() + "_vorgang"));
			// The parent's own state is unpacked from the bundle, so the parent receives what it
			// saved rather than the wrapper.
			super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
            return;
		}
		super.onRestoreInstanceState(state);
	}

	public void setVorgang(Vorgang vorgang)
	{
		setSecondaryObject(vorgang);
	}
}
