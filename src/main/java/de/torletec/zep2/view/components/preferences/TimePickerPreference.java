/*
 * A settings entry that opens a dialog with a single time picker and keeps the chosen value as an
 * int in the default SharedPreferences under KEY. The constructor loads the stored value as the
 * summary. onBindDialogView sets up the picker and loads the stored value into it. A positive
 * close writes the picker's selection back. Instance state carries the picker's current selection
 * through SavedState so it survives recreation.
 */
package de.torletec.zep2.view.components.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;

import com.rennedor.R;

import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.util.ZepFormatter;
import de.torletec.zep2.view.components.picker.ZepTimePicker;

public class TimePickerPreference extends DialogPreference {
	
	public static final String KEY = "keyDefaultAnfang";

	ZepTimePicker timePicker;

	int minutesOfDay; 

	public TimePickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDialogLayoutResource(R.layout.preference_time_picker);
		// Non-persistent, so DialogPreference stores nothing under its own key; all storage goes
		// through KEY.
		setPersistent(false);
		SharedPreferences sp = getDefaultSharedPreferences();
		// The default is 8*60 = 480; the same default appears again in onBindDialogView.
		minutesOfDay = sp.getInt(KEY, 8 * 60);
		updateSummary();
	}

	private SharedPreferences getDefaultSharedPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(getContext());
	}

	@Override
	public void onBindDialogView(View view) {
		super.onBindDialogView(view);
		timePicker = (ZepTimePicker) view.findViewById(R.id.timePicker);
		int numberOfWheels = ZepSettings.getAppNumberOfWheels();
		int zeitraster = ZepSettings.getZepRaster();
		timePicker.init(numberOfWheels, zeitraster);
		SharedPreferences sp = getDefaultSharedPreferences();
		minutesOfDay = sp.getInt(KEY, 8 * 60);
		// The picker starts at the committed value each time the dialog opens, and the summary is
		// refreshed to match.
		timePicker.setMinutesOfDay(minutesOfDay);
		setSummary(ZepFormatter.formatZeit(minutesOfDay));
	}

	public void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if (positiveResult) {
			int selectedMinutes = timePicker.getSelectedMinutesOfDay();
			SharedPreferences sp = getDefaultSharedPreferences();
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt(KEY, selectedMinutes);
			// commit() writes synchronously. updateSummary then takes the value from the picker,
			// which is still bound here, so the summary shows the value just saved.
			editor.commit();
			updateSummary();
		}

	}

	private void updateSummary() {
		// Once a dialog has been bound, the picker's current selection wins over the field. Before
		// that, the field loaded from preferences is used.
		if (timePicker != null) {
			minutesOfDay = timePicker.getSelectedMinutesOfDay();
		}
		setSummary(ZepFormatter.formatZeit(minutesOfDay));
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable superState = super.onSaveInstanceState();
		final SavedState myState = new SavedState(superState);
		// The selection is captured only when the dialog view exists. The field is synced too, so
		// that a later summary update agrees with it.
		if (timePicker != null) {
			minutesOfDay = timePicker.getSelectedMinutesOfDay();
			myState.value = timePicker.getSelectedMinutesOfDay();
		}
		return myState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Only an exact SavedState is unpacked; any other state goes to the superclass as is.
		if (state == null || !state.getClass().equals(SavedState.class)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState myState = ((SavedState) state);
		minutesOfDay = myState.value;
		// The picker is updated only if the dialog view has already been bound.
		if (timePicker!=null){
			timePicker.setMinutesOfDay(minutesOfDay);
		}
		super.onRestoreInstanceState(myState.getSuperState());

	}

	private static class SavedState extends BaseSavedState {
		int value;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads the super state first, then one int, in the same order that writeToParcel writes
		 * them.
		 */
		public SavedState(Parcel source) {
			super(source);
			value = source.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(value);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}

}
