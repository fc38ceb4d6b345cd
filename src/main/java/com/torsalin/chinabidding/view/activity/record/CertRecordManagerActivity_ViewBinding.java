/*
 * Binds CertRecordManagerActivity: four views are looked up into the activity's fields, then one
 * search view gets a debounced listener that forwards clicks to onClick(View). unbind nulls the
 * four fields and removes the listener, which releases the view's reference to the activity
 * captured by the anonymous class.
 */
package com.torsalin.chinabidding.view.activity.record;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.RecordFilterView;
import com.torsalin.chinabidding.common.widget.tablayout.TabLayout;

public class CertRecordManagerActivity_ViewBinding implements Unbinder {
  private CertRecordManagerActivity target;

  private View searchView;

  /**
   * target is final so the anonymous listener below can capture it; each lookup throws
   * IllegalStateException if the id is missing from source or the view has another type.
   */
  public CertRecordManagerActivity_ViewBinding(final CertRecordManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, 2131297374, "field 'mTabLayout'", TabLayout.class);
    target.rfvFilter = Utils.findRequiredViewAsType(source, 2131297647, "field 'rfvFilter'", RecordFilterView.class);
    target.recordDrawerLayout = Utils.findRequiredViewAsType(source, 2131297615, "field 'recordDrawerLayout'", DrawerLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, 2131298338, "field 'tvSearch'", TextView.class);
    // Only the click is bound here, so the activity holds no field for this view.
    view = Utils.findRequiredView(source, 2131297788, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the field and then nulling it makes a second unbind fail fast with
    // IllegalStateException instead of nulling fields on an already released activity.
    CertRecordManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.rfvFilter = null;
    target.recordDrawerLayout = null;
    target.tvSearch = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
