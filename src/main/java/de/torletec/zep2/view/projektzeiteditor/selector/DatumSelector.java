/*
 * A clickable date row: tapping it opens a date picker bounded by the chosen range. The picked day
 * flows through onDateSet into setDate, which updates the text, raises the modified flag and
 * notifies the listener. The range is a recording-period preset read from Erfassungszeitraum,
 * unlimited, or explicit minimum and maximum dates.
 */
package de.torletec.zep2.view.projektzeiteditor.selector;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.model.periode.Erfassungszeitraum;
import de.torletec.zep2.util.ZepFormatter;
import de.torletec.zep2.view.dialogs.ZepDatePickerDialog;

import java.util.Calendar;
import java.util.Date;

public class DatumSelector extends LinearLayout implements DatePickerDialog.OnDateSetListener
{
	public enum Range
	{
		ERFASSUNGSZEITRAUM, BELEG_ERFASSUNGSZEITRAUM, UNLIMITED, DEFINED
	}
	
	public interface OnValueChangedListener
	{
		public void valueChanged();
	}

	boolean modified = false;
	Range mDateRange = Range.ERFASSUNGSZEITRAUM;
	TextView txtDate;
	Date date;
	Date minimumDate;
	Date maximumDate;
	OnValueChangedListener mOnValueChangedListener = null;

	public DatumSelector(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		inflate(context, R.layout.component_selector_datum, this);
		txtDate = (TextView) findViewById(R.id.txtTitle);
		setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showDatumDialog();
			}
		});
		// The view starts unmodified; within this class only setDate raises the flag afterwards.
		setModified(false);
	}

	public boolean isModifed()
	{
		return modified;
	}

	public void setModified(boolean modified)
	{
		this.modified = modified;
	}

	public void setDate(Date date)
	{
	    // Any value is accepted while no date is held. Afterwards only a non-null date that
	    // compares unequal triggers the update, so setting the same instant twice fires the
	    // listener once.
	    if (this.date == null || date != null && this.date.compareTo(date) != 0)
	    {
		    setModified(true);
			this.date = date;
			txtDate.setText(ZepFormatter.formatDatumFull(date));
			if (mOnValueChangedListener != null)
				mOnValueChangedListener.valueChanged();
	    }
	}

	public Date getDate()
	{
		return date;
	}

	public void setDateRange(Range dateRange)
	{
		mDateRange = dateRange;
	}
	
	public void setDateRange(Date minimumDate, Date maximumDate)
	{
		// Passing explicit bounds switches the mode to DEFINED; a null bound leaves that side of
		// the picker open.
		mDateRange = Range.DEFINED;
		this.minimumDate = minimumDate;
		this.maximumDate = maximumDate;
	}

	public void showDatumDialog()
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		ZepDatePickerDialog datumDiag = new ZepDatePickerDialog(getContext(), this, cal.getTime());
		DatePicker dp = datumDiag.getDatePicker();

		switch (mDateRange)
		{
			case ERFASSUNGSZEITRAUM:
				dp.setMinDate(Erfassungszeitraum.get().getStartDate(false).getTime());
				dp.setMaxDate(Erfassungszeitraum.get().getEndDate().getTime());
				break;
			case BELEG_ERFASSUNGSZEITRAUM:
				dp.setMinDate(Erfassungszeitraum.get().getStartDateBelege(false).getTime());
				dp.setMaxDate(Erfassungszeitraum.get().getEndDate().getTime());
				break;
			case DEFINED:
				if (minimumDate != null)
					dp.setMinDate(minimumDate.getTime());
				if (maximumDate != null)
					dp.setMaxDate(maximumDate.getTime());
			// UNLIMITED reaches this branch and leaves the picker unbounded.
			default:
				break;
		}
		dp.setCalendarViewShown(false);
		datumDiag.show();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
	{
		// The calendar starts at the current moment, so the time of day stays that of now while
		// year, month and day come from the picker (month is zero-based, 0 for January).
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, monthOfYear);
		cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		setDate(cal.getTime());
	}
	
	public void setOnValueChangedListener(OnValueChangedListener valueChangedListener)
	{
		mOnValueChangedListener = valueChangedListener;
	}
}
