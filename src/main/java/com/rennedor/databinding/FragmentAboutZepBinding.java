/*
 * Binds the fragment_about_zep layout: a ScrollView root containing ten TextViews, each required.
 * inflate builds the view tree and passes its root to bind. bind resolves the ten ids one after
 * another and throws a NullPointerException naming the first absent one. Eight of the ten ids are
 * the same ones FragmentAboutZepSaveBinding resolves; txtAndroidRelease and txtFirma appear only
 * here.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class FragmentAboutZepBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Every TextView field is set once in the constructor, and because bind rejects any missing
   * child, none of them holds null in a returned binding.
   */
  @NonNull
  public final TextView txtAndroidRelease;

  @NonNull
  public final TextView txtApiLevel;

  @NonNull
  public final TextView txtAppVersion;

  @NonNull
  public final TextView txtBenutzer;

  @NonNull
  public final TextView txtCopyright;

  @NonNull
  public final TextView txtErfassungszeitraum;

  @NonNull
  public final TextView txtFirma;

  @NonNull
  public final TextView txtSlogan;

  @NonNull
  public final TextView txtURL;

  @NonNull
  public final TextView txtZepVersion;

  private FragmentAboutZepBinding(@NonNull ScrollView rootView,
      @NonNull TextView txtAndroidRelease, @NonNull TextView txtApiLevel,
      @NonNull TextView txtAppVersion, @NonNull TextView txtBenutzer,
      @NonNull TextView txtCopyright, @NonNull TextView txtErfassungszeitraum,
      @NonNull TextView txtFirma, @NonNull TextView txtSlogan, @NonNull TextView txtURL,
      @NonNull TextView txtZepVersion) {
    this.rootView = rootView;
    this.txtAndroidRelease = txtAndroidRelease;
    this.txtApiLevel = txtApiLevel;
    this.txtAppVersion = txtAppVersion;
    this.txtBenutzer = txtBenutzer;
    this.txtCopyright = txtCopyright;
    this.txtErfassungszeitraum = txtErfassungszeitraum;
    this.txtFirma = txtFirma;
    this.txtSlogan = txtSlogan;
    this.txtURL = txtURL;
    this.txtZepVersion = txtZepVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutZepBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached ScrollView with no parent layout parameters; the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutZepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters suited to that
    // parent while leaving it detached. The next step adds it only if attachToParent is set, and
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about_zep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutZepBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // The checks go from txtAndroidRelease to txtZepVersion. For example, if txtFirma and txtURL
    // are both absent, the message names only txtFirma, since the break happens at the first
    // failure.
    missingId: {
      id = R.id.txtAndroidRelease;
      TextView txtAndroidRelease = ViewBindings.findChildViewById(rootView, id);
      if (txtAndroidRelease == null) {
        break missingId;
      }

      id = R.id.txtApiLevel;
      TextView txtApiLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtApiLevel == null) {
        break missingId;
      }

      id = R.id.txtAppVersion;
      TextView txtAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtAppVersion == null) {
        break missingId;
      }

      id = R.id.txtBenutzer;
      TextView txtBenutzer = ViewBindings.findChildViewById(rootView, id);
      if (txtBenutzer == null) {
        break missingId;
      }

      id = R.id.txtCopyright;
      TextView txtCopyright = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyright == null) {
        break missingId;
      }

      id = R.id.txtErfassungszeitraum;
      TextView txtErfassungszeitraum = ViewBindings.findChildViewById(rootView, id);
      if (txtErfassungszeitraum == null) {
        break missingId;
      }

      id = R.id.txtFirma;
      TextView txtFirma = ViewBindings.findChildViewById(rootView, id);
      if (txtFirma == null) {
        break missingId;
      }

      id = R.id.txtSlogan;
      TextView txtSlogan = ViewBindings.findChildViewById(rootView, id);
      if (txtSlogan == null) {
        break missingId;
      }

      id = R.id.txtURL;
      TextView txtURL = ViewBindings.findChildViewById(rootView, id);
      if (txtURL == null) {
        break missingId;
      }

      id = R.id.txtZepVersion;
      TextView txtZepVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtZepVersion == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all ten lookups succeed. A root of another type with
      // every child present therefore fails here with a ClassCastException.
      return new FragmentAboutZepBinding((ScrollView) rootView, txtAndroidRelease, txtApiLevel,
          txtAppVersion, txtBenutzer, txtCopyright, txtErfassungszeitraum, txtFirma, txtSlogan,
          txtURL, txtZepVersion);
    }
    // For example: Missing required view with ID: com.rennedor:id/txtURL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
