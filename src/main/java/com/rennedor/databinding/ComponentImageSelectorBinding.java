/*
 * Binds the component_image_selector layout: a LinearLayout root with a SectionHeader, a preview
 * ImageView, an expanded ImageView, and a filename TextView and EditText. inflate creates the tree
 * and passes it to bind. bind looks up the five children in field order and builds the holder, or
 * throws on the first ID not found. Field names match the IDs except expandedImage, which comes
 * from the resource expanded_image.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

import de.torletec.zep2.view.projektzeiteditor.SectionHeader;

public final class ComponentImageSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtDateiname;

  /**
   * Resolved from R.id.expanded_image; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final ImageView expandedImage;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final SectionHeader sectionAnhang;

  @NonNull
  public final TextView txtDateiname;

  /**
   * Private; an instance exists only after bind has found all five children.
   */
  private ComponentImageSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtDateiname, @NonNull ImageView expandedImage,
      @NonNull ImageView imgPreview, @NonNull SectionHeader sectionAnhang,
      @NonNull TextView txtDateiname) {
    this.rootView = rootView;
    this.edtDateiname = edtDateiname;
    this.expandedImage = expandedImage;
    this.imgPreview = imgPreview;
    this.sectionAnhang = sectionAnhang;
    this.txtDateiname = txtDateiname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentImageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentImageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.component_image_selector, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentImageSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.edtDateiname;
      EditText edtDateiname = ViewBindings.findChildViewById(rootView, id);
      if (edtDateiname == null) {
        break missingId;
      }

      // If this view is absent, the error names expanded_image, the resource ID, not the field
      // name expandedImage.
      id = R.id.expanded_image;
      ImageView expandedImage = ViewBindings.findChildViewById(rootView, id);
      if (expandedImage == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.sectionAnhang;
      // The lookup casts to SectionHeader on assignment; a view with this ID but of another class
      // throws ClassCastException.
      SectionHeader sectionAnhang = ViewBindings.findChildViewById(rootView, id);
      if (sectionAnhang == null) {
        break missingId;
      }

      id = R.id.txtDateiname;
      TextView txtDateiname = ViewBindings.findChildViewById(rootView, id);
      if (txtDateiname == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ComponentImageSelectorBinding((LinearLayout) rootView, edtDateiname,
          expandedImage, imgPreview, sectionAnhang, txtDateiname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full "package:id/name" resource name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
