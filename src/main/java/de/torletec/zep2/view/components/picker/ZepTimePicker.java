/*
 * A time-of-day picker built from one or two NumberPicker wheels, whose selection is always a
 * whole number of raster-minute steps. The constructor picks the layout from the configured wheel
 * count, applies an optional label attribute and calls init, which sets each wheel's range and
 * labels and installs value listeners. Any wheel change is reported as the combined hour and
 * minute to the single OnPickerSelectionChangedListener. Label arrays live in static fields shared
 * by every instance and are rebuilt when a different raster is requested.
 */
package de.torletec.zep2.view.components.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.util.TimeHelper;

public class ZepTimePicker extends RelativeLayout {

	TextView txtPickerLabel;
	NumberPicker picker1;
	NumberPicker picker2;
	OnPickerSelectionChangedListener listener = null;

	/**
	 * Wheel layout and step size in minutes; raster must divide 60, since points = 60 / raster is
	 * the number of steps per hour.
	 */
	int numberOfWheels = 2;
	int raster = MINUTES_PER_HOUR / 4;
	
	/**
	 * Shared label caches; sCurrentRaster starts at -1 so the first raster seen always resets
	 * them.
	 */
	static String[] sTimeData;
	static String[] sMinutesData;
	static String[] sHourData;
	static int sCurrentRaster = -1;

	static final String TAG = "TimePicker";
	static final boolean DEBUG = false;
	static final int MINUTES_PER_HOUR = 60;

	static final int TWO_WHEELS = 2;
	static final int ONE_WHEEL = 1;
	static final int MINUTES_WHEEL = 0;
	static final int HOURS_WHEEL = 1;

	public ZepTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The wheel count must be known before inflating, because it decides which layout is used.
		numberOfWheels = ZepSettings.getAppNumberOfWheels();
		
		if (numberOfWheels == TWO_WHEELS)
			inflater.inflate(R.layout.component_picker_time2, this);
		else
			inflater.inflate(R.layout.component_picker_time, this);
		
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ZepTimePicker);

		String strLabel = a.getString(R.styleable.ZepTimePicker_timepickerLabel);
		a.recycle();

		this.txtPickerLabel = (TextView) findViewById(R.id.txtPickerLabel);
		this.picker1 = (NumberPicker) findViewById(R.id.picker1);
		this.picker2 = (NumberPicker) findViewById(R.id.picker2);

		if (strLabel != null) {
			txtPickerLabel.setText(strLabel);
		}

		raster = ZepSettings.getZepRaster();

		init(numberOfWheels, raster);
	}

	public String getLabel() {
		return (String) txtPickerLabel.getText();
	}

	public void setLabel(String value) {
		txtPickerLabel.setVisibility(value == null ? GONE : VISIBLE);
		txtPickerLabel.setText(value);
	}

	/**
	 * Minutes below a raster step are dropped. Example with raster 15 and 9:40: two wheels give
	 * hour 9 and minute index 2; one wheel gives 9*4 + 2 = 38, shown as 09:30.
	 */
	public void setMinutesOfDay(int minutesOfDay) {

		int hour = TimeHelper.getHours(minutesOfDay);
		int minute = TimeHelper.getMinutes(minutesOfDay);

		if (numberOfWheels == ONE_WHEEL) {
			int points = MINUTES_PER_HOUR / raster;
			picker1.setValue((hour * points) + minute / raster);

		} else {// TwoWheels
			picker1.setValue(hour);
			picker2.setValue(minute / raster);
		}

	}

	/**
	 * The hour wheel reaches 24, so with two wheels the result can go past 24*60 (up to 24:45 for
	 * raster 15).
	 */
	public int getSelectedMinutesOfDay() {
		return this.getSelectedHour() * MINUTES_PER_HOUR + this.getSelectedMinute();
	}

	/**
	 * On one wheel, value 38 with 4 points per hour gives hour 9.
	 */
	public int getSelectedHour() {
		if (numberOfWheels == ONE_WHEEL) {
			int points = MINUTES_PER_HOUR / raster;
			return picker1.getValue() / points;
		}

		return picker1.getValue();
	}
	
	/**
	 * On one wheel, value 38 gives (38 % 4) * 15 = 30 minutes.
	 */
	public int getSelectedMinute() {
		if (numberOfWheels == ONE_WHEEL) {
			int points = MINUTES_PER_HOUR / raster;
			return (picker1.getValue() % points) * raster;
		}
		
		return picker2.getValue() * raster;
	}
	
	public void setOnPickerSelectionChangedListener(
			OnPickerSelectionChangedListener listener) {
		this.listener = listener;
	}
	
	public void init(int numberOfWheels, int raster) {
		this.numberOfWheels = numberOfWheels;
		this.raster = raster;

		picker1.setVisibility(View.VISIBLE);
		picker2.setVisibility(numberOfWheels == ONE_WHEEL ? View.GONE
				: View.VISIBLE);

		int points = MINUTES_PER_HOUR / raster;

		if (numberOfWheels == ONE_WHEEL) {

			String[] data = this.getTimeData(raster);
			picker1.setDisplayedValues(data);
			picker1.setMinValue(0);
			// The maximum of 24*points makes the last entry 24:00, matching the points*24+1 labels
			// from getTimeData.
			picker1.setMaxValue(24 * points);
			picker1.setValue(1);

		} else {

			picker1.setDisplayedValues(this.getHourData());
			picker1.setMinValue(0);
			picker1.setMaxValue(24);
			picker1.setValue(1);

			picker2.setDisplayedValues(getMinuteData(raster));
			picker2.setMinValue(0);
			picker2.setMaxValue(points - 1);
			picker2.setValue(1);

		}
		
		// Without wrapping, the wheels cannot roll from 24 back to 0 or from the last minute step
		// back to 00.
		picker1.setWrapSelectorWheel(false);
		picker2.setWrapSelectorWheel(false);
		
		// Keeps the wheel's text field from taking focus, so values change only by scrolling.
		picker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		picker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		final ZepTimePicker myself = this;
		picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				// Changes are forwarded only once a listener is set; the hour and minute are read
				// from all visible wheels, so a change on either wheel reports the full time.
				if (listener != null) {
					picker.setValue(newVal);
					listener.valueChanged(myself, getSelectedHour(),  getSelectedMinute());
				}
			}
		});
		

		picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				if (listener != null) {
					picker.setValue(newVal);
					listener.valueChanged(myself, getSelectedHour(),  getSelectedMinute());
				}
			}
		});
		
		
	}

	/**
	 * Only the minute and time caches depend on raster; the hour labels stay valid and are kept.
	 */
	private void checkInitRaster(int raster) {
		if (sCurrentRaster != raster) {
			sTimeData = null;
			sMinutesData = null;
			sCurrentRaster = raster;

		}

	}

	/**
	 * 25 labels, 00 to 24, one for each value of the two-wheel hour range.
	 */
	public String[] getHourData() {
		if (sHourData == null) {
			HourFormatter f = new HourFormatter();
			sHourData = new String[25];

			for (int i = 0; i <= 24; i++) {
				sHourData[i] = f.format(i);
			}
		}
		return sHourData;
	}

	/**
	 * For raster 15 this gives 00, 15, 30, 45.
	 */
	public String[] getMinuteData(int raster) {
		checkInitRaster(raster);

		if (sMinutesData == null) {
			MinuteFormatter f = new MinuteFormatter(raster);
			int points = MINUTES_PER_HOUR / raster;

			sMinutesData = new String[points];

			for (int i = 0; i < points; i++) {
				sMinutesData[i] = f.format(i);
			}
		}
		return sMinutesData;
	}

	/**
	 * For raster 30 this gives 49 labels, from 00:00 to 24:00.
	 */
	public String[] getTimeData(int raster) {
		checkInitRaster(raster);

		if (sTimeData == null) {
			TimeFormatter f = new TimeFormatter(raster);
			int points = MINUTES_PER_HOUR / raster;

			sTimeData = new String[points * 24 + 1];

			for (int i = 0; i <= points * 24; i++) {
				sTimeData[i] = f.format(i);
			}
		}
		return sTimeData;
	}

	interface OnPickerSelectionChangedListener {
		void valueChanged(ZepTimePicker sender, int selectedHour, int selectedMinute);

	}


	/**
	 * Turns a step index into hh:mm; with raster 15, index 5 gives 01:15.
	 */
	public static class TimeFormatter implements NumberPicker.Formatter {

		int raster;

		public TimeFormatter(int raster) {
			this.raster = raster;
		}

		@Override
		public String format(int value) {
			int points = MINUTES_PER_HOUR / raster;
			int hour = value / points;
			int minute = (value % points) * raster;

			return String.format("%02d:%02d", hour, minute);
		}

	}
	
	public static class MinuteFormatter implements NumberPicker.Formatter {
		int raster;

		public MinuteFormatter(int raster) {
			this.raster = raster;
		}

		@Override
		public String format(int value) {
			// Index 3 with raster 15 is shown as 45.
			return String.format("%02d", value * raster);
		}

	}
	
	public static class HourFormatter implements NumberPicker.Formatter {
		public HourFormatter() {
		}

		@Override
		public String format(int value) {
			return String.format("%02d", value);
		}

	}

}
