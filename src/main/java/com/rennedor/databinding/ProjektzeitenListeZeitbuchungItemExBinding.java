/*
 * Binds the views of the projektzeiten_liste_zeitbuchung_item_ex layout under a LinearLayout root.
 * Compared with the item binding above, it has separate txtVon, txtTimeSeparator and txtBis views
 * instead of txtVonBis, a ReiseViewEx, and extra taetigkeit and projektzeit views, and it has no
 * imgReise. The inflate overloads produce the tree and hand its root to bind, which finds each
 * required child by id in a fixed order and throws naming the first one it cannot find. The root
 * is kept both as rootView and as viewProjektzeit.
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

import de.torletec.zep2.view.projektzeiten.ReiseViewEx;
import de.torletec.zep2.view.projektzeiten.Status2View;
import de.torletec.zep2.view.projektzeiten.StatusView;

public final class ProjektzeitenListeZeitbuchungItemExBinding implements ViewBinding {
  /**
   * This is the same LinearLayout as viewProjektzeit, since bind fills both from its argument.
   */
  private final LinearLayout rootView;

  public final TextView bemerkung;

  public final TextView error;

  public final TextView projekt;

  /**
   * A child LinearLayout found by the projektzeit id, distinct from viewProjektzeit, which is the
   * root itself.
   */
  public final LinearLayout projektzeit;

  /**
   * Typed as ReiseViewEx although it uses the same R.id.reiseView as the item binding above. The
   * layout must declare that exact class, or the assignment in bind fails with a
   * ClassCastException.
   */
  public final ReiseViewEx reiseView;

  public final Status2View status2View;

  public final StatusView statusView;

  public final TextView taetigkeit;

  public final TextView txtBis;

  public final TextView txtDauer;

  public final TextView txtTimeSeparator;

  public final TextView txtVon;

  public final LinearLayout viewProjektzeit;

  public final TextView vorgang;

  public final TextView zusatz01;

  public final TextView zusatz02;

  /**
   * The constructor is private, so instances only come from bind and every field holds a found
   * view.
   */
  private ProjektzeitenListeZeitbuchungItemExBinding(LinearLayout rootView, TextView bemerkung,
      TextView error, TextView projekt, LinearLayout projektzeit, ReiseViewEx reiseView,
      Status2View status2View, StatusView statusView, TextView taetigkeit, TextView txtBis,
      TextView txtDauer, TextView txtTimeSeparator, TextView txtVon, LinearLayout viewProjektzeit,
      TextView vorgang, TextView zusatz01, TextView zusatz02) {
    this.rootView = rootView;
    this.bemerkung = bemerkung;
    this.error = error;
    this.projekt = projekt;
    this.projektzeit = projektzeit;
    this.reiseView = reiseView;
    this.status2View = status2View;
    this.statusView = statusView;
    this.taetigkeit = taetigkeit;
    this.txtBis = txtBis;
    this.txtDauer = txtDauer;
    this.txtTimeSeparator = txtTimeSeparator;
    this.txtVon = txtVon;
    this.viewProjektzeit = viewProjektzeit;
    this.vorgang = vorgang;
    this.zusatz01 = zusatz01;
    this.zusatz02 = zusatz02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is not attached and gets no layout params
   * from a parent.
   */
  @NonNull
  public static ProjektzeitenListeZeitbuchungItemExBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent fails at parent.addView. Inflating with attach set to false
   * keeps the returned view the layout root, which bind casts to LinearLayout.
   */
  @NonNull
  public static ProjektzeitenListeZeitbuchungItemExBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.projektzeiten_liste_zeitbuchung_item_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in field order, skipping viewProjektzeit, and gives up at the first null.
   * Example: if txtTimeSeparator is absent, the ten lookups before it succeed, id is set to
   * R.id.txtTimeSeparator, and the message names that id. vorgang, zusatz01 and zusatz02 are never
   * looked up.
   */
  @NonNull
  public static ProjektzeitenListeZeitbuchungItemExBinding bind(@NonNull View rootView) {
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

      id = R.id.projekt;
      TextView projekt = ViewBindings.findChildViewById(rootView, id);
      if (projekt == null) {
        break missingId;
      }

      id = R.id.projektzeit;
      // findChildViewById searches below the root only, so the projektzeit id must sit on a
      // descendant, not on the root element.
      LinearLayout projektzeit = ViewBindings.findChildViewById(rootView, id);
      if (projektzeit == null) {
        break missingId;
      }

      id = R.id.reiseView;
      ReiseViewEx reiseView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.taetigkeit;
      TextView taetigkeit = ViewBindings.findChildViewById(rootView, id);
      if (taetigkeit == null) {
        break missingId;
      }

      id = R.id.txtBis;
      TextView txtBis = ViewBindings.findChildViewById(rootView, id);
      if (txtBis == null) {
        break missingId;
      }

      id = R.id.txtDauer;
      TextView txtDauer = ViewBindings.findChildViewById(rootView, id);
      if (txtDauer == null) {
        break missingId;
      }

      id = R.id.txtTimeSeparator;
      TextView txtTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeSeparator == null) {
        break missingId;
      }

      id = R.id.txtVon;
      TextView txtVon = ViewBindings.findChildViewById(rootView, id);
      if (txtVon == null) {
        break missingId;
      }

      // Cast here rather than at the end, so a root that is not a LinearLayout raises
      // ClassCastException before the last three lookups run.
      LinearLayout viewProjektzeit = (LinearLayout) rootView;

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

      return new ProjektzeitenListeZeitbuchungItemExBinding((LinearLayout) rootView, bemerkung,
          error, projekt, projektzeit, reiseView, status2View, statusView, taetigkeit, txtBis,
          txtDauer, txtTimeSeparator, txtVon, viewProjektzeit, vorgang, zusatz01, zusatz02);
    }
    // Every break follows an assignment to id, so this names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
