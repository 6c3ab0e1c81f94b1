/*
 * Binds the views of one list item from the projektzeiten_liste_zeitbuchung_item layout: text
 * views, an ImageView, and the custom ReiseView, Status2View and StatusView. The inflate overloads
 * create the tree and pass its root to bind, which checks each required child in a fixed order and
 * throws on the first one missing. The root FrameLayout is stored twice, as rootView and as
 * viewProjektzeit.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

import de.torletec.zep2.view.projektzeiten.ReiseView;
import de.torletec.zep2.view.projektzeiten.Status2View;
import de.torletec.zep2.view.projektzeiten.StatusView;

public final class ProjektzeitenListeZeitbuchungItemBinding implements ViewBinding {
  /**
   * This is the same object as viewProjektzeit, since both come from the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bemerkung;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView imgReise;

  @NonNull
  public final TextView projekt;

  @NonNull
  public final ReiseView reiseView;

  @NonNull
  public final Status2View status2View;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView txtDauer;

  @NonNull
  public final TextView txtVonBis;

  /**
   * Not looked up by id: bind casts the root itself, so this field and getRoot return the same
   * FrameLayout, and changes made through either affect the other.
   */
  @NonNull
  public final FrameLayout viewProjektzeit;

  @NonNull
  public final TextView vorgang;

  @NonNull
  public final TextView zusatz01;

  @NonNull
  public final TextView zusatz02;

  private ProjektzeitenListeZeitbuchungItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bemerkung, @NonNull TextView error, @NonNull ImageView imgReise,
      @NonNull TextView projekt, @NonNull ReiseView reiseView, @NonNull Status2View status2View,
      @NonNull StatusView statusView, @NonNull TextView txtDauer, @NonNull TextView txtVonBis,
      @NonNull FrameLayout viewProjektzeit, @NonNull TextView vorgang, @NonNull TextView zusatz01,
      @NonNull TextView zusatz02) {
    this.rootView = rootView;
    this.bemerkung = bemerkung;
    this.error = error;
    this.imgReise = imgReise;
    this.projekt = projekt;
    this.reiseView = reiseView;
    this.status2View = status2View;
    this.statusView = statusView;
    this.txtDauer = txtDauer;
    this.txtVonBis = txtVonBis;
    this.viewProjektzeit = viewProjektzeit;
    this.vorgang = vorgang;
    this.zusatz01 = zusatz01;
    this.zusatz02 = zusatz02;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). The item root is returned unattached and without
   * layout params from a parent.
   */
  @NonNull
  public static ProjektzeitenListeZeitbuchungItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView. The inflater is always told
   * not to attach, so it returns the item root rather than the parent, and bind receives the right
   * view.
   */
  @NonNull
  public static ProjektzeitenListeZeitbuchungItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.projektzeiten_liste_zeitbuchung_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in field order and stops at the first null, so at most one missing id is
   * reported. Example: a layout lacking imgReise passes bemerkung and error, sets id to
   * R.id.imgReise, breaks, and the exception names that resource.
   */
  @NonNull
  public static ProjektzeitenListeZeitbuchungItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bemerkung;
      TextView bemerkung = ViewBindings.findChildViewById(rootView, id);
      if (bemerkung == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.imgReise;
      ImageView imgReise = ViewBindings.findChildViewById(rootView, id);
      if (imgReise == null) {
        break missingId;
      }

      id = R.id.projekt;
      TextView projekt = ViewBindings.findChildViewById(rootView, id);
      if (projekt == null) {
        break missingId;
      }

      id = R.id.reiseView;
      ReiseView reiseView = ViewBindings.findChildViewById(rootView, id);
      if (reiseView == null) {
        break missingId;
      }

      id = R.id.status2View;
      Status2View status2View = ViewBindings.findChildViewById(rootView, id);
      if (status2View == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.txtDauer;
      TextView txtDauer = ViewBindings.findChildViewById(rootView, id);
      if (txtDauer == null) {
        break missingId;
      }

      id = R.id.txtVonBis;
      TextView txtVonBis = ViewBindings.findChildViewById(rootView, id);
      if (txtVonBis == null) {
        break missingId;
      }

      // The cast runs before vorgang is checked, so a root that is not a FrameLayout throws
      // ClassCastException even if a later child is also missing. It needs no id because it is
      // rootView itself.
      FrameLayout viewProjektzeit = (FrameLayout) rootView;

      id = R.id.vorgang;
      TextView vorgang = ViewBindings.findChildViewById(rootView, id);
      if (vorgang == null) {
        break missingId;
      }

      id = R.id.zusatz01;
      TextView zusatz01 = ViewBindings.findChildViewById(rootView, id);
      if (zusatz01 == null) {
        break missingId;
      }

      id = R.id.zusatz02;
      TextView zusatz02 = ViewBindings.findChildViewById(rootView, id);
      if (zusatz02 == null) {
        break missingId;
      }

      // Casting rootView again yields the same object as viewProjektzeit.
      return new ProjektzeitenListeZeitbuchungItemBinding((FrameLayout) rootView, bemerkung, error,
          imgReise, projekt, reiseView, status2View, statusView, txtDauer, txtVonBis,
          viewProjektzeit, vorgang, zusatz01, zusatz02);
    }
    // Only reached through a break, and each break follows an assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
