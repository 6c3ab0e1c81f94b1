/*
 * Binds the view_lookup_chooser_zeitbuchung_item layout. Its LinearLayout root also serves as the
 * viewProjektzeit field, and below it sit the bemerkung, projekt and vorgang TextViews, a
 * ReiseView and a StatusView. bind looks up the five children by ID in field order and passes the
 * root to the constructor twice, once for getRoot() and once as viewProjektzeit. inflate produces
 * the view tree and always delegates to bind.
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

import de.torletec.zep2.view.projektzeiten.ReiseView;
import de.torletec.zep2.view.projektzeiten.StatusView;

public final class ViewLookupChooserZeitbuchungItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bemerkung;

  @NonNull
  public final TextView projekt;

  @NonNull
  public final ReiseView reiseView;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final LinearLayout viewProjektzeit;

  @NonNull
  public final TextView vorgang;

  private ViewLookupChooserZeitbuchungItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bemerkung, @NonNull TextView projekt, @NonNull ReiseView reiseView,
      @NonNull StatusView statusView, @NonNull LinearLayout viewProjektzeit,
      @NonNull TextView vorgang) {
    this.rootView = rootView;
    this.bemerkung = bemerkung;
    this.projekt = projekt;
    this.reiseView = reiseView;
    this.statusView = statusView;
    this.viewProjektzeit = viewProjektzeit;
    this.vorgang = vorgang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLookupChooserZeitbuchungItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLookupChooserZeitbuchungItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's LinearLayout, which bind casts twice;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_lookup_chooser_zeitbuchung_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLookupChooserZeitbuchungItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run bemerkung, projekt, reiseView, statusView, vorgang, and the first one that
    // returns null decides the ID in the exception. For example, R.id.statusView is reported when
    // statusView and vorgang are both absent.
    missingId: {
      id = R.id.bemerkung;
      TextView bemerkung = ViewBindings.findChildViewById(rootView, id);
      if (bemerkung == null) {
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

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // viewProjektzeit is the root view itself, so it is cast from rootView instead of searched
      // for, because findChildViewById looks only below rootView. No ID is assigned here because
      // this step cannot break out, so a missing vorgang still reports R.id.vorgang.
      LinearLayout viewProjektzeit = (LinearLayout) rootView;

      id = R.id.vorgang;
      TextView vorgang = ViewBindings.findChildViewById(rootView, id);
      if (vorgang == null) {
        break missingId;
      }

      // getRoot() and viewProjektzeit return the same object, so changing the visibility or
      // padding of one changes the other.
      return new ViewLookupChooserZeitbuchungItemBinding((LinearLayout) rootView, bemerkung, projekt,
          reiseView, statusView, viewProjektzeit, vorgang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
