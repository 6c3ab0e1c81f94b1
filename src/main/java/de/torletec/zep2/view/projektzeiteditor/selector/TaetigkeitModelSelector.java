/*
 * Shows a chosen Taetigkeit as its short code and display description. The selected object is kept
 * across view state saves by serializing it into a Bundle around the parent's state.
 */
package de.torletec.zep2.view.projektzeiteditor.selector;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import de.torletec.zep2.db.model.Taetigkeit;
import de.torletec.zep2.view.components.selector.ModelSelector;

public class TaetigkeitModelSelector extends ModelSelector<Taetigkeit>
{
	public TaetigkeitModelSelector(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public Taetigkeit getTaetigkeit()
	{
		return getModel();
	}

	public void setTaetigkeit(Taetigkeit taetigkeit)
	{
		setModel(taetigkeit);
		// A null Taetigkeit clears both title and description.
		setTitle(taetigkeit == null ? null : taetigkeit.getKurz());
		setDescription(taetigkeit == null ? null : taetigkeit.getDisplayDescription());
	}
	
	@Override
	public Parcelable onSaveInstanceState()
	{
		Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        // The key begins with the view id, so each selector on a screen stores its own entry and
        // restores it under the same id.
        bundle.putSerializable(getId() + "_taetigkeit", getModel());
        return bundle;
	}
	
	@Override
	public void onRestoreInstanceState(Parcelable state)
	{
		if (state instanceof Bundle)
		{
			Bundle bundle = (Bundle) state;
			setModel((Taetigkeit) bundle.getSerializable(getId() + "_taetigkeit"));
			super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
            return;
		}
		super.onRestoreInstanceState(state);
	}
}
