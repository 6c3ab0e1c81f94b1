/*
 * Binds the favoriten_liste_fragment layout: a LinearLayout root containing the ListView
 * idFavoritenListe. The layout is created either through inflate, which forwards the new root to
 * bind, or bound directly from an existing root. When that list is absent, bind fails with a
 * NullPointerException that carries the id's resource name.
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

public final class FavoritenListeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView idFavoritenListe;

  private FavoritenListeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView idFavoritenListe) {
    this.rootView = rootView;
    this.idFavoritenListe = idFavoritenListe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritenListeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritenListeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters because attachToRoot is
    // false. Attaching is left to the explicit addView call.
    View root = inflater.inflate(R.layout.favoriten_liste_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritenListeFragmentBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.idFavoritenListe;
      ListView idFavoritenListe = ViewBindings.findChildViewById(rootView, id);
      if (idFavoritenListe == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once idFavoritenListe is found, so a root of another type
      // surfaces as a ClassCastException at this point.
      return new FavoritenListeFragmentBinding((LinearLayout) rootView, idFavoritenListe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
