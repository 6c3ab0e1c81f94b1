/*
 * Wraps the base model selector for an Arbeitsort, keeping the stored model in step with the title
 * and description it shows.
 */
package de.torletec.zep2.view.projektzeiteditor.selector;

import android.content.Context;
import android.util.AttributeSet;

import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.view.components.selector.ModelSelector;

public class ArbeitsortModelSelector extends ModelSelector<Arbeitsort>
{
	public ArbeitsortModelSelector(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public Arbeitsort getArbeitsort()
	{
		return getModel();
	}

	public void setArbeitsort(Arbeitsort arbeitsort)
	{
		setModel(arbeitsort);
		// A null Arbeitsort clears both title and description instead of throwing.
		setTitle(arbeitsort == null ? null : arbeitsort.getDisplayTitle());
		setDescription(arbeitsort == null ? null : arbeitsort.getDisplayBezeichnung());
	}
}
