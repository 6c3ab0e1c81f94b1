/*
 * Binds layout component_selector_belegbetrag, a LinearLayout root whose nine required children
 * fall into three families: TextViews named id…, TextViews named label…, and LinearLayouts named
 * view…, each for GesamtBetrag, GesamtBetragExt and GesamtPrivat. inflate builds the tree and
 * calls bind, which finds the nine children by ID and creates the binding only when all nine
 * exist. The first ID not found ends bind with a NullPointerException naming it. Fields are final
 * and set once, so the binding is tied to the one view tree it was built from.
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

public final class ComponentSelectorBelegbetragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each value TextView has a matching label… TextView and a view… LinearLayout sharing its
   * suffix.
   */
  @NonNull
  public final TextView idGesamtBetrag;

  @NonNull
  public final TextView idGesamtBetragExt;

  @NonNull
  public final TextView idGesamtPrivat;

  @NonNull
  public final TextView labelGesamtBetrag;

  @NonNull
  public final TextView labelGesamtBetragExt;

  @NonNull
  public final TextView labelGesamtPrivat;

  /**
   * Typed as LinearLayout, so a view of another class under this ID fails the cast on assignment
   * in bind.
   */
  @NonNull
  public final LinearLayout viewGesamtBetrag;

  @NonNull
  public final LinearLayout viewGesamtBetragExt;

  @NonNull
  public final LinearLayout viewGesamtPrivat;

  private ComponentSelectorBelegbetragBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idGesamtBetrag, @NonNull TextView idGesamtBetragExt,
      @NonNull TextView idGesamtPrivat, @NonNull TextView labelGesamtBetrag,
      @NonNull TextView labelGesamtBetragExt, @NonNull TextView labelGesamtPrivat,
      @NonNull LinearLayout viewGesamtBetrag, @NonNull LinearLayout viewGesamtBetragExt,
      @NonNull LinearLayout viewGesamtPrivat) {
    this.rootView = rootView;
    this.idGesamtBetrag = idGesamtBetrag;
    this.idGesamtBetragExt = idGesamtBetragExt;
    this.idGesamtPrivat = idGesamtPrivat;
    this.labelGesamtBetrag = labelGesamtBetrag;
    this.labelGesamtBetragExt = labelGesamtBetragExt;
    this.labelGesamtPrivat = labelGesamtPrivat;
    this.viewGesamtBetrag = viewGesamtBetrag;
    this.viewGesamtBetragExt = viewGesamtBetragExt;
    this.viewGesamtPrivat = viewGesamtPrivat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSelectorBelegbetragBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSelectorBelegbetragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot stays false; parent only provides
    // layout params. It must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.component_selector_belegbetrag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSelectorBelegbetragBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go through all id… views, then label…, then view…; if only viewGesamtPrivat is
    // missing, eight lookups succeed before the break and the error names viewGesamtPrivat.
    missingId: {
      id = R.id.idGesamtBetrag;
      // The result is cast to TextView on assignment, so a view of another type with this ID
      // throws a ClassCastException instead of reaching the null check.
      TextView idGesamtBetrag = ViewBindings.findChildViewById(rootView, id);
      if (idGesamtBetrag == null) {
        break missingId;
      }

      id = R.id.idGesamtBetragExt;
      TextView idGesamtBetragExt = ViewBindings.findChildViewById(rootView, id);
      if (idGesamtBetragExt == null) {
        break missingId;
      }

      id = R.id.idGesamtPrivat;
      TextView idGesamtPrivat = ViewBindings.findChildViewById(rootView, id);
      if (idGesamtPrivat == null) {
        break missingId;
      }

      id = R.id.labelGesamtBetrag;
      TextView labelGesamtBetrag = ViewBindings.findChildViewById(rootView, id);
      if (labelGesamtBetrag == null) {
        break missingId;
      }

      id = R.id.labelGesamtBetragExt;
      TextView labelGesamtBetragExt = ViewBindings.findChildViewById(rootView, id);
      if (labelGesamtBetragExt == null) {
        break missingId;
      }

      id = R.id.labelGesamtPrivat;
      TextView labelGesamtPrivat = ViewBindings.findChildViewById(rootView, id);
      if (labelGesamtPrivat == null) {
        break missingId;
      }

      id = R.id.viewGesamtBetrag;
      LinearLayout viewGesamtBetrag = ViewBindings.findChildViewById(rootView, id);
      if (viewGesamtBetrag == null) {
        break missingId;
      }

      id = R.id.viewGesamtBetragExt;
      LinearLayout viewGesamtBetragExt = ViewBindings.findChildViewById(rootView, id);
      if (viewGesamtBetragExt == null) {
        break missingId;
      }

      id = R.id.viewGesamtPrivat;
      LinearLayout viewGesamtPrivat = ViewBindings.findChildViewById(rootView, id);
      if (viewGesamtPrivat == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new ComponentSelectorBelegbetragBinding((LinearLayout) rootView, idGesamtBetrag,
          idGesamtBetragExt, idGesamtPrivat, labelGesamtBetrag, labelGesamtBetragExt,
          labelGesamtPrivat, viewGesamtBetrag, viewGesamtBetragExt, viewGesamtPrivat);
    }
    // Only one missing ID is reported per call, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
