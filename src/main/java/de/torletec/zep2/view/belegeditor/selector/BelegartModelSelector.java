/*
 * Selector for a receipt type that shows its title and its label and keeps the object as the
 * selector's model.
 */
package de.torletec.zep2.view.belegeditor.selector;

import android.content.Context;
import android.util.AttributeSet;

import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.view.components.selector.ModelSelector;

/**
 * Zeigt eine Belegart mit seiner Bezeichnung an.
 */
public class BelegartModelSelector extends ModelSelector<Belegart>
{

	public BelegartModelSelector(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public Belegart getBelegart()
	{
		return getModel();
	}
	
	public void setBelegart(final Belegart pBelegart)
	{
		// The model, title and description are set together; with null, the model is cleared and
		// both texts become null.
		setModel(pBelegart);
		setTitle( (pBelegart == null) ? null : pBelegart.getDisplayTitle());
		setDescription( (pBelegart  != null) ? pBelegart.getDisplayBezeichnung() : null);
	}
	
}
