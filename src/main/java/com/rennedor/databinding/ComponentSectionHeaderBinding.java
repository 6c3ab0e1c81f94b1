/*
 * Binds layout component_section_header: a LinearLayout root, three ImageViews, a plain View
 * lineDatumZeit and a title TextView, all held in final fields. Both inflate overloads produce the
 * tree and pass it to bind. bind searches the five children in declaration order and constructs
 * the binding only when each is found. Otherwise it throws a NullPointerException with the
 * resource name of the first ID it could not find.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class ComponentSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLookup;

  @NonNull
  public final ImageView btnRotateLeft;

  @NonNull
  public final ImageView btnRotateRight;

  /**
   * Typed as View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View lineDatumZeit;

  @NonNull
  public final TextView txtSectionHeaderTitle;

  private ComponentSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnLookup, @NonNull ImageView btnRotateLeft,
      @NonNull ImageView btnRotateRight, @NonNull View lineDatumZeit,
      @NonNull TextView txtSectionHeaderTitle) {
    this.rootView = rootView;
    this.btnLookup = btnLookup;
    this.btnRotateLeft = btnRotateLeft;
    this.btnRotateRight = btnRotateRight;
    this.lineDatumZeit = lineDatumZeit;
    this.txtSectionHeaderTitle = txtSectionHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is this layout's root rather than parent;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.component_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSectionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so breaking out leaves it on the failing ID; with
    // btnRotateRight missing, the message names that ID and the remaining two lookups are skipped.
    missingId: {
      id = R.id.btnLookup;
      ImageView btnLookup = ViewBindings.findChildViewById(rootView, id);
      if (btnLookup == null) {
        break missingId;
      }

      id = R.id.btnRotateLeft;
      ImageView btnRotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnRotateLeft == null) {
        break missingId;
      }

      id = R.id.btnRotateRight;
      ImageView btnRotateRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRotateRight == null) {
        break missingId;
      }

      id = R.id.lineDatumZeit;
      View lineDatumZeit = ViewBindings.findChildViewById(rootView, id);
      if (lineDatumZeit == null) {
        break missingId;
      }

      id = R.id.txtSectionHeaderTitle;
      TextView txtSectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionHeaderTitle == null) {
        break missingId;
      }

      // Construction happens only after all five lookups succeed, and the cast requires the root
      // to be a LinearLayout.
      return new ComponentSectionHeaderBinding((LinearLayout) rootView, btnLookup, btnRotateLeft,
          btnRotateRight, lineDatumZeit, txtSectionHeaderTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, for example ending in
    // id/btnRotateRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
