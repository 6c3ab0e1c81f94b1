/*
 * Binds the reise_editor_activity layout, a ScrollView with fifteen views below it: three
 * ImageViews, two EditTexts, a RadioGroup and three RadioButtons, a FahrzeugModelSelector, a
 * BooleanSelector, two TextViews and two LinearLayouts. inflate turns the layout resource into a
 * view tree and hands its root to bind. bind looks up all fifteen views by ID in field order and
 * only then calls the private constructor. Because the constructor is reachable only through bind,
 * every public field of an instance refers to a found view.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

import de.torletec.zep2.view.components.selector.BooleanSelector;
import de.torletec.zep2.view.reiseeditor.selector.FahrzeugModelSelector;

public final class ReiseEditorActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final ImageView btnSwap;

  @NonNull
  public final ImageView btnZiel;

  @NonNull
  public final EditText editStart;

  @NonNull
  public final EditText editZiel;

  @NonNull
  public final RadioButton rbHinreise;

  @NonNull
  public final RadioButton rbRueckreise;

  @NonNull
  public final RadioButton rbWeiterreise;

  @NonNull
  public final RadioGroup rgReiseTyp;

  @NonNull
  public final FahrzeugModelSelector selFahrzeug;

  @NonNull
  public final BooleanSelector selPrivat;

  @NonNull
  public final TextView txtKm;

  @NonNull
  public final TextView txtMitfahrer;

  @NonNull
  public final LinearLayout viewKm;

  @NonNull
  public final LinearLayout viewMitfahrer;

  /**
   * Called only from bind, after all fifteen lookups have succeeded, so no argument arrives null
   * from this class.
   */
  private ReiseEditorActivityBinding(@NonNull ScrollView rootView, @NonNull ImageView btnStart,
      @NonNull ImageView btnSwap, @NonNull ImageView btnZiel, @NonNull EditText editStart,
      @NonNull EditText editZiel, @NonNull RadioButton rbHinreise,
      @NonNull RadioButton rbRueckreise, @NonNull RadioButton rbWeiterreise,
      @NonNull RadioGroup rgReiseTyp, @NonNull FahrzeugModelSelector selFahrzeug,
      @NonNull BooleanSelector selPrivat, @NonNull TextView txtKm, @NonNull TextView txtMitfahrer,
      @NonNull LinearLayout viewKm, @NonNull LinearLayout viewMitfahrer) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.btnSwap = btnSwap;
    this.btnZiel = btnZiel;
    this.editStart = editStart;
    this.editZiel = editZiel;
    this.rbHinreise = rbHinreise;
    this.rbRueckreise = rbRueckreise;
    this.rbWeiterreise = rbWeiterreise;
    this.rgReiseTyp = rgReiseTyp;
    this.selFahrzeug = selFahrzeug;
    this.selPrivat = selPrivat;
    this.txtKm = txtKm;
    this.txtMitfahrer = txtMitfahrer;
    this.viewKm = viewKm;
    this.viewMitfahrer = viewMitfahrer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReiseEditorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no LayoutParams derived from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReiseEditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater regardless of attachToParent, so root is the layout's own
    // ScrollView rather than parent; that view is what bind must receive and cast.
    View root = inflater.inflate(R.layout.reise_editor_activity, parent, false);
    if (attachToParent) {
      // Attaching here rather than in the inflater keeps root pointing at the inflated view;
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReiseEditorActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, skipping the
    // constructor. The ID is written to id before each lookup, so after a break id identifies the
    // first view not found. For example, if both txtKm and viewKm are absent, the checks stop at
    // txtKm and only that name is reported.
    missingId: {
      id = R.id.btnStart;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnSwap;
      ImageView btnSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnSwap == null) {
        break missingId;
      }

      id = R.id.btnZiel;
      ImageView btnZiel = ViewBindings.findChildViewById(rootView, id);
      if (btnZiel == null) {
        break missingId;
      }

      id = R.id.editStart;
      EditText editStart = ViewBindings.findChildViewById(rootView, id);
      if (editStart == null) {
        break missingId;
      }

      id = R.id.editZiel;
      EditText editZiel = ViewBindings.findChildViewById(rootView, id);
      if (editZiel == null) {
        break missingId;
      }

      id = R.id.rbHinreise;
      RadioButton rbHinreise = ViewBindings.findChildViewById(rootView, id);
      if (rbHinreise == null) {
        break missingId;
      }

      id = R.id.rbRueckreise;
      RadioButton rbRueckreise = ViewBindings.findChildViewById(rootView, id);
      if (rbRueckreise == null) {
        break missingId;
      }

      id = R.id.rbWeiterreise;
      RadioButton rbWeiterreise = ViewBindings.findChildViewById(rootView, id);
      if (rbWeiterreise == null) {
        break missingId;
      }

      id = R.id.rgReiseTyp;
      RadioGroup rgReiseTyp = ViewBindings.findChildViewById(rootView, id);
      if (rgReiseTyp == null) {
        break missingId;
      }

      id = R.id.selFahrzeug;
      FahrzeugModelSelector selFahrzeug = ViewBindings.findChildViewById(rootView, id);
      if (selFahrzeug == null) {
        break missingId;
      }

      id = R.id.selPrivat;
      BooleanSelector selPrivat = ViewBindings.findChildViewById(rootView, id);
      if (selPrivat == null) {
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

      id = R.id.viewKm;
      LinearLayout viewKm = ViewBindings.findChildViewById(rootView, id);
      if (viewKm == null) {
        break missingId;
      }

      id = R.id.viewMitfahrer;
      LinearLayout viewMitfahrer = ViewBindings.findChildViewById(rootView, id);
      if (viewMitfahrer == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ScrollView; any other root type throws
      // ClassCastException here even though every child lookup succeeded.
      return new ReiseEditorActivityBinding((ScrollView) rootView, btnStart, btnSwap, btnZiel,
          editStart, editZiel, rbHinreise, rbRueckreise, rbWeiterreise, rgReiseTyp, selFahrzeug,
          selPrivat, txtKm, txtMitfahrer, viewKm, viewMitfahrer);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the exception
    // message names the missing view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
