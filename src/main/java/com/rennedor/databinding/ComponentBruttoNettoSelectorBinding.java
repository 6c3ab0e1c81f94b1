/*
 * Binds the component_brutto_netto_selector layout, whose root is a RadioGroup holding two
 * RadioButtons. bind finds both buttons by ID and exposes the root twice: as rootView through
 * getRoot and as rgBruttoNettoExt. A button that cannot be found ends in a NullPointerException
 * naming it.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class ComponentBruttoNettoSelectorBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbBrutto;

  @NonNull
  public final RadioButton rbNetto;

  /**
   * Same reference as rootView; bind fills it by casting the root, not by searching.
   */
  @NonNull
  public final RadioGroup rgBruttoNettoExt;

  private ComponentBruttoNettoSelectorBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton rbBrutto, @NonNull RadioButton rbNetto,
      @NonNull RadioGroup rgBruttoNettoExt) {
    this.rootView = rootView;
    this.rbBrutto = rbBrutto;
    this.rbNetto = rbNetto;
    this.rgBruttoNettoExt = rgBruttoNettoExt;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBruttoNettoSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentBruttoNettoSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only contributes layout params; the view is not attached
    // here.
    View root = inflater.inflate(R.layout.component_brutto_netto_selector, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, else addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentBruttoNettoSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // rbBrutto is checked before rbNetto; with both absent, the exception names rbBrutto.
      id = R.id.rbBrutto;
      RadioButton rbBrutto = ViewBindings.findChildViewById(rootView, id);
      if (rbBrutto == null) {
        break missingId;
      }

      id = R.id.rbNetto;
      RadioButton rbNetto = ViewBindings.findChildViewById(rootView, id);
      if (rbNetto == null) {
        break missingId;
      }

      // The child search never matches the root itself, so the group comes from casting rootView.
      // This runs after both lookups, so a missing button is reported before a wrong root type
      // raises ClassCastException.
      RadioGroup rgBruttoNettoExt = (RadioGroup) rootView;

      return new ComponentBruttoNettoSelectorBinding((RadioGroup) rootView, rbBrutto, rbNetto,
          rgBruttoNettoExt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message includes the full "package:id/name" resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
