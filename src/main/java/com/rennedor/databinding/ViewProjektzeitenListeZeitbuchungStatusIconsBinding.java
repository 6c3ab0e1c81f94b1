/*
 * Inflates a layout with two icons and one text label and binds them as public fields. Every
 * inflate path goes through bind, which checks the three children in order and throws on the first
 * that is absent. A binding exists only when all three were found, so its fields are never null.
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

public final class ViewProjektzeitenListeZeitbuchungStatusIconsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFakturierbar;

  @NonNull
  public final ImageView imgReise;

  @NonNull
  public final TextView txtArbeitsort;

  private ViewProjektzeitenListeZeitbuchungStatusIconsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFakturierbar, @NonNull ImageView imgReise,
      @NonNull TextView txtArbeitsort) {
    this.rootView = rootView;
    this.imgFakturierbar = imgFakturierbar;
    this.imgReise = imgReise;
    this.txtArbeitsort = txtArbeitsort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProjektzeitenListeZeitbuchungStatusIconsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and attach false, the returned root is detached and has default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProjektzeitenListeZeitbuchungStatusIconsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_projektzeiten_liste_zeitbuchung_status_icons, parent, false);
    if (attachToParent) {
      // Adds the root by hand because inflation above was told not to attach; a null parent here
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProjektzeitenListeZeitbuchungStatusIconsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run imgFakturierbar, imgReise, txtArbeitsort. If both icons exist but the label does
    // not, the break leaves id at R.id.txtArbeitsort and that name goes into the exception.
    missingId: {
      id = R.id.imgFakturierbar;
      ImageView imgFakturierbar = ViewBindings.findChildViewById(rootView, id);
      if (imgFakturierbar == null) {
        break missingId;
      }

      id = R.id.imgReise;
      ImageView imgReise = ViewBindings.findChildViewById(rootView, id);
      if (imgReise == null) {
        break missingId;
      }

      id = R.id.txtArbeitsort;
      TextView txtArbeitsort = ViewBindings.findChildViewById(rootView, id);
      if (txtArbeitsort == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ViewProjektzeitenListeZeitbuchungStatusIconsBinding((LinearLayout) rootView,
          imgFakturierbar, imgReise, txtArbeitsort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
