/*
 * Binds the views of the projektzeit_editor_activity layout to typed final fields, so callers can
 * reach them without their own id lookups. Callers either use one of the two inflate methods,
 * which create the view tree and hand its root to bind, or call bind directly on a tree that is
 * already inflated. bind looks up each required child by id in a fixed sequence and builds the
 * object only once all of them are present. The first absent id aborts with a NullPointerException
 * naming that id. The root must be a ScrollView, which both getRoot and
 * projektzeitEditorScrollView return.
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

import de.torletec.zep2.view.components.selector.BooleanSelector;
import de.torletec.zep2.view.projektzeiteditor.SectionHeader;
import de.torletec.zep2.view.projektzeiteditor.selector.ArbeitsortModelSelector;
import de.torletec.zep2.view.projektzeiteditor.selector.DatumSelector;
import de.torletec.zep2.view.projektzeiteditor.selector.ProjektModelSelector;
import de.torletec.zep2.view.projektzeiteditor.selector.ReiseModelSelector;
import de.torletec.zep2.view.projektzeiteditor.selector.TaetigkeitModelSelector;
import de.torletec.zep2.view.projektzeiteditor.selector.VorgangModelSelector;
import de.torletec.zep2.view.projektzeiteditor.selector.ZeitSelector;

/**
 * Holds one reference per bound view. Every field is final and set once in the private
 * constructor, so an instance always reflects the single view tree it was built from.
 */
public final class ProjektzeitEditorActivityBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ScrollView; it is the same object as
   * projektzeitEditorScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as ImageView, so bind only accepts an ImageView or subclass under this id; any other
   * class fails at the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final ImageView btnClearBemerkung;

  @NonNull
  public final ImageView btnClearZusatz01;

  @NonNull
  public final ImageView btnClearZusatz02;

  @NonNull
  public final EditText edtBemerkung;

  @NonNull
  public final EditText edtZusatz01;

  @NonNull
  public final EditText edtZusatz02;

  @NonNull
  public final LinearLayout preisfaktor;

  /**
   * Not found by id: bind assigns the root itself here, so this field and getRoot yield the same
   * ScrollView.
   */
  @NonNull
  public final ScrollView projektzeitEditorScrollView;

  @NonNull
  public final LinearLayout sectionArbeitsort;

  @NonNull
  public final LinearLayout sectionBemerkung;

  /**
   * Typed as SectionHeader despite the section prefix, matching the type bind assigns from the
   * lookup under this id.
   */
  @NonNull
  public final SectionHeader sectionDatumZeit;

  @NonNull
  public final SectionHeader sectionHeaderArbeitsort;

  @NonNull
  public final SectionHeader sectionHeaderBemerkung;

  @NonNull
  public final SectionHeader sectionHeaderPreisfaktor;

  @NonNull
  public final SectionHeader sectionHeaderProjektVorgang;

  @NonNull
  public final SectionHeader sectionHeaderReise;

  @NonNull
  public final SectionHeader sectionHeaderZusatz01;

  @NonNull
  public final SectionHeader sectionHeaderZusatz02;

  @NonNull
  public final LinearLayout sectionPreisfaktor;

  @NonNull
  public final LinearLayout sectionProjektVorgang;

  @NonNull
  public final LinearLayout sectionReiseView;

  @NonNull
  public final LinearLayout sectionZusatz01;

  @NonNull
  public final LinearLayout sectionZusatz02;

  @NonNull
  public final ArbeitsortModelSelector selArbeitsort;

  @NonNull
  public final DatumSelector selDatum;

  @NonNull
  public final BooleanSelector selFakturierbar;

  @NonNull
  public final BooleanSelector selOrtProjektrelevant;

  @NonNull
  public final BooleanSelector selPreisfaktor;

  @NonNull
  public final ProjektModelSelector selProjekt;

  @NonNull
  public final ReiseModelSelector selReise;

  @NonNull
  public final TaetigkeitModelSelector selTaetigkeit;

  @NonNull
  public final VorgangModelSelector selVorgang;

  @NonNull
  public final ZeitSelector selZeit;

  /**
   * Private, so instances come only from bind, which has already checked that every lookup
   * returned a view; the constructor just stores each argument.
   */
  private ProjektzeitEditorActivityBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnClearBemerkung, @NonNull ImageView btnClearZusatz01,
      @NonNull ImageView btnClearZusatz02, @NonNull EditText edtBemerkung,
      @NonNull EditText edtZusatz01, @NonNull EditText edtZusatz02,
      @NonNull LinearLayout preisfaktor, @NonNull ScrollView projektzeitEditorScrollView,
      @NonNull LinearLayout sectionArbeitsort, @NonNull LinearLayout sectionBemerkung,
      @NonNull SectionHeader sectionDatumZeit, @NonNull SectionHeader sectionHeaderArbeitsort,
      @NonNull SectionHeader sectionHeaderBemerkung, @NonNull SectionHeader sectionHeaderPreisfaktor,
      @NonNull SectionHeader sectionHeaderProjektVorgang, @NonNull SectionHeader sectionHeaderReise,
      @NonNull SectionHeader sectionHeaderZusatz01, @NonNull SectionHeader sectionHeaderZusatz02,
      @NonNull LinearLayout sectionPreisfaktor, @NonNull LinearLayout sectionProjektVorgang,
      @NonNull LinearLayout sectionReiseView, @NonNull LinearLayout sectionZusatz01,
      @NonNull LinearLayout sectionZusatz02, @NonNull ArbeitsortModelSelector selArbeitsort,
      @NonNull DatumSelector selDatum, @NonNull BooleanSelector selFakturierbar,
      @NonNull BooleanSelector selOrtProjektrelevant, @NonNull BooleanSelector selPreisfaktor,
      @NonNull ProjektModelSelector selProjekt, @NonNull ReiseModelSelector selReise,
      @NonNull TaetigkeitModelSelector selTaetigkeit, @NonNull VorgangModelSelector selVorgang,
      @NonNull ZeitSelector selZeit) {
    this.rootView = rootView;
    this.btnClearBemerkung = btnClearBemerkung;
    this.btnClearZusatz01 = btnClearZusatz01;
    this.btnClearZusatz02 = btnClearZusatz02;
    this.edtBemerkung = edtBemerkung;
    this.edtZusatz01 = edtZusatz01;
    this.edtZusatz02 = edtZusatz02;
    this.preisfaktor = preisfaktor;
    this.projektzeitEditorScrollView = projektzeitEditorScrollView;
    this.sectionArbeitsort = sectionArbeitsort;
    this.sectionBemerkung = sectionBemerkung;
    this.sectionDatumZeit = sectionDatumZeit;
    this.sectionHeaderArbeitsort = sectionHeaderArbeitsort;
    this.sectionHeaderBemerkung = sectionHeaderBemerkung;
    this.sectionHeaderPreisfaktor = sectionHeaderPreisfaktor;
    this.sectionHeaderProjektVorgang = sectionHeaderProjektVorgang;
    this.sectionHeaderReise = sectionHeaderReise;
    this.sectionHeaderZusatz01 = sectionHeaderZusatz01;
    this.sectionHeaderZusatz02 = sectionHeaderZusatz02;
    this.sectionPreisfaktor = sectionPreisfaktor;
    this.sectionProjektVorgang = sectionProjektVorgang;
    this.sectionReiseView = sectionReiseView;
    this.sectionZusatz01 = sectionZusatz01;
    this.sectionZusatz02 = sectionZusatz02;
    this.selArbeitsort = selArbeitsort;
    this.selDatum = selDatum;
    this.selFakturierbar = selFakturierbar;
    this.selOrtProjektrelevant = selOrtProjektrelevant;
    this.selPreisfaktor = selPreisfaktor;
    this.selProjekt = selProjekt;
    this.selReise = selReise;
    this.selTaetigkeit = selTaetigkeit;
    this.selVorgang = selVorgang;
    this.selZeit = selZeit;
  }

  /**
   * Returns the ScrollView root, the view to attach when the whole layout is shown.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container: no layout params come from a parent and nothing is attached, so
   * the caller must place the returned root itself.
   */
  @NonNull
  public static ProjektzeitEditorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params from it, while attachToRoot
   * stays false so that inflate returns the layout's own root and not the parent. When
   * attachToParent is true the root is then added by hand, which requires a non-null parent.
   */
  @NonNull
  public static ProjektzeitEditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.projektzeit_editor_activity, parent, false);
    // Attaching after inflation keeps root pointing at the layout root, which is the view bind
    // must receive to resolve the ids.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs the id checks, so a layout missing any required view makes inflate throw as
    // well.
    return bind(root);
  }

  @NonNull
  public static ProjektzeitEditorActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the code after the block turns into a resource name.
    int id;
    // Labeled block used as an early exit: each lookup that returns null breaks out here, skipping
    // the constructor call. The lookup order decides which id is reported when several are absent;
    // for example, if both edtZusatz01 and selZeit are missing, only edtZusatz01 is named, because
    // its lookup comes first.
    missingId: {
      id = R.id.btnClearBemerkung;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // of another class under this id raises ClassCastException instead of the missing-view
      // exception.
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

      id = R.id.preisfaktor;
      LinearLayout preisfaktor = ViewBindings.findChildViewById(rootView, id);
      if (preisfaktor == null) {
        break missingId;
      }

      // The root itself serves as the scroll view instead of a looked-up child. This cast throws
      // ClassCastException if the layout root is not a ScrollView, but only after the seven
      // lookups before it have succeeded; a missing view among those is reported first.
      ScrollView projektzeitEditorScrollView = (ScrollView) rootView;

      id = R.id.sectionArbeitsort;
      LinearLayout sectionArbeitsort = ViewBindings.findChildViewById(rootView, id);
      if (sectionArbeitsort == null) {
        break missingId;
      }

      id = R.id.sectionBemerkung;
      LinearLayout sectionBemerkung = ViewBindings.findChildViewById(rootView, id);
      if (sectionBemerkung == null) {
        break missingId;
      }

      id = R.id.sectionDatumZeit;
      SectionHeader sectionDatumZeit = ViewBindings.findChildViewById(rootView, id);
      if (sectionDatumZeit == null) {
        break missingId;
      }

      id = R.id.sectionHeaderArbeitsort;
      SectionHeader sectionHeaderArbeitsort = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderArbeitsort == null) {
        break missingId;
      }

      id = R.id.sectionHeaderBemerkung;
      SectionHeader sectionHeaderBemerkung = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderBemerkung == null) {
        break missingId;
      }

      id = R.id.sectionHeaderPreisfaktor;
      SectionHeader sectionHeaderPreisfaktor = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderPreisfaktor == null) {
        break missingId;
      }

      id = R.id.sectionHeaderProjektVorgang;
      SectionHeader sectionHeaderProjektVorgang = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderProjektVorgang == null) {
        break missingId;
      }

      id = R.id.sectionHeaderReise;
      SectionHeader sectionHeaderReise = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderReise == null) {
        break missingId;
      }

      id = R.id.sectionHeaderZusatz01;
      SectionHeader sectionHeaderZusatz01 = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderZusatz01 == null) {
        break missingId;
      }

      id = R.id.sectionHeaderZusatz02;
      SectionHeader sectionHeaderZusatz02 = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderZusatz02 == null) {
        break missingId;
      }

      id = R.id.sectionPreisfaktor;
      LinearLayout sectionPreisfaktor = ViewBindings.findChildViewById(rootView, id);
      if (sectionPreisfaktor == null) {
        break missingId;
      }

      id = R.id.sectionProjektVorgang;
      LinearLayout sectionProjektVorgang = ViewBindings.findChildViewById(rootView, id);
      if (sectionProjektVorgang == null) {
        break missingId;
      }

      id = R.id.sectionReiseView;
      LinearLayout sectionReiseView = ViewBindings.findChildViewById(rootView, id);
      if (sectionReiseView == null) {
        break missingId;
      }

      id = R.id.sectionZusatz01;
      LinearLayout sectionZusatz01 = ViewBindings.findChildViewById(rootView, id);
      if (sectionZusatz01 == null) {
        break missingId;
      }

      id = R.id.sectionZusatz02;
      LinearLayout sectionZusatz02 = ViewBindings.findChildViewById(rootView, id);
      if (sectionZusatz02 == null) {
        break missingId;
      }

      // Each sel lookup assigns straight into its concrete selector type, so the id must map to
      // that exact class or a subclass, as with the earlier fields.
      id = R.id.selArbeitsort;
      ArbeitsortModelSelector selArbeitsort = ViewBindings.findChildViewById(rootView, id);
      if (selArbeitsort == null) {
        break missingId;
      }

      id = R.id.selDatum;
      DatumSelector selDatum = ViewBindings.findChildViewById(rootView, id);
      if (selDatum == null) {
        break missingId;
      }

      id = R.id.selFakturierbar;
      BooleanSelector selFakturierbar = ViewBindings.findChildViewById(rootView, id);
      if (selFakturierbar == null) {
        break missingId;
      }

      id = R.id.selOrtProjektrelevant;
      BooleanSelector selOrtProjektrelevant = ViewBindings.findChildViewById(rootView, id);
      if (selOrtProjektrelevant == null) {
        break missingId;
      }

      id = R.id.selPreisfaktor;
      BooleanSelector selPreisfaktor = ViewBindings.findChildViewById(rootView, id);
      if (selPreisfaktor == null) {
        break missingId;
      }

      id = R.id.selProjekt;
      ProjektModelSelector selProjekt = ViewBindings.findChildViewById(rootView, id);
      if (selProjekt == null) {
        break missingId;
      }

      id = R.id.selReise;
      ReiseModelSelector selReise = ViewBindings.findChildViewById(rootView, id);
      if (selReise == null) {
        break missingId;
      }

      id = R.id.selTaetigkeit;
      TaetigkeitModelSelector selTaetigkeit = ViewBindings.findChildViewById(rootView, id);
      if (selTaetigkeit == null) {
        break missingId;
      }

      id = R.id.selVorgang;
      VorgangModelSelector selVorgang = ViewBindings.findChildViewById(rootView, id);
      if (selVorgang == null) {
        break missingId;
      }

      id = R.id.selZeit;
      ZeitSelector selZeit = ViewBindings.findChildViewById(rootView, id);
      if (selZeit == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. rootView is cast again here, so the same
      // object is passed as both the root and projektzeitEditorScrollView.
      return new ProjektzeitEditorActivityBinding((ScrollView) rootView, btnClearBemerkung,
          btnClearZusatz01, btnClearZusatz02, edtBemerkung, edtZusatz01, edtZusatz02, preisfaktor,
          projektzeitEditorScrollView, sectionArbeitsort, sectionBemerkung, sectionDatumZeit,
          sectionHeaderArbeitsort, sectionHeaderBemerkung, sectionHeaderPreisfaktor,
          sectionHeaderProjektVorgang, sectionHeaderReise, sectionHeaderZusatz01,
          sectionHeaderZusatz02, sectionPreisfaktor, sectionProjektVorgang, sectionReiseView,
          sectionZusatz01, sectionZusatz02, selArbeitsort, selDatum, selFakturierbar,
          selOrtProjektrelevant, selPreisfaktor, selProjekt, selReise, selTaetigkeit, selVorgang,
          selZeit);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
