/*
 * Binds one row of the favoriten_liste_item layout: a FrameLayout root with a menu ImageView, the
 * LinearLayout runningView and six TextViews. inflate creates the row and hands it to bind. bind
 * looks the eight child views up by id in a fixed order and stops at the first one that is absent,
 * naming it in a NullPointerException. The root is exposed twice, as getRoot and as viewFavorit.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class FavoritenListeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView idMoreMenu;

  @NonNull
  public final LinearLayout runningView;

  @NonNull
  public final TextView txtBemerkung;

  @NonNull
  public final TextView txtDauer;

  @NonNull
  public final TextView txtProjekt;

  @NonNull
  public final TextView txtTaetigkeit;

  @NonNull
  public final TextView txtVorgang;

  @NonNull
  public final TextView txtZeit;

  /**
   * Same object as rootView: bind assigns it from the root itself, not from an id lookup.
   */
  @NonNull
  public final FrameLayout viewFavorit;

  private FavoritenListeItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView idMoreMenu,
      @NonNull LinearLayout runningView, @NonNull TextView txtBemerkung,
      @NonNull TextView txtDauer, @NonNull TextView txtProjekt, @NonNull TextView txtTaetigkeit,
      @NonNull TextView txtVorgang, @NonNull TextView txtZeit, @NonNull FrameLayout viewFavorit) {
    this.rootView = rootView;
    this.idMoreMenu = idMoreMenu;
    this.runningView = runningView;
    this.txtBemerkung = txtBemerkung;
    this.txtDauer = txtDauer;
    this.txtProjekt = txtProjekt;
    this.txtTaetigkeit = txtTaetigkeit;
    this.txtVorgang = txtVorgang;
    this.txtZeit = txtZeit;
    this.viewFavorit = viewFavorit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritenListeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent layout parameters. A list adapter would normally use
    // the three-argument form with the list as parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritenListeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only derives layout parameters from parent. Adding to
    // parent happens afterwards and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.favoriten_liste_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritenListeItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run in the order written below, and the first null leaves the block. For example, if
    // both txtDauer and txtZeit are missing, only txtDauer is named, because txtZeit is never
    // reached.
    missingId: {
      id = R.id.idMoreMenu;
      ImageView idMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (idMoreMenu == null) {
        break missingId;
      }

      id = R.id.runningView;
      LinearLayout runningView = ViewBindings.findChildViewById(rootView, id);
      if (runningView == null) {
        break missingId;
      }

      id = R.id.txtBemerkung;
      TextView txtBemerkung = ViewBindings.findChildViewById(rootView, id);
      if (txtBemerkung == null) {
        break missingId;
      }

      id = R.id.txtDauer;
      TextView txtDauer = ViewBindings.findChildViewById(rootView, id);
      if (txtDauer == null) {
        break missingId;
      }

      id = R.id.txtProjekt;
      TextView txtProjekt = ViewBindings.findChildViewById(rootView, id);
      if (txtProjekt == null) {
        break missingId;
      }

      id = R.id.txtTaetigkeit;
      TextView txtTaetigkeit = ViewBindings.findChildViewById(rootView, id);
      if (txtTaetigkeit == null) {
        break missingId;
      }

      id = R.id.txtVorgang;
      TextView txtVorgang = ViewBindings.findChildViewById(rootView, id);
      if (txtVorgang == null) {
        break missingId;
      }

      id = R.id.txtZeit;
      TextView txtZeit = ViewBindings.findChildViewById(rootView, id);
      if (txtZeit == null) {
        break missingId;
      }

      // viewFavorit is not searched for among the children. It is the root cast to FrameLayout, so
      // it needs no id check above.
      FrameLayout viewFavorit = (FrameLayout) rootView;

      // Both casts happen only after all eight lookups pass, so a missing child is reported before
      // a root of the wrong type could raise a ClassCastException.
      return new FavoritenListeItemBinding((FrameLayout) rootView, idMoreMenu, runningView,
          txtBemerkung, txtDauer, txtProjekt, txtTaetigkeit, txtVorgang, txtZeit, viewFavorit);
    }
    // getResourceName returns the package:type/entry form, for example com.rennedor:id/txtDauer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
