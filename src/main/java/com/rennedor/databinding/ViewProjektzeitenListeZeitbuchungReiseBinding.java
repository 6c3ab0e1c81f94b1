/*
 * Inflates a row layout and binds its four text views to public fields, so callers skip repeated
 * id lookups. Both inflate overloads end in bind, which finds each child by id and stops at the
 * first one missing, reporting it by resource name. Only when all four exist does bind call the
 * private constructor.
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

public final class ViewProjektzeitenListeZeitbuchungReiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtFahrzeug;

  @NonNull
  public final TextView txtKm;

  @NonNull
  public final TextView txtMitfahrer;

  @NonNull
  public final TextView txtStartZiel;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ViewProjektzeitenListeZeitbuchungReiseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtFahrzeug, @NonNull TextView txtKm, @NonNull TextView txtMitfahrer,
      @NonNull TextView txtStartZiel) {
    this.rootView = rootView;
    this.txtFahrzeug = txtFahrzeug;
    this.txtKm = txtKm;
    this.txtMitfahrer = txtMitfahrer;
    this.txtStartZiel = txtStartZiel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProjektzeitenListeZeitbuchungReiseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProjektzeitenListeZeitbuchungReiseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: the parent only supplies layout params, and attaching
    // happens below. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_projektzeiten_liste_zeitbuchung_reise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProjektzeitenListeZeitbuchungReiseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Code after this block runs only when a lookup breaks out. id then still holds the failed
    // view's id, so a missing txtKm reports R.id.txtKm even though txtFahrzeug was found.
    missingId: {
      id = R.id.txtFahrzeug;
      TextView txtFahrzeug = ViewBindings.findChildViewById(rootView, id);
      if (txtFahrzeug == null) {
        break missingId;
      }

      id = R.id.txtKm;
      TextView txtKm = ViewBindings.findChildViewById(rootView, id);
      if (txtKm == null) {
        break missingId;
      }

      id = R.id.txtMitfahrer;
      TextView txtMitfahrer = ViewBindings.findChildViewById(rootView, id);
      if (txtMitfahrer == null) {
        break missingId;
      }

      id = R.id.txtStartZiel;
      TextView txtStartZiel = ViewBindings.findChildViewById(rootView, id);
      if (txtStartZiel == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ViewProjektzeitenListeZeitbuchungReiseBinding((LinearLayout) rootView, txtFahrzeug,
          txtKm, txtMitfahrer, txtStartZiel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
