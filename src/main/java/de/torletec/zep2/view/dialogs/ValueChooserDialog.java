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

import java.util.ArrayList;
import java.util.List;

/**
 * provides a dialog where a value from a given list
 * of values may be selected.
 */
public class ValueChooserDialog extends DialogFragment {
  
  /**
   * Log tag for selection messages.
   */
  final static String TAG="ValueChooserDialog";
  ArrayAdapter<String> mAdapter;
  String mTitle;
  String mSelectedValue;
  List<String> mValues;
  ListView mListView;
  
  /**
   * callback to be notified of selected value
   */
  public static interface OnValueSelectedListener {
    void onValueSelected(String value);
  }

  OnValueSelectedListener onValueSelectedListener;
  
  /*
   * Empty constructor is required for DialogFragment
   * Make sure not to add arguments to the constructor
   */
  public ValueChooserDialog() {
    
  }
  
  /**
   * setup the dialog with title, the list of values
   * as well as the name of the currently selected value
   */
  public ValueChooserDialog setup(String title, List<String> values, String selectedValue) {
    mTitle = title;
    mValues = values;
    mSelectedValue = selectedValue;
    return this; // to support chaining
  }

  
  @Override
  public View onCreateView(LayoutInflater inflater, 
                           ViewGroup container, 
                           Bundle savedInstanceState) {

    // call super!!!
    super.onCreateView(inflater, container, savedInstanceState);

    if (savedInstanceState != null && mValues == null) {
      mTitle = savedInstanceState.getString("title");
      mValues = savedInstanceState.getStringArrayList("values");
      mSelectedValue = savedInstanceState.getString("selectedValue");
    }
    
    // set the title
    super.getDialog().setTitle(mTitle);
    
    Activity activity = getActivity();

    View result = inflater.inflate( R.layout.dialog_value_chooser_fragment, container, false);

    mListView = (ListView) result.findViewById(R.id.idListView);

    // The adapter displays the caller's list itself.
    mAdapter = 
        new ArrayAdapter<String>(
            activity,
            android.R.layout.simple_list_item_1,
            mValues);
    
    mListView.setAdapter(mAdapter);
    
    mListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long ident) {
          // here we automatically dismiss the dialog
          String selectedItem = (String) adapter.getItemAtPosition(position);
          Log.i(TAG, "Selected: "+selectedItem);
          // notify listener
          if (onValueSelectedListener != null) {
            // With no listener the choice is only logged. The dialog still closes either way.
            onValueSelectedListener.onValueSelected(selectedItem);
          }
          // auto dismiss
          dismiss();
        }
    });

    if (mSelectedValue != null) {
      // indexOf matches by equals and takes the first hit when there are duplicates. An unknown or
      // null selected value leaves the list unscrolled.
      int index = mValues.indexOf(mSelectedValue);
      if (index>=0) {
        mListView.setSelection(index);
      }
    }

    return result;
  }

 
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("title", mTitle);
    if (mValues != null) {
      outState.putStringArrayList("values", new ArrayList<String>(mValues));
    }
    outState.putString("selectedValue", mSelectedValue);
  }

  public ValueChooserDialog setOnValueSelectedListener(OnValueSelectedListener listener) {
    this.onValueSelectedListener = listener;
    return this;
  }
  
}
