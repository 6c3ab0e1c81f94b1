/*
 * Wraps layout component_picker_time2, a RelativeLayout root holding two NumberPickers and a
 * TextView, exposing them as final fields. inflate builds the tree and hands the root to bind.
 * bind looks up picker1, picker2 and txtPickerLabel in that order and returns a binding only when
 * every one is found. Otherwise it throws a NullPointerException naming the ID that was not found.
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

public final class ComponentPickerTime2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NumberPicker picker1;

  @NonNull
  public final NumberPicker picker2;

  @NonNull
  public final TextView txtPickerLabel;

  private ComponentPickerTime2Binding(@NonNull RelativeLayout rootView,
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
  public static ComponentPickerTime2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and attaching is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPickerTime2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than parent;
    // attaching happens separately, and needs a non-null parent.
    View root = inflater.inflate(R.layout.component_picker_time2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPickerTime2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the first missing view is reported: with picker2 absent, id holds picker2's ID at the
    // break and txtPickerLabel is never looked up.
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ComponentPickerTime2Binding((RelativeLayout) rootView, picker1, picker2,
          txtPickerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
