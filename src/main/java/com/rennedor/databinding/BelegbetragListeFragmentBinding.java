/*
 * Binds the views of the belegbetrag_liste_fragment layout to typed fields. inflate builds the
 * view tree from the layout and hands it to bind. bind looks up each required child by ID and
 * either constructs the holder or throws, naming the first absent ID. Callers then use the public
 * ListView and TextView fields, and getRoot for the top LinearLayout.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class BelegbetragListeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView idBelegBetragListeFragment;

  @NonNull
  public final TextView idLabelExtBetrag;

  /**
   * Private, so an instance only arises from bind, after every field has been found non-null.
   */
  private BelegbetragListeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView idBelegBetragListeFragment, @NonNull TextView idLabelExtBetrag) {
    this.rootView = rootView;
    this.idBelegBetragListeFragment = idBelegBetragListeFragment;
    this.idLabelExtBetrag = idLabelExtBetrag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BelegbetragListeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelegbetragListeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent, which may be null, with attach set to false lets the inflater derive
    // layout params from the parent without adding the view yet; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.belegbetrag_liste_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelegbetragListeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.idBelegBetragListeFragment;
      ListView idBelegBetragListeFragment = ViewBindings.findChildViewById(rootView, id);
      if (idBelegBetragListeFragment == null) {
        break missingId;
      }

      id = R.id.idLabelExtBetrag;
      TextView idLabelExtBetrag = ViewBindings.findChildViewById(rootView, id);
      if (idLabelExtBetrag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new BelegbetragListeFragmentBinding((LinearLayout) rootView,
          idBelegBetragListeFragment, idLabelExtBetrag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full "package:id/name" form, so the message points at the exact
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
