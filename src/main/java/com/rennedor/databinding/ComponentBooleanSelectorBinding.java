/*
 * Binds the component_boolean_selector layout: a FrameLayout root with a Switch and a title
 * TextView. bind resolves both children in turn and either builds the holder or throws, naming the
 * first ID absent. inflate is a front end that creates the tree and calls bind.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class ComponentBooleanSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Switch swBooleanSelectorValue;

  @NonNull
  public final TextView txtBooleanSelectorTitle;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private ComponentBooleanSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull Switch swBooleanSelectorValue, @NonNull TextView txtBooleanSelectorTitle) {
    this.rootView = rootView;
    this.swBooleanSelectorValue = swBooleanSelectorValue;
    this.txtBooleanSelectorTitle = txtBooleanSelectorTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBooleanSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentBooleanSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, supplies layout params only; attaching is handled separately
    // below.
    View root = inflater.inflate(R.layout.component_boolean_selector, parent, false);
    if (attachToParent) {
      // If attachToParent is true, the parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentBooleanSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The Switch is checked first: with both children absent, id stays
      // R.id.swBooleanSelectorValue and the title is never searched.
      id = R.id.swBooleanSelectorValue;
      Switch swBooleanSelectorValue = ViewBindings.findChildViewById(rootView, id);
      if (swBooleanSelectorValue == null) {
        break missingId;
      }

      // The title is looked up only after the Switch has been found.
      id = R.id.txtBooleanSelectorTitle;
      TextView txtBooleanSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBooleanSelectorTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ComponentBooleanSelectorBinding((FrameLayout) rootView, swBooleanSelectorValue,
          txtBooleanSelectorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the full "package:id/name" resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
