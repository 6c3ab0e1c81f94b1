/*
 * Selector for a currency that shows its title and label and keeps the object as the selector's
 * model.
 */
package de.torletec.zep2.view.belegeditor.selector;

import android.content.Context;
import android.util.AttributeSet;

import de.torletec.zep2.db.model.Waehrung;
import de.torletec.zep2.view.components.selector.ModelSelector;

public class WaehrungModelSelector extends ModelSelector<Waehrung>
{

	public WaehrungModelSelector(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public Waehrung getWaehrung()
	{
		return getModel();
	}
	
	/**
	 * With null, the model is cleared and the title and description become null.
	 */
	public void setWaehrung(final Waehrung pWaehrung)
	{
		setModel(pWaehrung);
		setTitle( (pWaehrung == null) ? null : pWaehrung.getDisplayTitle());
		setDescription( (pWaehrung  != null) ? pWaehrung.getBezeichnung() : null);
	}
	
}
