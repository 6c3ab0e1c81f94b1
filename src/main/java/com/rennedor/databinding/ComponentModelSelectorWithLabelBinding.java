/*
 * Gives typed access to the views of layout component_model_selector_with_label: a LinearLayout
 * root and three TextViews in final fields. Both inflate overloads build the view tree and pass
 * its root to bind. Code that already holds that root calls bind directly. bind creates the
 * binding only when all three children are found by ID; otherwise it throws a NullPointerException
 * naming the first missing ID.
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

public final class ComponentModelSelectorWithLabelBinding implements ViewBinding {
  /**
   * Stays private and is reached through getRoot, which narrows the declared return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtModelSelectorDescription;

  @NonNull
  public final TextView txtModelSelectorLabel;

  @NonNull
  public final TextView txtModelSelectorTitle;

  private ComponentModelSelectorWithLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtModelSelectorDescription, @NonNull TextView txtModelSelectorLabel,
      @NonNull TextView txtModelSelectorTitle) {
    this.rootView = rootView;
    this.txtModelSelectorDescription = txtModelSelectorDescription;
    this.txtModelSelectorLabel = txtModelSelectorLabel;
    this.txtModelSelectorTitle = txtModelSelectorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentModelSelectorWithLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentModelSelectorWithLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, not parent, and that
    // root is what bind needs; parent must be non-null when attachToParent is true, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.component_model_selector_with_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentModelSelectorWithLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup, so a break leaves it on the ID that failed; with the
    // label view missing, the error names txtModelSelectorLabel and the title is never searched.
    missingId: {
      id = R.id.txtModelSelectorDescription;
      TextView txtModelSelectorDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtModelSelectorDescription == null) {
        break missingId;
      }

      id = R.id.txtModelSelectorLabel;
      TextView txtModelSelectorLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtModelSelectorLabel == null) {
        break missingId;
      }

      id = R.id.txtModelSelectorTitle;
      TextView txtModelSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtModelSelectorTitle == null) {
        break missingId;
      }

      return new ComponentModelSelectorWithLabelBinding((LinearLayout) rootView,
          txtModelSelectorDescription, txtModelSelectorLabel, txtModelSelectorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
