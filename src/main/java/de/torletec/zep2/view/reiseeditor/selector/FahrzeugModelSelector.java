package de.torletec.zep2.view.reiseeditor.selector;

import android.content.Context;
import android.util.AttributeSet;

import de.torletec.zep2.db.model.Fahrzeug;
import de.torletec.zep2.view.components.selector.ModelSelector;

public class FahrzeugModelSelector extends ModelSelector<Fahrzeug>
{
	public FahrzeugModelSelector(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public Fahrzeug getFahrzeug()
	{
		return getModel();
	}

	/**
	 * Model, title and description are set together, and a null vehicle clears both texts.
	 */
	public void setFahrzeug(Fahrzeug fahrzeug)
	{
		setModel(fahrzeug);
		setTitle(fahrzeug == null ? null : fahrzeug.getDisplayTitle());
		setDescription(fahrzeug == null ? null : fahrzeug.getDisplayDescription());
	}
}
