/*
 * Binds the activity_intent_filter layout: a ScrollView root holding two required buttons,
 * btnAppendToBeleg and btnCreateNewBeleg, and a required TextView, txtReceivedName. The inflate
 * methods create the tree and pass its root to bind. bind finds the three views in that order and
 * builds the binding only when all of them are present.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class ActivityIntentFilterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAppendToBeleg;

  @NonNull
  public final Button btnCreateNewBeleg;

  @NonNull
  public final TextView txtReceivedName;

  private ActivityIntentFilterBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAppendToBeleg, @NonNull Button btnCreateNewBeleg,
      @NonNull TextView txtReceivedName) {
    this.rootView = rootView;
    this.btnAppendToBeleg = btnAppendToBeleg;
    this.btnCreateNewBeleg = btnCreateNewBeleg;
    this.txtReceivedName = txtReceivedName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so its layout attributes resolve; it
    // is added afterwards only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_intent_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntentFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id at the first view that was
    // missing.
    missingId: {
      id = R.id.btnAppendToBeleg;
      Button btnAppendToBeleg = ViewBindings.findChildViewById(rootView, id);
      if (btnAppendToBeleg == null) {
        break missingId;
      }
      id = R.id.btnCreateNewBeleg;
      Button btnCreateNewBeleg = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNewBeleg == null) {
        break missingId;
      }
      id = R.id.txtReceivedName;
      TextView txtReceivedName = ViewBindings.findChildViewById(rootView, id);
      if (txtReceivedName == null) {
        break missingId;
      }
      return new ActivityIntentFilterBinding((ScrollView) rootView, btnAppendToBeleg,
          btnCreateNewBeleg, txtReceivedName);
    }
    // Example: if btnAppendToBeleg is found but btnCreateNewBeleg is not, id is
    // R.id.btnCreateNewBeleg, txtReceivedName is never searched, and the message names
    // btnCreateNewBeleg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
