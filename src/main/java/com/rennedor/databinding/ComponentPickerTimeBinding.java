/*
 * Wraps layout component_picker_time, whose RelativeLayout root contains two NumberPickers and a
 * label TextView, so callers use fields instead of repeated lookups. Either inflate overload
 * creates the tree and passes it to bind. bind looks up the three children by ID and constructs
 * the binding once all are present. A missing child ends bind with a NullPointerException that
 * names its ID.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class ComponentPickerTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NumberPicker picker1;

  @NonNull
  public final NumberPicker picker2;

  @NonNull
  public final TextView txtPickerLabel;

  private ComponentPickerTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull NumberPicker picker1, @NonNull NumberPicker picker2,
      @NonNull TextView txtPickerLabel) {
    this.rootView = rootView;
    this.picker1 = picker1;
    this.picker2 = picker2;
    this.txtPickerLabel = txtPickerLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPickerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives the inflater no parent, so the root is created detached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPickerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; it returns the inflated root, which bind expects. addView
    // runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.component_picker_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPickerTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps past the constructor to the error below, with id still holding the
    // ID searched last, so the message names exactly the view that was missing.
    missingId: {
      id = R.id.picker1;
      NumberPicker picker1 = ViewBindings.findChildViewById(rootView, id);
      if (picker1 == null) {
        break missingId;
      }

      id = R.id.picker2;
      NumberPicker picker2 = ViewBindings.findChildViewById(rootView, id);
      if (picker2 == null) {
        break missingId;
      }

      id = R.id.txtPickerLabel;
      TextView txtPickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPickerLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ComponentPickerTimeBinding((RelativeLayout) rootView, picker1, picker2,
          txtPickerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
