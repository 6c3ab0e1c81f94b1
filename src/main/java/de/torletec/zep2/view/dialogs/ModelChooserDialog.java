/*
 * Shows a list of database models in a dialog fragment and reports the item the user taps. setup
 * must be called on each new instance before it is shown, because onCreateView reads the title
 * resource, the list and the preselected value from the fields that setup fills. These values are
 * not stored in the fragment arguments. Tapping an item logs it, passes it to the listener if one
 * is set, and closes the dialog.
 */
package de.torletec.zep2.view.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rennedor.R;

import de.torletec.zep2.db.model.DbBase;

import java.util.List;

/**
 * Standard Dialog zur Auswahl eines Datenbank-Modells aus einer Liste.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ModelChooserDialog<T extends DbBase> extends DialogFragment {
    static final String TAG = "ValueChooserDialog";

    ListView mListView;
    int mTitleResourceId;
    T mSelectedValue;
    List<T> mValues;
    ArrayAdapter<T> mAdapter;
    OnValueSelectedListener onValueSelectedListener;

    /** leerer Constructor. Achtung: Es ist wichtig, dass jeder Dialog einen leeren Constructor hat */
    public ModelChooserDialog() {
    }

    public ModelChooserDialog<T> setup(int titleResourceId, List<T> values, T selectedValue) {
        mTitleResourceId = titleResourceId;
        mValues = values;
        mSelectedValue = selectedValue;

        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        super.getDialog().setTitle(getString(mTitleResourceId));

        Activity activity = getActivity();

        View view = inflater.inflate(R.layout.dialog_value_chooser_fragment, container, false);
        mListView = (ListView) view.findViewById(R.id.idListView);
        // Each row shows the model's toString text in a plain one-line item layout.
        mAdapter = new ArrayAdapter<T>(activity, android.R.layout.simple_list_item_1, mValues);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final T item = (T) parent.getItemAtPosition(position);
                Log.i(TAG, "Selected: " + item.toString());
                if (onValueSelectedListener != null)
                    onValueSelectedListener.onValueSelected(item);
                dismiss();
            }
        });

        // The preselected value is looked up with indexOf, so it must equal an entry of the list
        // by equals. If it is null or not found, the list starts at the top. setSelection only
        // scrolls to that row; it does not tap it or call the listener.
        if (mSelectedValue != null) {
            int n = mValues.indexOf(mSelectedValue);
            if (n >= 0) {
                mListView.setSelection(n);
            }
        }

        return view;
    }

    public ModelChooserDialog setOnValueSelectedListener(OnValueSelectedListener listener) {
        this.onValueSelectedListener = listener;
        return this;
    }

    // interface

    /**
     * Interface um einen Listener zu erstellen, der anwenderbezogene Aktionen zulässt.
     */
    public static interface OnValueSelectedListener<T> {
        void onValueSelected(T value);
    }

}
