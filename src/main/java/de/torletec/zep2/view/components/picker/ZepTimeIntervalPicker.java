package de.torletec.zep2.view.components.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridLayout;

import com.rennedor.R;

import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.util.Device;
import de.torletec.zep2.util.TimeHelper;

/******************************************************************************
 * Ein kombinierter Picker für Von, Bis, Dauer.
 * 
 * 1. Modus ZepErfassungPerDauer=false, DauerFix=false Man kann Von und Bis
 * einstellen, die Dauer wird daraus berechnet.
 * 
 * 2. Modus ZepErfassungPerDauer=true, DauerFix=false Man bestimmt die Dauer
 * und leitet daraus die Endzeit (auf der Basis des Starts) ab.
 * 
 * 3. Modus ZepErfassungPerDauer= egal, DauerFix=true Dabei wird die Dauer fix
 * gehalten (zB. 30 Minuten). Wenn man die Von-Zeit einstellt, wird die
 * Endzeit entsprechend angepasst (Beispiel Start 9:30 + Dauer 30 => Bis wird
 * 10:00). Entsprechendes gilt für die BIS-Zeit.
 * 
 *********************************************************************************/

public class ZepTimeIntervalPicker extends GridLayout implements
		ZepTimePicker.OnPickerSelectionChangedListener {

	/**
	 * All three pickers hold minutes of the day. The Dauer picker uses the same wheels to show a
	 * length.
	 */
	ZepTimePicker vonPicker;
	ZepTimePicker bisPicker;
	ZepTimePicker dauerPicker;
	OnTimeIntervalSelectionChangedListener listener;

	boolean mErfassungPerDauer = false;
	boolean mDauerFix = false;

	public ZepTimeIntervalPicker(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.component_picker_timeinterval, this);

		this.vonPicker = (ZepTimePicker) findViewById(R.id.vonPicker);
		this.bisPicker = (ZepTimePicker) findViewById(R.id.bisPicker);
		this.dauerPicker = (ZepTimePicker) findViewById(R.id.dauerPicker);
		
		// This must be read before init, because init uses it to hide the Von and Bis pickers.
		mErfassungPerDauer = ZepSettings.getZepErfassungPerDauer();
		init(ZepTimePicker.TWO_WHEELS, ZepSettings.getZepRaster());
	}

	public void init(int numberOfWheels, int raster) {
		vonPicker.init(numberOfWheels, raster);
		bisPicker.init(numberOfWheels, raster);
		dauerPicker.init(numberOfWheels, raster);
		
		vonPicker.setOnPickerSelectionChangedListener(this);
		bisPicker.setOnPickerSelectionChangedListener(this);
		dauerPicker.setOnPickerSelectionChangedListener(this);

		this.vonPicker.setLabel((String)getContext().getText(R.string.strVon));
		this.bisPicker.setLabel((String)getContext().getText(R.string.strBis));
		this.dauerPicker.setLabel((String)getContext().getText(R.string.strDauer));
		
		// In duration mode only the Dauer picker is visible. Von and Bis still hold values and are
		// updated from it.
		vonPicker.setVisibility(mErfassungPerDauer ? GONE : VISIBLE);
		bisPicker.setVisibility(mErfassungPerDauer ? GONE : VISIBLE);
	
		// setLabel(null) also hides the label views.
		if (Device.isBlackberry())
		{
			vonPicker.setLabel(null);
			bisPicker.setLabel(null);
			dauerPicker.setLabel(null);
		}
	}

	public void setVonBis(int von, int bis) {
		this.vonPicker.setMinutesOfDay(von);
		this.bisPicker.setMinutesOfDay(bis);

		// The duration is the plain difference: 9:00 to 10:30 gives 630 - 540 = 90.
		this.dauerPicker.setMinutesOfDay(bis - von);
	}

	public int getSelectedVonMinutesOfDay() {
		return this.vonPicker.getSelectedMinutesOfDay();
	}

	public int getSelectedBisMinutesOfDay() {
		return this.bisPicker.getSelectedMinutesOfDay();

	}

	public int getSelectedDauerMinutes() {
		return this.dauerPicker.getSelectedMinutesOfDay();
	}

	/**
	 * The adjustment depends on which picker sent the change. Afterwards the listener gets Von,
	 * Bis and Dauer in minutes.
	 */
	@Override
	public void valueChanged(ZepTimePicker picker, int hour, int minute) {
		if (this.isDauerFix())
			valueChangedDauerFix(picker, hour, minute);
		else
		{
			int von = this.vonPicker.getSelectedMinutesOfDay();
			int bis = this.bisPicker.getSelectedMinutesOfDay();
			int dauer = bis - von;

			// The hour wheel reaches 24, so a time like 24:15 (1455) can be selected. Each branch
			// caps it at 1440.
			if (picker == this.vonPicker) {
				// ist die neue Von Zeit > 24:00?
				if (von > 24*60){
					this.vonPicker.setMinutesOfDay(24*60);
					von = 24*60;

				}
				// ist die neue Von Zeit über Bis?
				if (von > bis){
					// Bis is pushed up so that Von never exceeds it, and the duration then becomes
					// 0.
					this.bisPicker.setMinutesOfDay(von);
					bis = von;
				}

				dauer = bis - von;
				this.dauerPicker.setMinutesOfDay(dauer);
			}

			if (picker == this.bisPicker) {
				// ist die neue Bis-Zeit < Von-Zeit?
				if (bis < von){
					// Bis is raised before the 24:00 cap, so the cap also bounds the raised value.
					this.bisPicker.setMinutesOfDay(von);
					bis = von;
				}
				// ist die neue Bis-Zeit > 24:00?
				if (bis > 24*60){
					this.bisPicker.setMinutesOfDay(24*60);
					bis = 24*60;
				}

				dauer = bis - von;
				this.dauerPicker.setMinutesOfDay(dauer);
			}

			if (picker == this.dauerPicker) {
				dauer = TimeHelper.minutesOfDayFrom(hour, minute);

				// A duration that runs past midnight is cut there: Von 23:00 with Dauer 2:00 gives
				// Bis 24:00 and Dauer 1:00.
				bis = von + dauer;
				// ist die neue BIS-Zeit > 24:00?
				if (bis > 24*60) {
					bis = 24*60;
					dauer = bis - von;
					this.dauerPicker.setMinutesOfDay(dauer);
				}

				this.bisPicker.setMinutesOfDay(bis);
			}

			if (listener != null)
				listener.timeIntervalChanged(this, von, bis, dauer);
		}
	}
	
	/**
	 * Keeps the duration shown in the Dauer picker and moves the other end. When the Dauer picker
	 * itself sent the change, that value is already the newly selected one.
	 */
	private void valueChangedDauerFix(ZepTimePicker picker, int hour, int minute)
	{
		boolean von = picker.equals(vonPicker);
		boolean bis = picker.equals(bisPicker);
		boolean dauer = picker.equals(dauerPicker);

		int oldDauer = this.dauerPicker.getSelectedMinutesOfDay();
		int newVon = this.vonPicker.getSelectedMinutesOfDay();
		int newBis = this.bisPicker.getSelectedMinutesOfDay();

		// bei angepasster VonZeit immer Dauerzeit beibehalten
		if (von) {
			// Überschreitet Endzeit 24 Uhr?
			newBis = newVon + oldDauer;
			// The whole interval shifts back: Von 23:45 with Dauer 30 becomes 23:30 to 24:00.
			if (newBis > 24*60) {
				newBis = 24*60;
				newVon = newBis - oldDauer;
			}
		}

		// bei angepasster BISZeit immer Dauerzeit beibehalten
		if (bis) {
			// ist die neue Bis-Zeit > 24:00?
			if (newBis > 24*60)
				newBis = 24*60;
			// Beginnt Startzeit vor Mitternacht?
			newVon = newBis - oldDauer;
			// The same happens at the start: Bis 0:15 with Dauer 30 becomes 0:00 to 0:30.
			if (newVon < 0) {				
				newVon = 0;
				newBis = newVon + oldDauer;
			}
		}

		// bei angepasster Dauer Endzeit zu Startzeit + fixer Dauer
		if (dauer) {
			// Überschreitet Endzeit 24 Uhr?
			newBis = newVon + oldDauer;
			if (newBis > 24*60) {
				newBis = 24*60;
				newVon = newBis - oldDauer;
			}
		}

		// ist die neue Von Zeit über Bis?
		if (picker == this.vonPicker) {
		
			if (newVon > newBis){
				this.bisPicker.setMinutesOfDay(newVon);
				newBis = newVon;
			}

			oldDauer = newBis - newVon;
			this.dauerPicker.setMinutesOfDay(oldDauer);
		}
		
		// All three pickers are rewritten to match the values sent to the listener.
		// NumberPicker.setValue does not fire the change listener, so these writes do not loop
		// back here.
		this.vonPicker.setMinutesOfDay(newVon);
		this.bisPicker.setMinutesOfDay(newBis);
		this.dauerPicker.setMinutesOfDay(oldDauer);

		if (listener != null)
			listener.timeIntervalChanged(this, newVon, newBis, oldDauer);
	
	}

	/**
	 * Runs the same adjustment as a user change, so the other pickers follow and the listener
	 * fires.
	 */
	public void setVon(int von) {
		this.vonPicker.setMinutesOfDay(von);
		valueChanged(vonPicker, TimeHelper.getHours(von), TimeHelper.getMinutes(von));
	}

	public void setBis(int bis) {
		this.bisPicker.setMinutesOfDay(bis);
		valueChanged(bisPicker, TimeHelper.getHours(bis), TimeHelper.getMinutes(bis));
	}

	public int getVon() {
		return this.vonPicker.getSelectedMinutesOfDay();
	}

	public int getBis() {
		return this.bisPicker.getSelectedMinutesOfDay();
	}

	public int getDauer() {
		return this.dauerPicker.getSelectedMinutesOfDay();
	}
	
	
	public void setOnTimeIntervalSelectionChangedListener(
			OnTimeIntervalSelectionChangedListener listener) {
		this.listener = listener;
	}

	public interface OnTimeIntervalSelectionChangedListener {
		void timeIntervalChanged(ZepTimeIntervalPicker sender, int von, int bis,
				int dauer);
	}

	public boolean isDauerFix() {
		return mDauerFix;
	}

	/**
	 * Takes effect on the next change; the pickers are not re-aligned here.
	 */
	public void setDauerFix(boolean mDauerFix) {
		this.mDauerFix = mDauerFix;
	}

}
