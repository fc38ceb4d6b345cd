/*
 * Binds UserRecordActivity's tab strip, fragment container, filter view and drawer to fields, then
 * adds one click listener. Every lookup is required, so a layout missing any of these ids throws
 * while the activity is being bound.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.RecordFilterView;
import com.torsalin.chinabidding.common.widget.tablayout.TabLayout;

public class UserRecordActivity_ViewBinding implements Unbinder {
  private UserRecordActivity target;

  private View tvSealView;

  public UserRecordActivity_ViewBinding(final UserRecordActivity target, View source) {
    this.target = target;

    View view;
    // recordTablayout must hold the project's own TabLayout from common.widget.tablayout. Another
    // TabLayout class under that id fails the cast.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.recordTablayout, "field 'mTabLayout'", TabLayout.class);
    target.mSubFragment = Utils.findRequiredViewAsType(source, R.id.recordSubFragment, "field 'mSubFragment'", FrameLayout.class);
    target.rfvFilter = Utils.findRequiredViewAsType(source, R.id.rfvFilter, "field 'rfvFilter'", RecordFilterView.class);
    target.recordDrawerLayout = Utils.findRequiredViewAsType(source, R.id.recordDrawerLayout, "field 'recordDrawerLayout'", DrawerLayout.class);
    // tvSeal has no target field. Its click calls onClick(View).
    view = Utils.findRequiredView(source, R.id.tvSeal, "method 'onViewClicked'");
    tvSealView = view;
    // Repeated taps on tvSeal are dropped until the debounce gate reopens after the previous
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
