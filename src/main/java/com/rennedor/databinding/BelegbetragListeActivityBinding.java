/*
 * Wraps the belegbetrag_liste_activity layout. It exposes only its LinearLayout root and no child
 * views. inflate inflates the layout and passes it to bind, which checks for null and casts the
 * root.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rennedor.R;

public final class BelegbetragListeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BelegbetragListeActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BelegbetragListeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelegbetragListeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater returns the layout root itself; attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.belegbetrag_liste_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelegbetragListeActivityBinding bind(@NonNull View rootView) {
    // bind has no child lookups, so this null guard and the cast below are its only checks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BelegbetragListeActivityBinding((LinearLayout) rootView);
  }
}
