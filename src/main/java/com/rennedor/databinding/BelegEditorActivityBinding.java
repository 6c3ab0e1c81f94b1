/*
 * Wraps the beleg_editor_activity layout. It exposes its ScrollView root and a set of buttons,
 * text fields, section headers and selector views, each found under the root by id. inflate
 * inflates the layout and passes the root to bind. bind looks up every required view in
 * declaration order and stops at the first one that is absent, throwing an exception that carries
 * that view's resource name. Only after every lookup succeeds does it call the private
 * constructor, so each public field of a returned binding refers to a view inside the same root.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

import de.torletec.zep2.view.belegeditor.selector.BelegAnhangSelector;
import de.torletec.zep2.view.belegeditor.selector.BelegBetragSelector;
import de.torletec.zep2.view.belegeditor.selector.BelegartModelSelector;
import de.torletec.zep2.view.belegeditor.selector.ZahlartModelSelector;
import de.torletec.zep2.view.components.selector.BooleanSelector;
import de.torletec.zep2.view.projektzeiteditor.SectionHeader;
import de.torletec.zep2.view.projektzeiteditor.selector.DatumSelector;
import de.torletec.zep2.view.projektzeiteditor.selector.ProjektModelSelector;
import de.torletec.zep2.view.projektzeiteditor.selector.VorgangModelSelector;

public final class BelegEditorActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * btnClearBemerkung, btnClearZusatz01 and btnClearZusatz02 are ImageViews looked up one by one;
   * nothing here wires them to the matching edit fields.
   */
  @NonNull
  public final ImageView btnClearBemerkung;

  @NonNull
  public final ImageView btnClearZusatz01;

  @NonNull
  public final ImageView btnClearZusatz02;

  /**
   * The three EditText fields pair by name with the clear buttons and the section headers of the
   * same suffix.
   */
  @NonNull
  public final EditText edtBemerkung;

  @NonNull
  public final EditText edtZusatz01;

  @NonNull
  public final EditText edtZusatz02;

  /**
   * The same object as rootView, exposed under a second name; bind assigns it from the root
   * instead of looking it up.
   */
  @NonNull
  public final ScrollView projektzeitEditorScrollView;

  @NonNull
  public final SectionHeader sectionBemerkung;

  @NonNull
  public final SectionHeader sectionBetraege;

  @NonNull
  public final SectionHeader sectionDatumZeit;

  @NonNull
  public final SectionHeader sectionProjektVorgang;

  /**
   * Unlike the other section fields, this one is a LinearLayout, not a SectionHeader, so callers
   * get a plain container.
   */
  @NonNull
  public final LinearLayout sectionZuFakturieren;

  @NonNull
  public final SectionHeader sectionZusatz01;

  @NonNull
  public final SectionHeader sectionZusatz02;

  /**
   * The selector fields have view types from the de.torletec.zep2 view packages, and bind fills
   * each one by id like any other view.
   */
  @NonNull
  public final BooleanSelector selAbweichendesLeistungsdatum;

  @NonNull
  public final BelegAnhangSelector selBelegAnhang;

  @NonNull
  public final BelegBetragSelector selBelegBetrag;

  @NonNull
  public final BelegartModelSelector selBelegart;

  @NonNull
  public final DatumSelector selDatum;

  /**
   * A second DatumSelector, told apart from selDatum only by its id.
   */
  @NonNull
  public final DatumSelector selLeistungsdatumDatum;

  @NonNull
  public final ProjektModelSelector selProjekt;

  @NonNull
  public final VorgangModelSelector selVorgang;

  @NonNull
  public final ZahlartModelSelector selZahlart;

  /**
   * Private, so bind is the only way to build a binding. The argument order must match the call at
   * the end of bind, because several parameters share a type and a swap would still compile.
   */
  private BelegEditorActivityBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnClearBemerkung, @NonNull ImageView btnClearZusatz01,
      @NonNull ImageView btnClearZusatz02, @NonNull EditText edtBemerkung,
      @NonNull EditText edtZusatz01, @NonNull EditText edtZusatz02,
      @NonNull ScrollView projektzeitEditorScrollView, @NonNull SectionHeader sectionBemerkung,
      @NonNull SectionHeader sectionBetraege, @NonNull SectionHeader sectionDatumZeit,
      @NonNull SectionHeader sectionProjektVorgang, @NonNull LinearLayout sectionZuFakturieren,
      @NonNull SectionHeader sectionZusatz01, @NonNull SectionHeader sectionZusatz02,
      @NonNull BooleanSelector selAbweichendesLeistungsdatum,
      @NonNull BelegAnhangSelector selBelegAnhang, @NonNull BelegBetragSelector selBelegBetrag,
      @NonNull BelegartModelSelector selBelegart, @NonNull DatumSelector selDatum,
      @NonNull DatumSelector selLeistungsdatumDatum, @NonNull ProjektModelSelector selProjekt,
      @NonNull VorgangModelSelector selVorgang, @NonNull ZahlartModelSelector selZahlart) {
    this.rootView = rootView;
    this.btnClearBemerkung = btnClearBemerkung;
    this.btnClearZusatz01 = btnClearZusatz01;
    this.btnClearZusatz02 = btnClearZusatz02;
    this.edtBemerkung = edtBemerkung;
    this.edtZusatz01 = edtZusatz01;
    this.edtZusatz02 = edtZusatz02;
    this.projektzeitEditorScrollView = projektzeitEditorScrollView;
    this.sectionBemerkung = sectionBemerkung;
    this.sectionBetraege = sectionBetraege;
    this.sectionDatumZeit = sectionDatumZeit;
    this.sectionProjektVorgang = sectionProjektVorgang;
    this.sectionZuFakturieren = sectionZuFakturieren;
    this.sectionZusatz01 = sectionZusatz01;
    this.sectionZusatz02 = sectionZusatz02;
    this.selAbweichendesLeistungsdatum = selAbweichendesLeistungsdatum;
    this.selBelegAnhang = selBelegAnhang;
    this.selBelegBetrag = selBelegBetrag;
    this.selBelegart = selBelegart;
    this.selDatum = selDatum;
    this.selLeistungsdatumDatum = selLeistungsdatumDatum;
    this.selProjekt = selProjekt;
    this.selVorgang = selVorgang;
    this.selZahlart = selZahlart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BelegEditorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved against a container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelegEditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root that bind needs, not the parent;
    // attachToParent set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.beleg_editor_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelegEditorActivityBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id is overwritten before every lookup, so a break leaves it holding the id that failed. For
    // example, if edtZusatz01 and selZahlart are both missing, the message names edtZusatz01,
    // because it is checked earlier.
    missingId: {
      id = R.id.btnClearBemerkung;
      // findChildViewById returns its type parameter, so a view that has this id but a different
      // class fails here with a ClassCastException rather than the missing-view message.
      ImageView btnClearBemerkung = ViewBindings.findChildViewById(rootView, id);
      if (btnClearBemerkung == null) {
        break missingId;
      }

      id = R.id.btnClearZusatz01;
      ImageView btnClearZusatz01 = ViewBindings.findChildViewById(rootView, id);
      if (btnClearZusatz01 == null) {
        break missingId;
      }

      id = R.id.btnClearZusatz02;
      ImageView btnClearZusatz02 = ViewBindings.findChildViewById(rootView, id);
      if (btnClearZusatz02 == null) {
        break missingId;
      }

      id = R.id.edtBemerkung;
      EditText edtBemerkung = ViewBindings.findChildViewById(rootView, id);
      if (edtBemerkung == null) {
        break missingId;
      }

      id = R.id.edtZusatz01;
      EditText edtZusatz01 = ViewBindings.findChildViewById(rootView, id);
      if (edtZusatz01 == null) {
        break missingId;
      }

      id = R.id.edtZusatz02;
      EditText edtZusatz02 = ViewBindings.findChildViewById(rootView, id);
      if (edtZusatz02 == null) {
        break missingId;
      }

      // No lookup is needed because the root itself fills this field; a root that is not a
      // ScrollView fails at this cast.
      ScrollView projektzeitEditorScrollView = (ScrollView) rootView;

      id = R.id.sectionBemerkung;
      SectionHeader sectionBemerkung = ViewBindings.findChildViewById(rootView, id);
      if (sectionBemerkung == null) {
        break missingId;
      }

      id = R.id.sectionBetraege;
      SectionHeader sectionBetraege = ViewBindings.findChildViewById(rootView, id);
      if (sectionBetraege == null) {
        break missingId;
      }

      id = R.id.sectionDatumZeit;
      SectionHeader sectionDatumZeit = ViewBindings.findChildViewById(rootView, id);
      if (sectionDatumZeit == null) {
        break missingId;
      }

      id = R.id.sectionProjektVorgang;
      SectionHeader sectionProjektVorgang = ViewBindings.findChildViewById(rootView, id);
      if (sectionProjektVorgang == null) {
        break missingId;
      }

      id = R.id.sectionZuFakturieren;
      // Declared as a LinearLayout, so the view under this id must be one.
      LinearLayout sectionZuFakturieren = ViewBindings.findChildViewById(rootView, id);
      if (sectionZuFakturieren == null) {
        break missingId;
      }

      id = R.id.sectionZusatz01;
      SectionHeader sectionZusatz01 = ViewBindings.findChildViewById(rootView, id);
      if (sectionZusatz01 == null) {
        break missingId;
      }

      id = R.id.sectionZusatz02;
      SectionHeader sectionZusatz02 = ViewBindings.findChildViewById(rootView, id);
      if (sectionZusatz02 == null) {
        break missingId;
      }

      id = R.id.selAbweichendesLeistungsdatum;
      BooleanSelector selAbweichendesLeistungsdatum = ViewBindings.findChildViewById(rootView, id);
      if (selAbweichendesLeistungsdatum == null) {
        break missingId;
      }

      id = R.id.selBelegAnhang;
      BelegAnhangSelector selBelegAnhang = ViewBindings.findChildViewById(rootView, id);
      if (selBelegAnhang == null) {
        break missingId;
      }

      id = R.id.selBelegBetrag;
      BelegBetragSelector selBelegBetrag = ViewBindings.findChildViewById(rootView, id);
      if (selBelegBetrag == null) {
        break missingId;
      }

      id = R.id.selBelegart;
      BelegartModelSelector selBelegart = ViewBindings.findChildViewById(rootView, id);
      if (selBelegart == null) {
        break missingId;
      }

      id = R.id.selDatum;
      // selDatum and selLeistungsdatumDatum use two different ids, and each is checked on its own,
      // so either can be the one reported missing.
      DatumSelector selDatum = ViewBindings.findChildViewById(rootView, id);
      if (selDatum == null) {
        break missingId;
      }

      id = R.id.selLeistungsdatumDatum;
      DatumSelector selLeistungsdatumDatum = ViewBindings.findChildViewById(rootView, id);
      if (selLeistungsdatumDatum == null) {
        break missingId;
      }

      id = R.id.selProjekt;
      ProjektModelSelector selProjekt = ViewBindings.findChildViewById(rootView, id);
      if (selProjekt == null) {
        break missingId;
      }

      id = R.id.selVorgang;
      VorgangModelSelector selVorgang = ViewBindings.findChildViewById(rootView, id);
      if (selVorgang == null) {
        break missingId;
      }

      id = R.id.selZahlart;
      ZahlartModelSelector selZahlart = ViewBindings.findChildViewById(rootView, id);
      if (selZahlart == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups have found a view. The root is passed twice, once
      // as rootView and once as projektzeitEditorScrollView.
      return new BelegEditorActivityBinding((ScrollView) rootView, btnClearBemerkung,
          btnClearZusatz01, btnClearZusatz02, edtBemerkung, edtZusatz01, edtZusatz02,
          projektzeitEditorScrollView, sectionBemerkung, sectionBetraege, sectionDatumZeit,
          sectionProjektVorgang, sectionZuFakturieren, sectionZusatz01, sectionZusatz02,
          selAbweichendesLeistungsdatum, selBelegAnhang, selBelegBetrag, selBelegart, selDatum,
          selLeistungsdatumDatum, selProjekt, selVorgang, selZahlart);
    }
    // Runs only after a break; getResourceName turns the saved numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
