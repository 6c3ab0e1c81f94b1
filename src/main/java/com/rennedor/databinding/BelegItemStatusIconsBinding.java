/*
 * Wraps the beleg_item_status_icons layout. It exposes its LinearLayout root, an ImageView for the
 * attachment and a TextView, both found under the root by id. inflate inflates the layout and
 * hands it to bind. bind checks imgAttachment first and then txtLeistungsdatum, and throws on the
 * first one missing. A returned binding therefore always holds both views.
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

public final class BelegItemStatusIconsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAttachment;

  @NonNull
  public final TextView txtLeistungsdatum;

  private BelegItemStatusIconsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAttachment, @NonNull TextView txtLeistungsdatum) {
    this.rootView = rootView;
    this.imgAttachment = imgAttachment;
    this.txtLeistungsdatum = txtLeistungsdatum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BelegItemStatusIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelegItemStatusIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater returns the layout root; attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.beleg_item_status_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelegItemStatusIconsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // A break leaves id at the view that was not found. If neither view exists, the message names
    // imgAttachment, because it is checked first.
    missingId: {
      id = R.id.imgAttachment;
      ImageView imgAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imgAttachment == null) {
        break missingId;
      }

      id = R.id.txtLeistungsdatum;
      // A view with this id that is not a TextView fails on assignment with a ClassCastException
      // rather than the missing-view message.
      TextView txtLeistungsdatum = ViewBindings.findChildViewById(rootView, id);
      if (txtLeistungsdatum == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new BelegItemStatusIconsBinding((LinearLayout) rootView, imgAttachment,
          txtLeistungsdatum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
