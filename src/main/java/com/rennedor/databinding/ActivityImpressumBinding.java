/*
 * Binds the activity_impressum layout, which exposes only its ScrollView root and no child views.
 * The inflate methods create the tree and pass its root to bind, which only checks and casts it.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rennedor.R;

public final class ActivityImpressumBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ActivityImpressumBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImpressumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImpressumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching resolves the root's layout attributes;
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_impressum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImpressumBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ScrollView fails this cast with ClassCastException.
    return new ActivityImpressumBinding((ScrollView) rootView);
  }
}
