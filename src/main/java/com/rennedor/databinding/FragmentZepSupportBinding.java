/*
 * Binds the fragment_zep_support layout: a ScrollView root holding the two required TextViews
 * txtSupportMail and txtSupportPhone. inflate creates the tree and hands its root to bind. bind
 * resolves both ids in that order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class FragmentZepSupportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView txtSupportMail;

  @NonNull
  public final TextView txtSupportPhone;

  private FragmentZepSupportBinding(@NonNull ScrollView rootView,
      @NonNull TextView txtSupportMail, @NonNull TextView txtSupportPhone) {
    this.rootView = rootView;
    this.txtSupportMail = txtSupportMail;
    this.txtSupportPhone = txtSupportPhone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZepSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached ScrollView with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZepSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent only for layout parameters. The explicit
    // addView below runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zep_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZepSupportBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // txtSupportMail is checked before txtSupportPhone. If both are absent, only txtSupportMail is
    // reported, because the first null leaves the block.
    missingId: {
      id = R.id.txtSupportMail;
      TextView txtSupportMail = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportMail == null) {
        break missingId;
      }

      id = R.id.txtSupportPhone;
      TextView txtSupportPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportPhone == null) {
        break missingId;
      }

      // The ScrollView cast comes after both lookups succeed, so a missing child is reported
      // before a wrong root type could cause a ClassCastException.
      return new FragmentZepSupportBinding((ScrollView) rootView, txtSupportMail, txtSupportPhone);
    }
    // For example, a missing phone view produces Missing required view with ID:
    // com.rennedor:id/txtSupportPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
