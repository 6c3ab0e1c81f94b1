/*
 * Binds layout component_selector_zeit, whose FrameLayout root holds two required TextViews,
 * txtDauer and txtVonBis. inflate builds the tree and passes the root to bind. bind looks up
 * txtDauer first, then txtVonBis, and constructs the binding only when both are found. When either
 * is missing, it throws a NullPointerException naming that ID.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class ComponentSelectorZeitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtDauer;

  @NonNull
  public final TextView txtVonBis;

  private ComponentSelectorZeitBinding(@NonNull FrameLayout rootView, @NonNull TextView txtDauer,
      @NonNull TextView txtVonBis) {
    this.rootView = rootView;
    this.txtDauer = txtDauer;
    this.txtVonBis = txtVonBis;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSelectorZeitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSelectorZeitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot stays false; attaching is separate
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.component_selector_zeit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSelectorZeitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If txtDauer is missing, id still holds its ID at the break and txtVonBis is never looked up,
    // so only the first absent view is named.
    missingId: {
      id = R.id.txtDauer;
      TextView txtDauer = ViewBindings.findChildViewById(rootView, id);
      if (txtDauer == null) {
        break missingId;
      }

      id = R.id.txtVonBis;
      TextView txtVonBis = ViewBindings.findChildViewById(rootView, id);
      if (txtVonBis == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other type fails with a
      // ClassCastException.
      return new ComponentSelectorZeitBinding((FrameLayout) rootView, txtDauer, txtVonBis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
