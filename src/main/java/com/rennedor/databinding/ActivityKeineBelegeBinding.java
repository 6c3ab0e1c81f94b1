/*
 * Binds the activity_keine_belege layout, which exposes only its ConstraintLayout root and no
 * child views. The inflate methods create the tree and pass its root to bind, which only
 * null-checks and casts it.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennedor.R;

public final class ActivityKeineBelegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityKeineBelegeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeineBelegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeineBelegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent but not attached, so its layout attributes apply; it joins
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_keine_belege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeineBelegeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ActivityKeineBelegeBinding((ConstraintLayout) rootView);
  }
}
