/*
 * Binds the component_model_selector layout: a LinearLayout root with a title TextView and a
 * description TextView. inflate builds the tree, and bind resolves both by ID, returning the
 * holder or throwing for the first absent one. Callers fill the two texts through the public
 * fields.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class ComponentModelSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtModelSelectorDescription;

  @NonNull
  public final TextView txtModelSelectorTitle;

  /**
   * Private, so both fields are non-null in every instance that bind returns.
   */
  private ComponentModelSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtModelSelectorDescription, @NonNull TextView txtModelSelectorTitle) {
    this.rootView = rootView;
    this.txtModelSelectorDescription = txtModelSelectorDescription;
    this.txtModelSelectorTitle = txtModelSelectorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentModelSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentModelSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only shapes layout params; no attaching happens during
    // inflation.
    View root = inflater.inflate(R.layout.component_model_selector, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentModelSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The description is checked before the title; with both absent, the exception names
      // txtModelSelectorDescription.
      id = R.id.txtModelSelectorDescription;
      TextView txtModelSelectorDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtModelSelectorDescription == null) {
        break missingId;
      }

      id = R.id.txtModelSelectorTitle;
      TextView txtModelSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtModelSelectorTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ComponentModelSelectorBinding((LinearLayout) rootView,
          txtModelSelectorDescription, txtModelSelectorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full "package:id/name" resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
