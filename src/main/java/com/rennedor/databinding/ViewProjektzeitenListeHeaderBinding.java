/*
 * Binds the view_projektzeiten_liste_header layout, a LinearLayout root with four TextViews:
 * txtFehlzeit1, txtFehlzeit2, txtFeiertag1 and txtFeiertag2. inflate turns the layout into views
 * and passes the root to bind. bind resolves all four by ID and either returns a binding holding
 * every one of them or throws a NullPointerException naming the first ID it could not find.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class ViewProjektzeitenListeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtFehlzeit1;

  @NonNull
  public final TextView txtFehlzeit2;

  @NonNull
  public final TextView txtFeiertag1;

  @NonNull
  public final TextView txtFeiertag2;

  private ViewProjektzeitenListeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtFehlzeit1, @NonNull TextView txtFehlzeit2,
      @NonNull TextView txtFeiertag1, @NonNull TextView txtFeiertag2) {
    this.rootView = rootView;
    this.txtFehlzeit1 = txtFehlzeit1;
    this.txtFehlzeit2 = txtFehlzeit2;
    this.txtFeiertag1 = txtFeiertag1;
    this.txtFeiertag2 = txtFeiertag2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProjektzeitenListeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and its root gets no container-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProjektzeitenListeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the header's LinearLayout; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_projektzeiten_liste_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProjektzeitenListeHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The four lookups run in the order txtFehlzeit1, txtFehlzeit2, txtFeiertag1, txtFeiertag2,
    // and id is reassigned before each. So a layout lacking only txtFeiertag1 fails on the third
    // lookup, and the message carries the resource name of R.id.txtFeiertag1.
    missingId: {
      id = R.id.txtFehlzeit1;
      TextView txtFehlzeit1 = ViewBindings.findChildViewById(rootView, id);
      if (txtFehlzeit1 == null) {
        break missingId;
      }

      id = R.id.txtFehlzeit2;
      TextView txtFehlzeit2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFehlzeit2 == null) {
        break missingId;
      }

      id = R.id.txtFeiertag1;
      TextView txtFeiertag1 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeiertag1 == null) {
        break missingId;
      }

      id = R.id.txtFeiertag2;
      TextView txtFeiertag2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFeiertag2 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ViewProjektzeitenListeHeaderBinding((LinearLayout) rootView, txtFehlzeit1,
          txtFehlzeit2, txtFeiertag1, txtFeiertag2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
