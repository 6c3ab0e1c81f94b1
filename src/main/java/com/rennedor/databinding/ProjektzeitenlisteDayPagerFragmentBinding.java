/*
 * Holds typed references to the views of the projektzeitenliste_day_pager_fragment layout: a
 * RelativeLayout root containing a ViewPager and a StatistikFooter. Callers either inflate the
 * layout through inflate, which then delegates to bind, or hand an already inflated root to bind
 * directly. bind resolves each child by ID and fails fast when one is absent, so a constructed
 * instance always has every field set.
 */
package com.rennedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rennedor.R;

import de.torletec.zep2.view.projektzeiten.StatistikFooter;

public final class ProjektzeitenlisteDayPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final StatistikFooter projektzeitenlisteFooter;

  private ProjektzeitenlisteDayPagerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager pager, @NonNull StatistikFooter projektzeitenlisteFooter) {
    this.rootView = rootView;
    this.pager = pager;
    this.projektzeitenlisteFooter = projektzeitenlisteFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjektzeitenlisteDayPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjektzeitenlisteDayPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters and the
    // returned view is the layout's own RelativeLayout rather than the parent. Attaching is done
    // by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.projektzeitenliste_day_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjektzeitenlisteDayPagerFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming exactly the view that was
    // not found. For example, a layout lacking the footer passes the pager check, breaks at the
    // second check and reports R.id.projektzeitenlisteFooter.
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.projektzeitenlisteFooter;
      StatistikFooter projektzeitenlisteFooter = ViewBindings.findChildViewById(rootView, id);
      if (projektzeitenlisteFooter == null) {
        break missingId;
      }

      return new ProjektzeitenlisteDayPagerFragmentBinding((RelativeLayout) rootView, pager,
          projektzeitenlisteFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
