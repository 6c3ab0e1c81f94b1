/*
 * Wraps the fragment_chooser layout without binding any child views. The root is kept as a plain
 * View, so bind accepts a root of any type.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rennedor.R;

public final class FragmentChooserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentChooserBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout parameters are used during inflation. The root is added to parent
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooserBinding bind(@NonNull View rootView) {
    // bind has no ids to check and no cast, so null is the only input it rejects.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentChooserBinding(rootView);
  }
}
