/*
 * Shows a time interval as a from-to text and a duration, and lets the user change it through an
 * interval picker dialog opened by tapping the view. Each setter stores von and/or bis and then
 * rewrites both labels. When the duration-entry setting is on, the from-to label shows a fixed
 * string instead of the interval. A modified flag records whether the dialog changed the stored
 * values.
 */
package de.torletec.zep2.view.projektzeiteditor.selector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.util.ZepFormatter;
import de.torletec.zep2.view.components.picker.ZepTimeIntervalPicker;
import de.torletec.zep2.view.dialogs.TimeIntervalPickerDialog;

public class ZeitSelector extends FrameLayout implements TimeIntervalPickerDialog.OnTimeIntervalSetListener {

	TextView txtVonBis, txtDauer;	
	/**
	 * von and bis start at 0 until a setter or a dialog result sets them.
	 */
	int von;
	int bis;	
	boolean modified;
	/**
	 * Read once in the constructor, so a later change to the setting only affects selectors
	 * created after it.
	 */
	boolean mErfassungPerDauer;
	
	public ZeitSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.component_selector_zeit, this);
		txtVonBis = (TextView) findViewById(R.id.txtVonBis);
		txtDauer = (TextView) findViewById(R.id.txtDauer);
		
		mErfassungPerDauer = ZepSettings.getZepErfassungPerDauer();
		
		setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				showZeitDialog();
			}
		});
		// Only onTimeIntervalSet and setModified change this flag. The plain setters never mark
		// the selector as modified.
		modified = false;
	}
	
	public boolean isModifed() {
		return modified;
	}
	
	public void setModified(boolean modified) {
		this.modified = modified;
	}
	
	public int getVon() {
		return von;
	}
	
	/**
	 * The label is formatted with the current bis, so setting von and then bis shows an interval
	 * built from the old bis in between. setVonBis updates both values before formatting.
	 */
	public void setVon(int von) {
		this.von = von;		
		if (mErfassungPerDauer) {
			txtVonBis.setText(R.string.strDauer);
		}
		else {
			txtVonBis.setText(ZepFormatter.formatZeitVonBis(von, bis));
		}
		txtDauer.setText(ZepFormatter.formatDauer(getDauer()));
	}

	public int getBis() {
		return bis;
	}
	
	public void setBis(int bis) {
		this.bis = bis;
		if (mErfassungPerDauer) {
			txtVonBis.setText(R.string.strDauer);
		}
		else {
			txtVonBis.setText(ZepFormatter.formatZeitVonBis(von, bis));
		}
		txtDauer.setText(ZepFormatter.formatDauer(getDauer()));		
	}
	
	public void setVonBis(int von, int bis) {
		this.von = von;
		this.bis = bis;
		if (mErfassungPerDauer) {
			txtVonBis.setText(R.string.strDauer);
		}
		else {
			txtVonBis.setText(ZepFormatter.formatZeitVonBis(von, bis));
		}
		txtDauer.setText(ZepFormatter.formatDauer(getDauer()));				
	}
	
	/**
	 * A plain difference with no wrap-around. For example, von 480 and bis 510 give 30, and a bis
	 * below von gives a negative result.
	 */
	public int getDauer() {
		return bis - von;
	}
	
	/**
	 * Each time it opens, the dialog reads the wheel count and raster from the current settings
	 * and starts at the stored von and bis. Its result comes back through onTimeIntervalSet.
	 */
	public void showZeitDialog() {
		TimeIntervalPickerDialog timeIntervalPickerDialog = new TimeIntervalPickerDialog(getContext());
		timeIntervalPickerDialog.setWheels(ZepSettings.getAppNumberOfWheels());
		timeIntervalPickerDialog.setRaster(ZepSettings.getZepRaster());
		timeIntervalPickerDialog.setVonBis(von, bis);
		timeIntervalPickerDialog.setOnTimeIntervalSetListener(this);
		timeIntervalPickerDialog.show();
	}

	@Override
	public void onTimeIntervalSet(ZepTimeIntervalPicker view, int von, int bis, int raster) {
		// This comparison must run before setVonBis overwrites von and bis, or it would always be
		// false. Picking the same interval again keeps an earlier true.
		modified = modified || this.von != von || this.bis != bis;
		setVonBis(von, bis);
	}

}
