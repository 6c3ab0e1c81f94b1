/*
 * Binds layout component_selector_reise, a LinearLayout root holding one ImageView and five
 * TextViews exposed as final fields. Both inflate overloads build the tree and call bind. bind
 * looks up the six children in declaration order and constructs the binding only when every one is
 * found. If a child is missing, it throws a NullPointerException naming the first missing ID.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class ComponentSelectorReiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgReiseTyp;

  @NonNull
  public final TextView txtFahrzeug;

  @NonNull
  public final TextView txtKm;

  @NonNull
  public final TextView txtMitfahrer;

  @NonNull
  public final TextView txtPrivat;

  @NonNull
  public final TextView txtStartZiel;

  private ComponentSelectorReiseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgReiseTyp, @NonNull TextView txtFahrzeug, @NonNull TextView txtKm,
      @NonNull TextView txtMitfahrer, @NonNull TextView txtPrivat, @NonNull TextView txtStartZiel) {
    this.rootView = rootView;
    this.imgReiseTyp = imgReiseTyp;
    this.txtFahrzeug = txtFahrzeug;
    this.txtKm = txtKm;
    this.txtMitfahrer = txtMitfahrer;
    this.txtPrivat = txtPrivat;
    this.txtStartZiel = txtStartZiel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSelectorReiseBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it is detached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSelectorReiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent; the later
    // addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.component_selector_reise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSelectorReiseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id follows the lookup in progress; if txtKm is missing, the break leaves id on txtKm's ID
    // and the last three lookups never run.
    missingId: {
      id = R.id.imgReiseTyp;
      // The assignment casts the found view to ImageView, so a different view type under this ID
      // throws a ClassCastException.
      ImageView imgReiseTyp = ViewBindings.findChildViewById(rootView, id);
      if (imgReiseTyp == null) {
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

      id = R.id.txtPrivat;
      TextView txtPrivat = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivat == null) {
        break missingId;
      }

      id = R.id.txtStartZiel;
      TextView txtStartZiel = ViewBindings.findChildViewById(rootView, id);
      if (txtStartZiel == null) {
        break missingId;
      }

      // Reached only after all six views were found; the root must be a LinearLayout.
      return new ComponentSelectorReiseBinding((LinearLayout) rootView, imgReiseTyp, txtFahrzeug,
          txtKm, txtMitfahrer, txtPrivat, txtStartZiel);
    }
    // The message carries the full resource name of the missing ID, for example ending in
    // id/txtKm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
