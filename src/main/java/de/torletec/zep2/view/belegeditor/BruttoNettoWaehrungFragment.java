/*
 * Pairs a currency selector and a gross/net selector from bruttonettowaehrung_fragment, and
 * reports their changes to at most one listener each. A click on the currency selector opens
 * WaehrungChooserDialog. Its choice goes through setWaehrung, which updates the selector and
 * notifies only when the currency differs. A gross/net change made in the selector is always
 * reported. The currency label comes from a layout attribute read in onInflate, before the view is
 * built. The getters and setters need onCreateView to have run.
 */
package de.torletec.zep2.view.belegeditor;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennedor.R;

import de.torletec.zep2.db.model.Waehrung;
import de.torletec.zep2.view.belegeditor.selector.BruttoNettoSelector;
import de.torletec.zep2.view.belegeditor.selector.WaehrungModelSelector;
import de.torletec.zep2.view.dialogs.ModelChooserDialog;
import de.torletec.zep2.view.dialogs.WaehrungChooserDialog;

/**
 * <p>
 * Fragment, welches Werkzeug zur Auswahl der Währung und Brutto/Netto enthält.
 * </p>
 * <p>
 * Der Titel der Währungsauswahl wird über das Layout-Attribut
 * <code>sectionHeaderTitle</code> gesetzt.
 * </p>
 */

public class BruttoNettoWaehrungFragment extends Fragment {
	final static String TAG = "BruttoNettoWaehrungFragment";
	final static boolean DEBUG = true;

	/**
	 * Stays null unless the layout attribute is present. onInflate fills it before onCreateView
	 * passes it to the currency selector as its label.
	 */
	String mSectionHeaderTitle = null;

	WaehrungModelSelector selWaehrung;

	BruttoNettoSelector selBruttoNetto;

	interface OnWaehrungSelectedListener {
		void onWaehrungSelected(BruttoNettoWaehrungFragment source, Waehrung waehrung);
	}

	interface OnBruttoNettoSelectedListener {
		void onBruttoNettoSelected(BruttoNettoWaehrungFragment source, String bruttoNetto);
	}


	/**
	 * Each holds one listener. Setting a new one replaces the old, and null means no notification
	 * is sent.
	 */
	OnWaehrungSelectedListener mOnWaehrungSelectedListener;
    OnBruttoNettoSelectedListener mOnBruttoNettoSelectedListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (DEBUG) Log.i(TAG, "onCreateView");
		View view = inflater.inflate(R.layout.bruttonettowaehrung_fragment, container, false);

		selWaehrung = (WaehrungModelSelector) view.findViewById(R.id.selWaehrung);
		selBruttoNetto = (BruttoNettoSelector) view.findViewById(R.id.selBruttoNetto);

		selWaehrung.setLabel(mSectionHeaderTitle);

		selWaehrung.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WaehrungChooserDialog waehrungChooserDialog = new WaehrungChooserDialog();
				// The dialog's choice goes through setWaehrung, so choosing the currency already
				// shown sends no notification.
				waehrungChooserDialog.setOnValueSelectedListener(new ModelChooserDialog.OnValueSelectedListener<Waehrung>() {

					@Override
					public void onValueSelected(Waehrung item) {
						setWaehrung(item);
					}
				});
				waehrungChooserDialog.show(getFragmentManager(), "waehrung");
			}
		});

		// A change made in the selector is always reported, with no comparison to the previous
		// value.
		selBruttoNetto.setOnBruttoNettoChangedListener(new BruttoNettoSelector.OnBruttoNettoChangedListener() {

			@Override
			public void onBruttoNettoChanged(BruttoNettoSelector source, String bruttoNetto) {
				setBruttoNetto(bruttoNetto, true);
			}
		});

		return view;
	}

	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);

		// Index 0 is the first attribute of this styleable. The array must be recycled once it has
		// been read.
		TypedArray a = activity.obtainStyledAttributes(attrs, R.styleable.BruttoNettoWaehrungFragment);

		CharSequence value = a.getText(0);
		if (value != null) mSectionHeaderTitle = value.toString();

		a.recycle();
	}

	/**
	 * Needs onCreateView to have run, since selWaehrung is assigned there.
	 */
	public Waehrung getWaehrung() {
		return selWaehrung.getWaehrung();
	}

	public void setWaehrung(Waehrung waehrung) {
		// Only a change notifies: the listener sets the value back here, so null on an empty
		// selector (no currencies stored) must not count as one.
		if ((getWaehrung() == null) ? (waehrung != null) : (!getWaehrung().equals(waehrung))) {
			selWaehrung.setWaehrung(waehrung);
			if (mOnWaehrungSelectedListener != null) {
				mOnWaehrungSelectedListener.onWaehrungSelected(this, waehrung);
			}
		}
	}
	
	/**
	 * Passing false sets the value without reporting it back to the listener.
	 */
	public void setBruttoNetto(String bruttoNetto, boolean notifyChangeListener) {
	    selBruttoNetto.setBruttoNetto(bruttoNetto);
	    if (notifyChangeListener) {
	        if (mOnBruttoNettoSelectedListener != null) {
	             mOnBruttoNettoSelectedListener.onBruttoNettoSelected(this, bruttoNetto);
	        }
	    }
	}
	
	public String getBruttoNetto() {
	    // Only "B" or "N" come back, whatever string was passed to setBruttoNetto.
	    return selBruttoNetto.isBrutto()?"B":"N";
	}

	public void setOnWaehrungSelectedListener(OnWaehrungSelectedListener listener) {
		mOnWaehrungSelectedListener = listener;
	}

	public void setOnBruttoNettoSelectedListener(OnBruttoNettoSelectedListener listener) {
	    mOnBruttoNettoSelectedListener = listener;
	}
}
