/*
 * Selector for a payment method that shows its title and label and keeps the object as the
 * selector's model.
 */
package de.torletec.zep2.view.belegeditor.selector;

import android.content.Context;
import android.util.AttributeSet;

import de.torletec.zep2.db.model.Zahlart;
import de.torletec.zep2.view.components.selector.ModelSelector;

public class ZahlartModelSelector extends ModelSelector<Zahlart>
{

	public ZahlartModelSelector(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public Zahlart getZahlart()
	{
		return getModel();
	}
	
	public void setZahlart(final Zahlart pZahlart)
	{
		setModel(pZahlart);
		setTitle( (pZahlart == null) ? null : pZahlart.getDisplayTitle());
		setDescription( (pZahlart  != null) ? pZahlart.getBezeichnung() : null);
	}
	
	/**
	 * Returns the method's short code, or an empty string when none is selected.
	 */
	public String getZahlartAsString()
	{
		Zahlart zart = getModel();
		return zart != null ? zart.getKurz() : "";
	}
	
}
