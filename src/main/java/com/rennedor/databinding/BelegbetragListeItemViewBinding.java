/*
 * Holds typed references to the five TextViews of the belegbetrag_liste_item_view layout under a
 * LinearLayout root. Both inflate overloads end in bind. bind fetches the children in a fixed
 * order and either builds the holder or throws for the first one not found. Callers then set text
 * on the fields and show getRoot.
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

public final class BelegbetragListeItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBetrag;

  @NonNull
  public final TextView txtExtBetrag;

  @NonNull
  public final TextView txtMenge;

  @NonNull
  public final TextView txtMwst;

  @NonNull
  public final TextView txtPrivat;

  /**
   * Private, so bind is the only way in and all five fields are non-null once an instance exists.
   */
  private BelegbetragListeItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView txtBetrag,
      @NonNull TextView txtExtBetrag, @NonNull TextView txtMenge, @NonNull TextView txtMwst,
      @NonNull TextView txtPrivat) {
    this.rootView = rootView;
    this.txtBetrag = txtBetrag;
    this.txtExtBetrag = txtExtBetrag;
    this.txtMenge = txtMenge;
    this.txtMwst = txtMwst;
    this.txtPrivat = txtPrivat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BelegbetragListeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the returned root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelegbetragListeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is never attached during inflation, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.belegbetrag_liste_item_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails in addView with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelegbetragListeItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. If txtMenge and txtMwst are both absent, id holds
      // R.id.txtMenge when the block is left, and only that name reaches the exception.
      id = R.id.txtBetrag;
      TextView txtBetrag = ViewBindings.findChildViewById(rootView, id);
      if (txtBetrag == null) {
        break missingId;
      }

      id = R.id.txtExtBetrag;
      TextView txtExtBetrag = ViewBindings.findChildViewById(rootView, id);
      if (txtExtBetrag == null) {
        break missingId;
      }

      id = R.id.txtMenge;
      TextView txtMenge = ViewBindings.findChildViewById(rootView, id);
      if (txtMenge == null) {
        break missingId;
      }

      id = R.id.txtMwst;
      TextView txtMwst = ViewBindings.findChildViewById(rootView, id);
      if (txtMwst == null) {
        break missingId;
      }

      id = R.id.txtPrivat;
      TextView txtPrivat = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivat == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all five
      // children were found.
      return new BelegbetragListeItemViewBinding((LinearLayout) rootView, txtBetrag, txtExtBetrag,
          txtMenge, txtMwst, txtPrivat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, in "package:id/name" form, of the first view not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
