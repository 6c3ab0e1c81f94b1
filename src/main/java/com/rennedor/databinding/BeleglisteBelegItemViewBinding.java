/*
 * Binds the belegliste_beleg_item_view layout: a FrameLayout root holding a BelegStatusView, a
 * Status2View and nine TextViews. inflate produces the tree and passes it to bind. bind checks
 * each child in declaration order, stops at the first absent one and throws with its resource
 * name. Otherwise it returns a holder whose fields never change afterwards. viewBeleg and the
 * private root refer to the same FrameLayout.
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

import de.torletec.zep2.view.belegliste.BelegStatusView;
import de.torletec.zep2.view.projektzeiten.Status2View;

public final class BeleglisteBelegItemViewBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BelegStatusView belegStatusView;

  @NonNull
  public final Status2View status2View;

  @NonNull
  public final TextView txtBelegId;

  @NonNull
  public final TextView txtBelegart;

  @NonNull
  public final TextView txtBemerkung;

  @NonNull
  public final TextView txtBetrag;

  @NonNull
  public final TextView txtBetragPrivat;

  @NonNull
  public final TextView txtDatum;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtProjekt;

  @NonNull
  public final TextView txtVorgang;

  /**
   * Same object as rootView; bind assigns the cast root here rather than searching for it.
   */
  @NonNull
  public final FrameLayout viewBeleg;

  /**
   * Only bind calls this, with thirteen non-null views: the root plus the twelve public fields.
   */
  private BeleglisteBelegItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull BelegStatusView belegStatusView, @NonNull Status2View status2View,
      @NonNull TextView txtBelegId, @NonNull TextView txtBelegart, @NonNull TextView txtBemerkung,
      @NonNull TextView txtBetrag, @NonNull TextView txtBetragPrivat, @NonNull TextView txtDatum,
      @NonNull TextView txtError, @NonNull TextView txtProjekt, @NonNull TextView txtVorgang,
      @NonNull FrameLayout viewBeleg) {
    this.rootView = rootView;
    this.belegStatusView = belegStatusView;
    this.status2View = status2View;
    this.txtBelegId = txtBelegId;
    this.txtBelegart = txtBelegart;
    this.txtBemerkung = txtBemerkung;
    this.txtBetrag = txtBetrag;
    this.txtBetragPrivat = txtBetragPrivat;
    this.txtDatum = txtDatum;
    this.txtError = txtError;
    this.txtProjekt = txtProjekt;
    this.txtVorgang = txtVorgang;
    this.viewBeleg = viewBeleg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeleglisteBelegItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeleglisteBelegItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only supplies layout params; the view is never attached
    // during inflation.
    View root = inflater.inflate(R.layout.belegliste_beleg_item_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeleglisteBelegItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Eleven child lookups precede construction. If both status views exist but txtBelegId does
      // not, id ends as R.id.txtBelegId, and the remaining eight views are never searched.
      id = R.id.belegStatusView;
      // The generic lookup casts on assignment, so a view with this ID but of another class throws
      // ClassCastException instead of counting as missing.
      BelegStatusView belegStatusView = ViewBindings.findChildViewById(rootView, id);
      if (belegStatusView == null) {
        break missingId;
      }

      id = R.id.status2View;
      Status2View status2View = ViewBindings.findChildViewById(rootView, id);
      if (status2View == null) {
        break missingId;
      }

      id = R.id.txtBelegId;
      TextView txtBelegId = ViewBindings.findChildViewById(rootView, id);
      if (txtBelegId == null) {
        break missingId;
      }

      id = R.id.txtBelegart;
      TextView txtBelegart = ViewBindings.findChildViewById(rootView, id);
      if (txtBelegart == null) {
        break missingId;
      }

      id = R.id.txtBemerkung;
      TextView txtBemerkung = ViewBindings.findChildViewById(rootView, id);
      if (txtBemerkung == null) {
        break missingId;
      }

      id = R.id.txtBetrag;
      TextView txtBetrag = ViewBindings.findChildViewById(rootView, id);
      if (txtBetrag == null) {
        break missingId;
      }

      id = R.id.txtBetragPrivat;
      TextView txtBetragPrivat = ViewBindings.findChildViewById(rootView, id);
      if (txtBetragPrivat == null) {
        break missingId;
      }

      id = R.id.txtDatum;
      TextView txtDatum = ViewBindings.findChildViewById(rootView, id);
      if (txtDatum == null) {
        break missingId;
      }

      // txtError is required just like the other text views; a layout without it makes bind throw.
      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtProjekt;
      TextView txtProjekt = ViewBindings.findChildViewById(rootView, id);
      if (txtProjekt == null) {
        break missingId;
      }

      id = R.id.txtVorgang;
      TextView txtVorgang = ViewBindings.findChildViewById(rootView, id);
      if (txtVorgang == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, never the root itself, so the root's own
      // field comes from casting rootView. The cast runs after every lookup, so a missing child is
      // reported before a wrong root type.
      FrameLayout viewBeleg = (FrameLayout) rootView;

      // rootView and viewBeleg receive the same reference.
      return new BeleglisteBelegItemViewBinding((FrameLayout) rootView, belegStatusView, status2View,
          txtBelegId, txtBelegart, txtBemerkung, txtBetrag, txtBetragPrivat, txtDatum, txtError,
          txtProjekt, txtVorgang, viewBeleg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full "package:id/name" resource name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
