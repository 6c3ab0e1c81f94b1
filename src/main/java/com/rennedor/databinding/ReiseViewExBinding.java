/*
 * Binds the reise_view_ex layout, a FrameLayout root with one ImageView and five TextViews.
 * inflate produces the view tree and passes its root to bind. bind resolves the six children in
 * field order and constructs the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing ID. Every field is final and is set once by the
 * private constructor.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class ReiseViewExBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgReise;

  @NonNull
  public final TextView txtFahrzeug;

  @NonNull
  public final TextView txtKm;

  @NonNull
  public final TextView txtMitfahrer;

  @NonNull
  public final TextView txtStart;

  @NonNull
  public final TextView txtZiel;

  private ReiseViewExBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgReise,
      @NonNull TextView txtFahrzeug, @NonNull TextView txtKm, @NonNull TextView txtMitfahrer,
      @NonNull TextView txtStart, @NonNull TextView txtZiel) {
    this.rootView = rootView;
    this.imgReise = imgReise;
    this.txtFahrzeug = txtFahrzeug;
    this.txtKm = txtKm;
    this.txtMitfahrer = txtMitfahrer;
    this.txtStart = txtStart;
    this.txtZiel = txtZiel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReiseViewExBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the result is detached and the root receives no container-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReiseViewExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so root stays the inflated FrameLayout that
    // bind casts; attaching happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.reise_view_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReiseViewExBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The ID is recorded before each lookup, so the error path knows which one failed. For
    // example, a missing txtStart breaks out after four successful lookups, with id equal to
    // R.id.txtStart.
    missingId: {
      id = R.id.imgReise;
      ImageView imgReise = ViewBindings.findChildViewById(rootView, id);
      if (imgReise == null) {
        break missingId;
      }

      id = R.id.txtFahrzeug;
      TextView txtFahrzeug = ViewBindings.findChildViewById(rootView, id);
      if (txtFahrzeug == null) {
        break missingId;
      }

      id = R.id.txtKm;
      TextView txtKm = ViewBindings.findChildViewById(rootView, id);
      if (txtKm == null) {
        break missingId;
      }

      id = R.id.txtMitfahrer;
      TextView txtMitfahrer = ViewBindings.findChildViewById(rootView, id);
      if (txtMitfahrer == null) {
        break missingId;
      }

      id = R.id.txtStart;
      TextView txtStart = ViewBindings.findChildViewById(rootView, id);
      if (txtStart == null) {
        break missingId;
      }

      id = R.id.txtZiel;
      TextView txtZiel = ViewBindings.findChildViewById(rootView, id);
      if (txtZiel == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast requires the layout root to
      // be a FrameLayout.
      return new ReiseViewExBinding((FrameLayout) rootView, imgReise, txtFahrzeug, txtKm,
          txtMitfahrer, txtStart, txtZiel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
