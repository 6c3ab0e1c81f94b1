/*
 * A NumberPicker that inflates a status icon layout into itself and reports fixed bounds.
 */
package de.torletec.zep2.view.projektzeiteditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.rennedor.R;

import de.torletec.zep2.model.buchung.Pause;

public class HourPicker extends NumberPicker
{
	public HourPicker(Context context, View iconLayout, Pause pause)
	{
		super(context, null);

		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_projektzeiten_liste_zeitbuchung_status2_icons, this);

	}

	/**
	 * Both getters ignore any value passed to setMinValue or setMaxValue and always report 0 and
	 * 100.
	 */
	@Override
	public int getMinValue()
	{
		return 0;
	}

	@Override
	public int getMaxValue()
	{
		return 100;
	}
}
