/*
 * Binds the activity_login layout, whose views are inflated straight into a parent the caller
 * supplies rather than under a root of their own. That parent serves as the binding's root. bind
 * searches it for seven required views: the login_form ScrollView, the login_status LinearLayout,
 * the login_status_message TextView, the password, url and userid EditTexts, and sign_in_button.
 * The binding is built only when every one of them is found.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view bind was called with, not a view taken
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ScrollView loginForm;

  @NonNull
  public final LinearLayout loginStatus;

  @NonNull
  public final TextView loginStatusMessage;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final EditText url;

  @NonNull
  public final EditText userid;

  private ActivityLoginBinding(@NonNull View rootView, @NonNull ScrollView loginForm,
      @NonNull LinearLayout loginStatus, @NonNull TextView loginStatusMessage,
      @NonNull EditText password, @NonNull Button signInButton, @NonNull EditText url,
      @NonNull EditText userid) {
    this.rootView = rootView;
    this.loginForm = loginForm;
    this.loginStatus = loginStatus;
    this.loginStatusMessage = loginStatusMessage;
    this.password = password;
    this.signInButton = signInButton;
    this.url = url;
    this.userid = userid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is rejected before inflating, because the layout's views are attached to parent
   * and parent itself is then bound.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this call attaches the inflated views to it; the return value is
    // ignored and parent is bound instead.
    inflater.inflate(R.layout.activity_login, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, leaving id set to that view's id.
    missingId: {
      id = R.id.login_form;
      ScrollView loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }
      id = R.id.login_status;
      LinearLayout loginStatus = ViewBindings.findChildViewById(rootView, id);
      if (loginStatus == null) {
        break missingId;
      }
      id = R.id.login_status_message;
      TextView loginStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginStatusMessage == null) {
        break missingId;
      }
      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }
      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }
      id = R.id.url;
      EditText url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }
      id = R.id.userid;
      EditText userid = ViewBindings.findChildViewById(rootView, id);
      if (userid == null) {
        break missingId;
      }
      return new ActivityLoginBinding(rootView, loginForm, loginStatus, loginStatusMessage, 
          password, signInButton, url, userid);
    }
    // Example: if url cannot be found, id holds R.id.url, userid is never searched, and the
    // message names url.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
