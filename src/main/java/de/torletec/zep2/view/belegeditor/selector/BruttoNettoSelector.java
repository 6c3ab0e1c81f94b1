/*
 * Two-button radio group for choosing brutto or netto, reporting the choice as the code "B" or
 * "N". Only a change of the netto button's checked state is observed, and selectBrutto and
 * selectNetto set both buttons. So a switch made through them flips netto and gives one callback,
 * where unchecked netto means "B". Choosing the value that is already selected changes no state
 * and gives no callback.
 */
package de.torletec.zep2.view.belegeditor.selector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rennedor.R;

import de.torletec.zep2.util.BelegHelper;

public class BruttoNettoSelector extends RadioGroup
{
	
	public interface OnBruttoNettoChangedListener
	{
		void onBruttoNettoChanged(final BruttoNettoSelector pSelector, final String pBruttoNetto);
	}
	
	RadioButton rbBrutto;
	RadioButton rbNetto;
	
	OnBruttoNettoChangedListener mOnBruttoNettoChangedListener;

	public BruttoNettoSelector(final Context pContext, final AttributeSet pSet)
	{
		super(pContext, pSet);
		inflate(pContext, R.layout.component_brutto_netto_selector, this);
		
		
		rbBrutto = (RadioButton) findViewById(R.id.rbBrutto);
		// Keeps a reference to the group for the anonymous listener, where this refers to the
		// listener itself.
		final BruttoNettoSelector myself = this;
		rbNetto = (RadioButton) findViewById(R.id.rbNetto);
		rbNetto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(final CompoundButton pButton,	final boolean pIsChecked)
			{
				// Changes made before a listener is registered are not reported.
				if ( mOnBruttoNettoChangedListener != null )
					mOnBruttoNettoChangedListener.onBruttoNettoChanged(myself, pIsChecked ? "N" : "B");
			}
		});

	}
	
	public boolean isBrutto()
	{
		return rbBrutto.isChecked();
	}
	
	public boolean isNetto()
	{
		return rbNetto.isChecked();
	}
	
	public void selectBrutto()
	{
		rbNetto.setChecked(false);
		rbBrutto.setChecked(true);
	}
	
	public void selectNetto()
	{
		rbNetto.setChecked(true);
		rbBrutto.setChecked(false);
	}

	/**
	 * Any code that BelegHelper.isBrutto does not accept as brutto selects netto.
	 */
	public void setBruttoNetto(String pBruttoNetto)
	{
		if (BelegHelper.isBrutto(pBruttoNetto))
			selectBrutto();
		else
			selectNetto();
	}
	
	public void setOnBruttoNettoChangedListener(OnBruttoNettoChangedListener onBruttoNettoChangedListener)
	{
		mOnBruttoNettoChangedListener = onBruttoNettoChangedListener;
	}
	
}
