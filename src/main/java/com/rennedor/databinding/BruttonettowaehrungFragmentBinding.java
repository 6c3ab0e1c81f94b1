/*
 * Binds the bruttonettowaehrung_fragment layout, a LinearLayout holding a BruttoNettoSelector and
 * a WaehrungModelSelector. inflate builds the tree, and bind finds both selectors by ID. bind then
 * either builds the holder or throws a NullPointerException naming the first ID not found. Callers
 * reach the selectors through the public fields.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

import de.torletec.zep2.view.belegeditor.selector.BruttoNettoSelector;
import de.torletec.zep2.view.belegeditor.selector.WaehrungModelSelector;

public final class BruttonettowaehrungFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BruttoNettoSelector selBruttoNetto;

  @NonNull
  public final WaehrungModelSelector selWaehrung;

  /**
   * Private, so every instance comes from bind with both selectors already present.
   */
  private BruttonettowaehrungFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BruttoNettoSelector selBruttoNetto, @NonNull WaehrungModelSelector selWaehrung) {
    this.rootView = rootView;
    this.selBruttoNetto = selBruttoNetto;
    this.selWaehrung = selWaehrung;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BruttonettowaehrungFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BruttonettowaehrungFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here; the parent, if given, contributes layout params without being
    // attached to.
    View root = inflater.inflate(R.layout.bruttonettowaehrung_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BruttonettowaehrungFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.selBruttoNetto;
      // The lookup casts to BruttoNettoSelector on assignment; a view with this ID but of another
      // class throws ClassCastException rather than counting as missing.
      BruttoNettoSelector selBruttoNetto = ViewBindings.findChildViewById(rootView, id);
      if (selBruttoNetto == null) {
        break missingId;
      }

      // Only reached once selBruttoNetto exists, so an error naming selWaehrung means the first
      // selector was found.
      id = R.id.selWaehrung;
      WaehrungModelSelector selWaehrung = ViewBindings.findChildViewById(rootView, id);
      if (selWaehrung == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new BruttonettowaehrungFragmentBinding((LinearLayout) rootView, selBruttoNetto,
          selWaehrung);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full "package:id/name" resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
