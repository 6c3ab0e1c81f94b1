/*
 * Binds layout component_picker_timeinterval, a GridLayout root with three ZepTimePicker children
 * stored as bisPicker, dauerPicker and vonPicker. inflate creates the tree and calls bind, which
 * finds each child by ID. bind builds the binding only when all three exist and otherwise throws a
 * NullPointerException naming the first missing ID. Fields are final, so the binding always refers
 * to the one tree it was built from.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

import de.torletec.zep2.view.components.picker.ZepTimePicker;

public final class ComponentPickerTimeintervalBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final ZepTimePicker bisPicker;

  @NonNull
  public final ZepTimePicker dauerPicker;

  @NonNull
  public final ZepTimePicker vonPicker;

  private ComponentPickerTimeintervalBinding(@NonNull GridLayout rootView,
      @NonNull ZepTimePicker bisPicker, @NonNull ZepTimePicker dauerPicker,
      @NonNull ZepTimePicker vonPicker) {
    this.rootView = rootView;
    this.bisPicker = bisPicker;
    this.dauerPicker = dauerPicker;
    this.vonPicker = vonPicker;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPickerTimeintervalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPickerTimeintervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the GridLayout root itself; attaching
    // afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.component_picker_timeinterval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPickerTimeintervalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run bisPicker, dauerPicker, then vonPicker; if dauerPicker is absent, id holds its
    // ID at the break and vonPicker is not searched.
    missingId: {
      id = R.id.bisPicker;
      // The found view is cast to ZepTimePicker on assignment, so a view of another type under
      // this ID fails with a ClassCastException rather than returning null.
      ZepTimePicker bisPicker = ViewBindings.findChildViewById(rootView, id);
      if (bisPicker == null) {
        break missingId;
      }

      id = R.id.dauerPicker;
      ZepTimePicker dauerPicker = ViewBindings.findChildViewById(rootView, id);
      if (dauerPicker == null) {
        break missingId;
      }

      id = R.id.vonPicker;
      ZepTimePicker vonPicker = ViewBindings.findChildViewById(rootView, id);
      if (vonPicker == null) {
        break missingId;
      }

      // The cast requires the layout root to be a GridLayout.
      return new ComponentPickerTimeintervalBinding((GridLayout) rootView, bisPicker, dauerPicker,
          vonPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
