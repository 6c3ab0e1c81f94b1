/*
 * Binds the belegliste_fragment layout: a LinearLayout root containing a SwipeRefreshLayout and a
 * ListView. inflate creates the tree, and bind resolves the two children by ID, returning the
 * holder or throwing for the first one absent. LinearLayout1 is the root itself, so it is also
 * reachable through getRoot.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class BeleglisteFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same reference as rootView; bind takes it from a cast of the root, not from a child search.
   */
  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private BeleglisteFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout1, @NonNull ListView listView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.listView = listView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeleglisteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeleglisteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, shapes layout params only; attaching happens below, if at
    // all.
    View root = inflater.inflate(R.layout.belegliste_fragment, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent ends in a NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeleglisteFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when both children exist. The root is taken directly because the child search never
      // matches the root view itself.
      LinearLayout LinearLayout1 = (LinearLayout) rootView;

      // listView is checked before swipeRefreshLayout; if both are absent, the error names
      // listView.
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new BeleglisteFragmentBinding((LinearLayout) rootView, LinearLayout1, listView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message includes the full "package:id/name" resource name of the view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
