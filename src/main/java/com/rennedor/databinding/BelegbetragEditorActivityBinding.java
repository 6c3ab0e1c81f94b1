/*
 * Wraps the belegbetrag_editor_activity layout. It has no child lookups: its only extra field,
 * projektzeitEditorScrollView, is the ScrollView root itself. inflate inflates the layout and
 * passes it to bind, which checks for null and casts.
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

public final class BelegbetragEditorActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final ScrollView projektzeitEditorScrollView;

  private BelegbetragEditorActivityBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView projektzeitEditorScrollView) {
    this.rootView = rootView;
    this.projektzeitEditorScrollView = projektzeitEditorScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BelegbetragEditorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelegbetragEditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the layout root comes back; attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.belegbetrag_editor_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelegbetragEditorActivityBinding bind(@NonNull View rootView) {
    // Null is the only failure bind reports itself; a root of another type fails at the casts
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root fills this field directly, so both constructor arguments below are the same view.
    ScrollView projektzeitEditorScrollView = (ScrollView) rootView;

    return new BelegbetragEditorActivityBinding((ScrollView) rootView,
        projektzeitEditorScrollView);
  }
}
