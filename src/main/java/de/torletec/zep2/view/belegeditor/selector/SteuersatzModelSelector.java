/*
 * Selector for a tax rate that shows its title and label. It can also be set from a string key,
 * which is looked up in the database by its short code.
 */
package de.torletec.zep2.view.belegeditor.selector;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import de.torletec.zep2.db.model.Steuersatz;
import de.torletec.zep2.service.DbService;
import de.torletec.zep2.util.Betrag;
import de.torletec.zep2.view.components.selector.ModelSelector;

/**
 * Zeigt einen Steuersatz mit seiner Bezeichnung an.
 */
public class SteuersatzModelSelector extends ModelSelector<Steuersatz>
{

	public SteuersatzModelSelector(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public Steuersatz getSteuersatz()
	{
		return getModel();
	}

	public void setSteuersatz(final Steuersatz pSteuersatz)
	{
		setModel(pSteuersatz);
		setTitle((pSteuersatz == null) ? null : pSteuersatz.getDisplayTitle());
		setDescription((pSteuersatz != null) ? pSteuersatz.getBezeichnung() : null);
	}

	/**
	 * Empty keys and keys with no matching entry leave the current selection as it is. The key
	 * goes through Betrag and its internalValue is the short code used for the lookup.
	 */
	public void setSteuersatz(String pKey)
	{
		Betrag b = new Betrag(pKey);
		
		if (!TextUtils.isEmpty(pKey))
		{
			Steuersatz sts = DbService.get().getByKurz(b.internalValue(), Steuersatz.class);
			if (sts != null)
				setSteuersatz(sts);
		}
	}

	/**
	 * Returns the rate's key, or an empty string when nothing is selected.
	 */
	public String getSteuersatzAsString()
	{
		final Steuersatz sts = getModel();
		return sts != null ? sts.getKey() : "";
	}
	
	/**
	 * Empty string when no rate is selected; otherwise the model's toString text.
	 */
	public String displayValue()
	{
		final Steuersatz sts = getModel();
		return sts != null ? sts.toString() : "";
	}
		
}
