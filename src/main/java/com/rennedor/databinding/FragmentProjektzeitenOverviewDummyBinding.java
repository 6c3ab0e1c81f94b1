/*
 * Binds the fragment_projektzeiten_overview_dummy layout: a RelativeLayout root with one required
 * TextView exposed as sectionLabel. inflate builds the tree and passes its root to bind. bind
 * locates the TextView by id and throws a NullPointerException with the resource name if it is not
 * there.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class FragmentProjektzeitenOverviewDummyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once by the constructor; bind never creates a binding without it, so it is non-null for
   * callers.
   */
  @NonNull
  public final TextView sectionLabel;

  private FragmentProjektzeitenOverviewDummyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sectionLabel) {
    this.rootView = rootView;
    this.sectionLabel = sectionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjektzeitenOverviewDummyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjektzeitenOverviewDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. The root is added to
    // parent after inflation, and only if attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_projektzeiten_overview_dummy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjektzeitenOverviewDummyBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The field is sectionLabel but the resource id is section_label. A missing view is reported
      // as, for example, com.rennedor:id/section_label.
      id = R.id.section_label;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after sectionLabel is found, so a root of another
      // type fails here with a ClassCastException.
      return new FragmentProjektzeitenOverviewDummyBinding((RelativeLayout) rootView, sectionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
