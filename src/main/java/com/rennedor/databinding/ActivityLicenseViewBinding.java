/*
 * Binds the activity_license_view layout, a LinearLayout root that must contain a LicenseView with
 * id licenseView. The inflate methods create the tree and pass its root to bind, which finds that
 * view or throws. Inflation builds the LicenseView through its two-argument constructor, so its
 * inner container exists, but no rows appear until setLicenses is called on it.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.larswerkman.licenseview.LicenseView;
import com.rennedor.R;

public final class ActivityLicenseViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LicenseView licenseView;

  private ActivityLicenseViewBinding(@NonNull LinearLayout rootView,
      @NonNull LicenseView licenseView) {
    this.rootView = rootView;
    this.licenseView = licenseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicenseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicenseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here even when requested; addView below does that, and a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_license_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicenseViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.licenseView;
      LicenseView licenseView = ViewBindings.findChildViewById(rootView, id);
      if (licenseView == null) {
        break missingId;
      }
      return new ActivityLicenseViewBinding((LinearLayout) rootView, licenseView);
    }
    // Only reached through the break, so id names the missing licenseView in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
