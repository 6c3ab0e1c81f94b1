/*
 * Wraps the drawer_list_item layout, whose root is itself a TextView, so getRoot and
 * drawerListItemTextview return the same object. inflate creates the view and passes it to bind,
 * which makes no id lookup and only rejects null before casting.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rennedor.R;

public final class DrawerListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView drawerListItemTextview;

  private DrawerListItemBinding(@NonNull TextView rootView,
      @NonNull TextView drawerListItemTextview) {
    this.rootView = rootView;
    this.drawerListItemTextview = drawerListItemTextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here. The view is added to parent afterwards only when
    // attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself rather than a child found by id, so a root that is not a
    // TextView fails here with a ClassCastException.
    TextView drawerListItemTextview = (TextView) rootView;

    return new DrawerListItemBinding((TextView) rootView, drawerListItemTextview);
  }
}
