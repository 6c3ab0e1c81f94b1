/*
 * Binds the activity_datenschutz layout, whose root LinearLayout is also the view idDatenschutz,
 * so both fields refer to the same object. The inflate methods build the tree and hand its root to
 * bind, which needs no child lookup.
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

public final class ActivityDatenschutzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idDatenschutz;

  private ActivityDatenschutzBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idDatenschutz) {
    this.rootView = rootView;
    this.idDatenschutz = idDatenschutz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatenschutzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatenschutzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added to parent only when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.activity_datenschutz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatenschutzBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is needed because the root itself is this view; a root that is not a LinearLayout
    // throws ClassCastException here.
    LinearLayout idDatenschutz = (LinearLayout) rootView;

    return new ActivityDatenschutzBinding((LinearLayout) rootView, idDatenschutz);
  }
}
