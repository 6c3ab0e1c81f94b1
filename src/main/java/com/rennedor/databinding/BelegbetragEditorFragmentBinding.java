/*
 * Wraps the belegbetrag_editor_fragment layout. It exposes its ScrollView root plus a button, a
 * LinearLayout section, a SteuersatzModelSelector and five TextViews, each found under the root by
 * id. inflate inflates the layout and passes it to bind. bind looks the views up in declaration
 * order and throws with the resource name of the first one missing. Only when all eight lookups
 * succeed does it build the binding, so every field of a returned instance is set.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

import de.torletec.zep2.view.belegeditor.selector.SteuersatzModelSelector;

public final class BelegbetragEditorFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBetragUebernehmen;

  /**
   * Only this section is a LinearLayout container; the other fields are single views.
   */
  @NonNull
  public final LinearLayout sectionExtBetrag;

  @NonNull
  public final SteuersatzModelSelector selSteuersatz;

  /**
   * The five TextViews are typed as TextView, so any view found under these ids must be a TextView
   * or a subclass of it.
   */
  @NonNull
  public final TextView txtBetrag;

  @NonNull
  public final TextView txtExtBetrag;

  @NonNull
  public final TextView txtGesamt;

  @NonNull
  public final TextView txtMenge;

  @NonNull
  public final TextView txtPrivaterAnteil;

  /**
   * Private, so instances come only from bind. The five TextView parameters sit next to each
   * other, so their order must match the call in bind exactly.
   */
  private BelegbetragEditorFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button btnBetragUebernehmen, @NonNull LinearLayout sectionExtBetrag,
      @NonNull SteuersatzModelSelector selSteuersatz, @NonNull TextView txtBetrag,
      @NonNull TextView txtExtBetrag, @NonNull TextView txtGesamt, @NonNull TextView txtMenge,
      @NonNull TextView txtPrivaterAnteil) {
    this.rootView = rootView;
    this.btnBetragUebernehmen = btnBetragUebernehmen;
    this.sectionExtBetrag = sectionExtBetrag;
    this.selSteuersatz = selSteuersatz;
    this.txtBetrag = txtBetrag;
    this.txtExtBetrag = txtExtBetrag;
    this.txtGesamt = txtGesamt;
    this.txtMenge = txtMenge;
    this.txtPrivaterAnteil = txtPrivaterAnteil;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BelegbetragEditorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not resolved and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelegbetragEditorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind; attachToParent set to
    // true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.belegbetrag_editor_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelegbetragEditorFragmentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id tracks each lookup, so a break leaves the failing id behind. For example, if txtGesamt
    // and txtMenge are both missing, the message names txtGesamt, because it is checked first.
    missingId: {
      id = R.id.btnBetragUebernehmen;
      Button btnBetragUebernehmen = ViewBindings.findChildViewById(rootView, id);
      if (btnBetragUebernehmen == null) {
        break missingId;
      }

      id = R.id.sectionExtBetrag;
      LinearLayout sectionExtBetrag = ViewBindings.findChildViewById(rootView, id);
      if (sectionExtBetrag == null) {
        break missingId;
      }

      id = R.id.selSteuersatz;
      // findChildViewById infers its return type, so a view with this id but another class fails
      // here with a ClassCastException.
      SteuersatzModelSelector selSteuersatz = ViewBindings.findChildViewById(rootView, id);
      if (selSteuersatz == null) {
        break missingId;
      }

      id = R.id.txtBetrag;
      TextView txtBetrag = ViewBindings.findChildViewById(rootView, id);
      if (txtBetrag == null) {
        break missingId;
      }

      id = R.id.txtExtBetrag;
      TextView txtExtBetrag = ViewBindings.findChildViewById(rootView, id);
      if (txtExtBetrag == null) {
        break missingId;
      }

      id = R.id.txtGesamt;
      TextView txtGesamt = ViewBindings.findChildViewById(rootView, id);
      if (txtGesamt == null) {
        break missingId;
      }

      id = R.id.txtMenge;
      TextView txtMenge = ViewBindings.findChildViewById(rootView, id);
      if (txtMenge == null) {
        break missingId;
      }

      id = R.id.txtPrivaterAnteil;
      TextView txtPrivaterAnteil = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivaterAnteil == null) {
        break missingId;
      }

      // Reached only after every lookup has found a view; the root must be a ScrollView or this
      // cast fails.
      return new BelegbetragEditorFragmentBinding((ScrollView) rootView, btnBetragUebernehmen,
          sectionExtBetrag, selSteuersatz, txtBetrag, txtExtBetrag, txtGesamt, txtMenge,
          txtPrivaterAnteil);
    }
    // Runs only after a break; it converts the saved id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
