/*
 * Connects PolicyStatuteActivity to its tab layout, view pager and search text view, and forwards
 * clicks on the search view to onClick(View). The constructor throws IllegalStateException if any
 * id is missing or its view has the wrong class. unbind, allowed once, clears the three fields
 * before removing the listener.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.common.widget.tablayout.TabLayout;

public class PolicyStatuteActivity_ViewBinding implements Unbinder {
  private PolicyStatuteActivity target;

  private View searchView;

  public PolicyStatuteActivity_ViewBinding(final PolicyStatuteActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, 2131297374, "field 'mTabLayout'", TabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, 2131298470, "field 'viewPage'", ViewPager.class);
    // searchView here holds the same view as target.mSearch; this copy stays usable in unbind
    // after mSearch has been set to null.
    view = Utils.findRequiredView(source, 2131297799, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, 2131297799, "field 'mSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PolicyStatuteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPage = null;
    target.mSearch = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
