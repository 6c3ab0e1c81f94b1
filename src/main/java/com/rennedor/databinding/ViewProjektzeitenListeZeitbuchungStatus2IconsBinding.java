/*
 * Inflates a layout holding three status icons and binds them as ImageView fields. inflate passes
 * the root to bind, which looks up each icon by id in a fixed order. bind either builds the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class ViewProjektzeitenListeZeitbuchungStatus2IconsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView imgLocked;

  @NonNull
  public final ImageView imgSynch;

  /**
   * Reached only from bind, after all three icons were found.
   */
  private ViewProjektzeitenListeZeitbuchungStatus2IconsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgError, @NonNull ImageView imgLocked, @NonNull ImageView imgSynch) {
    this.rootView = rootView;
    this.imgError = imgError;
    this.imgLocked = imgLocked;
    this.imgSynch = imgSynch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProjektzeitenListeZeitbuchungStatus2IconsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProjektzeitenListeZeitbuchungStatus2IconsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves layout params here; a true attachToParent adds the root afterward and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_projektzeiten_liste_zeitbuchung_status2_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProjektzeitenListeZeitbuchungStatus2IconsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The resource id is img_error while the field is imgError, so the layout must keep the
      // underscore name for this lookup to succeed.
      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.imgLocked;
      ImageView imgLocked = ViewBindings.findChildViewById(rootView, id);
      if (imgLocked == null) {
        break missingId;
      }

      id = R.id.imgSynch;
      ImageView imgSynch = ViewBindings.findChildViewById(rootView, id);
      if (imgSynch == null) {
        break missingId;
      }

      return new ViewProjektzeitenListeZeitbuchungStatus2IconsBinding((LinearLayout) rootView,
          imgError, imgLocked, imgSynch);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message, for
    // example the imgLocked entry when only that icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
