/*
 * Keeps final references to the label and value text views and their two LinearLayout containers
 * from the projektzeiten_liste_statistik layout, so callers can set texts without repeated id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * required child by id in a fixed order, then either constructs the binding or throws naming the
 * first id it could not find. The root must be a RelativeLayout.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class ProjektzeitenListeStatistikBinding implements ViewBinding {
  /**
   * This is the same object bind received. bind casts it to RelativeLayout only after every child
   * lookup has succeeded, so a missing child is reported before a wrong root type.
   */
  private final RelativeLayout rootView;

  /**
   * Labels and values come in pairs, and Fakt, Pause and Reise also have KW-suffixed pairs.
   * txtGesamt, txtGesamtKW and txtKW have no label field.
   */
  public final TextView labelBeginn;

  public final TextView labelEnde;

  public final TextView labelFakt;

  public final TextView labelFaktKW;

  public final TextView labelPause;

  public final TextView labelPauseKW;

  public final TextView labelReise;

  public final TextView labelReiseKW;

  public final TextView txtBeginn;

  public final TextView txtEnde;

  public final TextView txtFakt;

  public final TextView txtFaktKW;

  public final TextView txtGesamt;

  public final TextView txtGesamtKW;

  public final TextView txtKW;

  public final TextView txtPause;

  public final TextView txtPauseKW;

  public final TextView txtReise;

  public final TextView txtReiseKW;

  public final LinearLayout viewStatistik;

  public final LinearLayout viewStatistikKW;

  /**
   * The constructor is private so that bind is the only way to build an instance, which means
   * every field holds a view that was actually found.
   */
  private ProjektzeitenListeStatistikBinding(RelativeLayout rootView, TextView labelBeginn,
      TextView labelEnde, TextView labelFakt, TextView labelFaktKW, TextView labelPause,
      TextView labelPauseKW, TextView labelReise, TextView labelReiseKW, TextView txtBeginn,
      TextView txtEnde, TextView txtFakt, TextView txtFaktKW, TextView txtGesamt,
      TextView txtGesamtKW, TextView txtKW, TextView txtPause, TextView txtPauseKW,
      TextView txtReise, TextView txtReiseKW, LinearLayout viewStatistik,
      LinearLayout viewStatistikKW) {
    this.rootView = rootView;
    this.labelBeginn = labelBeginn;
    this.labelEnde = labelEnde;
    this.labelFakt = labelFakt;
    this.labelFaktKW = labelFaktKW;
    this.labelPause = labelPause;
    this.labelPauseKW = labelPauseKW;
    this.labelReise = labelReise;
    this.labelReiseKW = labelReiseKW;
    this.txtBeginn = txtBeginn;
    this.txtEnde = txtEnde;
    this.txtFakt = txtFakt;
    this.txtFaktKW = txtFaktKW;
    this.txtGesamt = txtGesamt;
    this.txtGesamtKW = txtGesamtKW;
    this.txtKW = txtKW;
    this.txtPause = txtPause;
    this.txtPauseKW = txtPauseKW;
    this.txtReise = txtReise;
    this.txtReiseKW = txtReiseKW;
    this.viewStatistik = viewStatistik;
    this.viewStatistikKW = viewStatistikKW;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root comes back detached, and with no parent
   * to build layout params from, its XML layout_ attributes are not applied.
   */
  @NonNull
  public static ProjektzeitenListeStatistikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it
   * directly. The inflater itself is never asked to attach, so it returns the layout's own root,
   * which is what bind needs, and the parent only supplies layout params.
   */
  @NonNull
  public static ProjektzeitenListeStatistikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.projektzeiten_liste_statistik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup and breaks out of the labeled block on null, so lookups
   * after the first miss never run. Example: if labelEnde is absent, labelBeginn is found, id
   * becomes R.id.labelEnde, the break skips the return, and the message ends with that id's full
   * resource name, such as package:id/labelEnde.
   */
  @NonNull
  public static ProjektzeitenListeStatistikBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Every break follows an assignment to id, which is what makes id definitely assigned when it
    // is read after the block.
    missingId: {
      id = R.id.labelBeginn;
      // findChildViewById looks only below rootView, never at rootView itself, so an id placed on
      // the root element would count as missing.
      TextView labelBeginn = ViewBindings.findChildViewById(rootView, id);
      if (labelBeginn == null) {
        break missingId;
      }

      id = R.id.labelEnde;
      TextView labelEnde = ViewBindings.findChildViewById(rootView, id);
      if (labelEnde == null) {
        break missingId;
      }

      id = R.id.labelFakt;
      TextView labelFakt = ViewBindings.findChildViewById(rootView, id);
      if (labelFakt == null) {
        break missingId;
      }

      id = R.id.labelFaktKW;
      TextView labelFaktKW = ViewBindings.findChildViewById(rootView, id);
      if (labelFaktKW == null) {
        break missingId;
      }

      id = R.id.labelPause;
      TextView labelPause = ViewBindings.findChildViewById(rootView, id);
      if (labelPause == null) {
        break missingId;
      }

      id = R.id.labelPauseKW;
      TextView labelPauseKW = ViewBindings.findChildViewById(rootView, id);
      if (labelPauseKW == null) {
        break missingId;
      }

      id = R.id.labelReise;
      TextView labelReise = ViewBindings.findChildViewById(rootView, id);
      if (labelReise == null) {
        break missingId;
      }

      id = R.id.labelReiseKW;
      TextView labelReiseKW = ViewBindings.findChildViewById(rootView, id);
      if (labelReiseKW == null) {
        break missingId;
      }

      id = R.id.txtBeginn;
      TextView txtBeginn = ViewBindings.findChildViewById(rootView, id);
      if (txtBeginn == null) {
        break missingId;
      }

      id = R.id.txtEnde;
      TextView txtEnde = ViewBindings.findChildViewById(rootView, id);
      if (txtEnde == null) {
        break missingId;
      }

      id = R.id.txtFakt;
      TextView txtFakt = ViewBindings.findChildViewById(rootView, id);
      if (txtFakt == null) {
        break missingId;
      }

      id = R.id.txtFaktKW;
      TextView txtFaktKW = ViewBindings.findChildViewById(rootView, id);
      if (txtFaktKW == null) {
        break missingId;
      }

      id = R.id.txtGesamt;
      TextView txtGesamt = ViewBindings.findChildViewById(rootView, id);
      if (txtGesamt == null) {
        break missingId;
      }

      id = R.id.txtGesamtKW;
      TextView txtGesamtKW = ViewBindings.findChildViewById(rootView, id);
      if (txtGesamtKW == null) {
        break missingId;
      }

      id = R.id.txtKW;
      TextView txtKW = ViewBindings.findChildViewById(rootView, id);
      if (txtKW == null) {
        break missingId;
      }

      id = R.id.txtPause;
      TextView txtPause = ViewBindings.findChildViewById(rootView, id);
      if (txtPause == null) {
        break missingId;
      }

      id = R.id.txtPauseKW;
      TextView txtPauseKW = ViewBindings.findChildViewById(rootView, id);
      if (txtPauseKW == null) {
        break missingId;
      }

      id = R.id.txtReise;
      TextView txtReise = ViewBindings.findChildViewById(rootView, id);
      if (txtReise == null) {
        break missingId;
      }

      id = R.id.txtReiseKW;
      TextView txtReiseKW = ViewBindings.findChildViewById(rootView, id);
      if (txtReiseKW == null) {
        break missingId;
      }

      id = R.id.viewStatistik;
      LinearLayout viewStatistik = ViewBindings.findChildViewById(rootView, id);
      if (viewStatistik == null) {
        break missingId;
      }

      id = R.id.viewStatistikKW;
      LinearLayout viewStatistikKW = ViewBindings.findChildViewById(rootView, id);
      if (viewStatistikKW == null) {
        break missingId;
      }

      return new ProjektzeitenListeStatistikBinding((RelativeLayout) rootView, labelBeginn,
          labelEnde, labelFakt, labelFaktKW, labelPause, labelPauseKW, labelReise, labelReiseKW,
          txtBeginn, txtEnde, txtFakt, txtFaktKW, txtGesamt, txtGesamtKW, txtKW, txtPause,
          txtPauseKW, txtReise, txtReiseKW, viewStatistik, viewStatistikKW);
    }
    // getResourceName turns the numeric id back into its package:type/entry form. Callers that
    // want to handle a missing view must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
