/*
 * A settings entry that opens a dialog for picking a start and end value and keeps them in the
 * default SharedPreferences under two fixed keys, not under the preference's own key. The
 * constructor loads the stored pair and shows it as the summary. onBindDialogView reloads the pair
 * into the picker each time the dialog opens. On a positive close, onDialogClosed writes the
 * picker's pair back and refreshes the summary. Because the preference is non-persistent,
 * onSaveInstanceState packs the current pair into SavedState, and onRestoreInstanceState unpacks
 * it across configuration changes.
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
import android.widget.LinearLayout;

import com.rennedor.R;

import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.util.ZepFormatter;
import de.torletec.zep2.view.components.picker.ZepTimeIntervalPicker;

public class TimeIntervalPickerPreference extends DialogPreference {

	public static final String KEY_PAUSE_VON = "keyPauseVon";
	public static final String KEY_PAUSE_BIS = "keyPauseBis";

	ZepTimeIntervalPicker timeIntervalPicker;

	int von;
	int bis;
	int dauer;

	public TimeIntervalPickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDialogLayoutResource(R.layout.dialog_timeinterval_picker);
		// Turning persistence off stops DialogPreference from storing a value under getKey(). It
		// also makes onSaveInstanceState take the SavedState branch instead of returning only the
		// super state.
		setPersistent(false);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
		// Defaults are 12*60 = 720 and 13*60 = 780. The same defaults are repeated in
		// onBindDialogView and must stay in step with these.
		von = sp.getInt(KEY_PAUSE_VON, 12 * 60);
		bis = sp.getInt(KEY_PAUSE_BIS, 13 * 60);
		updateSummary(von, bis);
		init();
	}

	private void init() {
		if (getSharedPreferences() != null) {
			PreferenceManager.getDefaultSharedPreferences(getContext());
		}
		// The listener rebuilds the summary from the fields and returns true, so any change
		// notification is accepted.
		setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {
				updateSummary();
				return true;
			}
		});
	}

	private SharedPreferences getDefaultSharedPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(getContext());
	}

	@Override
	public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		super.onSetInitialValue(restoreValue, defaultValue);
	}

	@Override
	public void onBindDialogView(View view) {
		super.onBindDialogView(view);
		timeIntervalPicker = (ZepTimeIntervalPicker) view
				.findViewById(R.id.timeIntervalPicker);
		LinearLayout navButtons = (LinearLayout) view
				.findViewById(R.id.navButtons);
		LinearLayout navButtons2 = (LinearLayout) view
				.findViewById(R.id.navButtons2);
		navButtons.setVisibility(View.GONE);
		navButtons2.setVisibility(View.GONE);

		// The stored pair is re-read on every bind, so the dialog opens at the last committed
		// values. Values set through setVonBis are not used here.
		SharedPreferences sp = getDefaultSharedPreferences();
		von = sp.getInt(KEY_PAUSE_VON, 12 * 60);
		bis = sp.getInt(KEY_PAUSE_BIS, 13 * 60);

		int raster = ZepSettings.getZepRaster();
		int numberOfWheels = ZepSettings.getAppNumberOfWheels();
		// init has to run before setVonBis so that the picker's wheels exist for the given wheel
		// count and raster.
		timeIntervalPicker.init(numberOfWheels, raster);
		timeIntervalPicker.setVonBis(von, bis);
	}

	/**
	 * This only updates the in-memory fields. Nothing is written to SharedPreferences and the
	 * summary is not changed.
	 */
	public void setVonBis(int von, int bis) {
		this.von = von;
		this.bis = bis;
	}

	public void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		// On cancel nothing is stored and the fields keep their previous values.
		if (positiveResult) {
			von = timeIntervalPicker.getVon();
			bis = timeIntervalPicker.getBis();
			SharedPreferences sp = getDefaultSharedPreferences();
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt(KEY_PAUSE_VON, von);
			editor.putInt(KEY_PAUSE_BIS, bis);
			// commit() writes synchronously, so the new values are readable as soon as the dialog
			// has closed.
			editor.commit();
			updateSummary(von, bis);
		}

	}

	private void updateSummary() {
		updateSummary(von, bis);
	}

	private void updateSummary(int von, int bis) {
		setSummary(ZepFormatter.formatZeitVonBisDauer(von, bis));
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();

		// The constructor sets persistence to false, so normally execution continues and von/bis
		// are saved.
		if (isPersistent()) {
			return superState;
		}

		final SavedState myState = new SavedState(superState);
		myState.setVonBis(von, bis);
		return myState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// An exact class match is required, so a SavedState from any other class goes unchanged to
		// the superclass.
		if (state == null || !state.getClass().equals(SavedState.class)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState myState = ((SavedState) state);

		von = myState.getVon();
		bis = myState.getBis();

		updateSummary(von, bis);
		// The picker exists only after the dialog view has been bound, so the restored values go
		// to it only in that case.
		if (timeIntervalPicker!=null){
			timeIntervalPicker.setVonBis(myState.getVon(), myState.getBis());
		}
		// The inner super state is passed on so that DialogPreference can restore its own part,
		// such as a dialog that was showing.
		super.onRestoreInstanceState(myState.getSuperState());

	}

	private static class SavedState extends BaseSavedState {
		int von;
		int bis;

		public void setVonBis(int von, int bis) {
			this.von = von;
			this.bis = bis;
		}

		public int getVon() {
			return von;
		}

		public int getBis() {
			return bis;
		}

		public SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * The read order has to mirror writeToParcel: first the super state, then an int array.
		 * That array must have exactly the written length of two.
		 */
		public SavedState(Parcel source) {
			super(source);
			int[] vb = new int[2];
			source.readIntArray(vb);
			von = vb[0];
			bis = vb[1];
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeIntArray(new int[] { von, bis });
		}

		/**
		 * Android rebuilds the state from a Parcel through this static CREATOR field.
		 */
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
