/*
 * Wraps the beleg_chooser_activity layout. It exposes no child views, only its LinearLayout root.
 * inflate inflates the layout and hands it to bind, which checks the view for null and casts it.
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

public final class BelegChooserActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BelegChooserActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BelegChooserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelegChooserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false; attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.beleg_chooser_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelegChooserActivityBinding bind(@NonNull View rootView) {
    // With no child lookups, this guard and the cast below are the only checks bind makes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BelegChooserActivityBinding((LinearLayout) rootView);
  }
}
