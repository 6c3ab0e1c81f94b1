/*
 * Binds the projektzeiten_liste_pause_item layout: a FrameLayout root holding five required
 * TextViews. inflate creates the tree and hands it to bind, which looks up the views by id in
 * order. bind constructs the binding only when all five are found; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class ProjektzeitenListePauseItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtBis;

  @NonNull
  public final TextView txtDauer;

  @NonNull
  public final TextView txtPause;

  @NonNull
  public final TextView txtTimeSeparator;

  @NonNull
  public final TextView txtVon;

  private ProjektzeitenListePauseItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtBis, @NonNull TextView txtDauer, @NonNull TextView txtPause,
      @NonNull TextView txtTimeSeparator, @NonNull TextView txtVon) {
    this.rootView = rootView;
    this.txtBis = txtBis;
    this.txtDauer = txtDauer;
    this.txtPause = txtPause;
    this.txtTimeSeparator = txtTimeSeparator;
    this.txtVon = txtVon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjektzeitenListePauseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the returned view is the item's own root. If parent is
   * given, it only supplies layout params unless attachToParent is true; in that case parent must
   * be non-null, since the root is then added to it.
   */
  @NonNull
  public static ProjektzeitenListePauseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.projektzeiten_liste_pause_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjektzeitenListePauseItemBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup so that, after a break, it names the view that was not
    // found. For example, if txtDauer is missing, txtBis succeeds, id becomes R.id.txtDauer, that
    // lookup returns null, and that id's name goes into the message.
    int id;
    missingId: {
      id = R.id.txtBis;
      TextView txtBis = ViewBindings.findChildViewById(rootView, id);
      if (txtBis == null) {
        break missingId;
      }

      id = R.id.txtDauer;
      TextView txtDauer = ViewBindings.findChildViewById(rootView, id);
      if (txtDauer == null) {
        break missingId;
      }

      id = R.id.txtPause;
      TextView txtPause = ViewBindings.findChildViewById(rootView, id);
      if (txtPause == null) {
        break missingId;
      }

      id = R.id.txtTimeSeparator;
      TextView txtTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeSeparator == null) {
        break missingId;
      }

      id = R.id.txtVon;
      TextView txtVon = ViewBindings.findChildViewById(rootView, id);
      if (txtVon == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all five lookups succeed, and it throws
      // ClassCastException if the root has another type.
      return new ProjektzeitenListePauseItemBinding((FrameLayout) rootView, txtBis, txtDauer,
          txtPause, txtTimeSeparator, txtVon);
    }
    // Reached only through a break; the resource name of the failed id makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
