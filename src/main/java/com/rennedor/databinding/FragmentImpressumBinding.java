/*
 * Wraps the fragment_impressum layout, a ScrollView whose children are not exposed. inflate
 * creates the view, and bind only checks it for null and casts it.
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

public final class FragmentImpressumBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentImpressumBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImpressumBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached ScrollView without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImpressumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout parameters here. Attaching happens below,
    // and only on request.
    View root = inflater.inflate(R.layout.fragment_impressum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImpressumBinding bind(@NonNull View rootView) {
    // With no child ids to resolve, this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ScrollView fails here with a ClassCastException.
    return new FragmentImpressumBinding((ScrollView) rootView);
  }
}
