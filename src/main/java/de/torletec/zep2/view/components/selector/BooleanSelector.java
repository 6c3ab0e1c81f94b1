/*
 * A compound row made of a title and a switch, inflated from its own layout, with the title taken
 * from the first BooleanSelector styleable attribute. A tap anywhere on the row toggles the
 * switch. Every change of the switch state, whether from a tap, setValue or restore, goes through
 * onClicked to the optional OnValueSelectedListener. The checked state is saved in a Bundle keyed
 * by the view id, together with the LinearLayout state.
 */
package de.torletec.zep2.view.components.selector;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.rennedor.R;

public class BooleanSelector extends LinearLayout {

	Switch swValue;
	TextView txtTitle;
	
	OnValueSelectedListener mValueSelectedListener;

	public BooleanSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = getContext().obtainStyledAttributes(attrs,R.styleable.BooleanSelector);
		String title = a.getString(0);
		a.recycle();
		inflate(context, R.layout.component_boolean_selector, this);
		txtTitle = (TextView) findViewById(R.id.txtBooleanSelectorTitle);
		txtTitle.setText(title);
		swValue = (Switch) findViewById(R.id.swBooleanSelectorValue);
		swValue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton compoundButton,
					boolean checked) {
				onClicked(checked);
			}
		});
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggling goes through the switch, so its change listener fires and the value
				// listener is notified the same way as for a direct switch tap.
				swValue.toggle();
			}
		});
	}

	public boolean getValue() {
		return isChecked();
	}

	/**
	 * setChecked on the switch fires its change listener when the state really changes, so
	 * programmatic changes also reach the value listener.
	 */
	public void setValue(boolean value) {
		setChecked(value);
	}

	public boolean isChecked() {
		return swValue.isChecked();
	}

	public void setChecked(boolean value) {
		swValue.setChecked(value);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("instanceState", super.onSaveInstanceState());
		// The key contains the view id, for example id 42 gives "42_value"; the super state is
		// nested under "instanceState".
		bundle.putBoolean(this.getId() + "_value", isChecked());
		return bundle;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			// A missing key reads as false, so the switch is unchecked. The nested super state is
			// restored afterwards.
			setChecked(bundle.getBoolean(this.getId() + "_value"));
			super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// LinearLayout does not pass enabled state to its children, so the switch and title are
		// set explicitly; this also gives the title its disabled look.
		swValue.setEnabled(enabled);
		txtTitle.setEnabled(enabled);
	}

	private void onClicked(boolean value) {
		if (mValueSelectedListener!=null){
			if (mValueSelectedListener!=this){
				mValueSelectedListener.valueSelected(value);
			}
		}
	}
	
	public void setOnValueSelectedListener(OnValueSelectedListener l){
		this.mValueSelectedListener = l;
	}
	
	public interface OnValueSelectedListener {
		public void valueSelected(boolean value);
	}

}
