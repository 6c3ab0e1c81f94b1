/*
 * A compound row showing a title and a read-only text value, inflated from its own layout. The
 * title is read from the first attribute of the BooleanSelector styleable. The value text is saved
 * and restored in a Bundle keyed by the view id, with the LinearLayout state nested inside.
 */
package de.torletec.zep2.view.components.selector;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennedor.R;

public class StringSelector extends LinearLayout {

	TextView txtValue;
	TextView txtTitle;

	public StringSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = getContext().obtainStyledAttributes(attrs,R.styleable.BooleanSelector);
		String title = a.getString(0);
		a.recycle();
		inflate(context, R.layout.component_string_selector, this);
		txtTitle = (TextView) findViewById(R.id.txtSelectorTitle);
		txtTitle.setText(title);
		txtValue = (TextView) findViewById(R.id.txtValue);
	}

	public String getValue() {
		// The TextView never returns null text, so this gives an empty string when no value is
		// set.
		return txtValue.getText().toString();
	}

	public void setValue(String value) {
		txtValue.setText(value);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("instanceState", super.onSaveInstanceState());
		bundle.putString(this.getId() + "_value", getValue());
		return bundle;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			// A missing key yields null, which clears the text; the nested super state is restored
			// afterwards.
			setValue(bundle.getString(this.getId() + "_value"));
			super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		// LinearLayout does not cascade the enabled state, so both child views are updated
		// explicitly.
		super.setEnabled(enabled);
		txtValue.setEnabled(enabled);
		txtTitle.setEnabled(enabled);
	}

}
