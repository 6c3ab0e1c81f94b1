/*
 * Binds a LinearLayout root holding an ArbeitstagHeader, a MahlzeitenView, a ListView and a
 * SwipeRefreshLayout from the projektzeitenliste_day_fragment layout. inflate builds the tree and
 * passes its root to bind. bind finds the four children by id and throws naming the first missing
 * one. The root itself is exposed both through getRoot and as LinearLayout1.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedor.R;

import de.torletec.zep2.view.components.view.MahlzeitenView;
import de.torletec.zep2.view.projektzeiten.ArbeitstagHeader;

public final class ProjektzeitenlisteDayFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This is the root itself, not a child. bind fills it by casting, and it is the same object
   * getRoot returns.
   */
  public final LinearLayout LinearLayout1;

  public final ListView listView;

  public final MahlzeitenView mahlzeitenView;

  public final ArbeitstagHeader projektzeitenlisteHeader;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private ProjektzeitenlisteDayFragmentBinding(LinearLayout rootView,
      LinearLayout LinearLayout1, ListView listView, MahlzeitenView mahlzeitenView,
      ArbeitstagHeader projektzeitenlisteHeader, SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.listView = listView;
    this.mahlzeitenView = mahlzeitenView;
    this.projektzeitenlisteHeader = projektzeitenlisteHeader;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached and without parent-derived
   * layout params.
   */
  @NonNull
  public static ProjektzeitenlisteDayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent for parent.addView. The inflater is never told
   * to attach, so it returns this layout's root for bind.
   */
  @NonNull
  public static ProjektzeitenlisteDayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.projektzeitenliste_day_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjektzeitenlisteDayFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast needs no id and runs before any lookup, so a root of another type fails with
      // ClassCastException before any child is checked.
      LinearLayout LinearLayout1 = (LinearLayout) rootView;

      id = R.id.listView;
      // Children are searched below the root only. Example: if mahlzeitenView is missing, listView
      // is found, id becomes R.id.mahlzeitenView, and the exception names it; the last two lookups
      // are skipped.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mahlzeitenView;
      MahlzeitenView mahlzeitenView = ViewBindings.findChildViewById(rootView, id);
      if (mahlzeitenView == null) {
        break missingId;
      }

      id = R.id.projektzeitenlisteHeader;
      ArbeitstagHeader projektzeitenlisteHeader = ViewBindings.findChildViewById(rootView, id);
      if (projektzeitenlisteHeader == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ProjektzeitenlisteDayFragmentBinding((LinearLayout) rootView, LinearLayout1,
          listView, mahlzeitenView, projektzeitenlisteHeader, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
