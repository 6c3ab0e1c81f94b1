/*
 * Binds the dialog_value_chooser_fragment layout, whose LinearLayout root holds a single ListView
 * named idListView. Callers either inflate the layout, which passes the new root straight to bind,
 * or hand an existing root to bind. bind looks the list up and raises a NullPointerException
 * naming the id if the list is absent.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class DialogValueChooserFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView idListView;

  private DialogValueChooserFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView idListView) {
    this.rootView = rootView;
    this.idListView = idListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogValueChooserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogValueChooserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout parameters for the root
    // without adding it. Adding happens below only when attachToParent is true, and that case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_value_chooser_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogValueChooserFragmentBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.idListView;
      ListView idListView = ViewBindings.findChildViewById(rootView, id);
      if (idListView == null) {
        break missingId;
      }

      // The cast comes after the lookup succeeds, so a root that is not a LinearLayout ends in a
      // ClassCastException, not in the missing-view message.
      return new DialogValueChooserFragmentBinding((LinearLayout) rootView, idListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
