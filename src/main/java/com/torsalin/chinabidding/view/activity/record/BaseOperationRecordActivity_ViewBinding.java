/*
 * Wires BaseOperationRecordActivity to its inflated layout: the constructor looks up the drawer
 * layout and filter view into the activity's fields and attaches a debounced click listener that
 * forwards to onClick(View), and unbind reverses both. The binding is built once after the layout
 * exists and unbound once; a second unbind throws.
 */
package com.torsalin.chinabidding.view.activity.record;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.RecordFilterView;

public class BaseOperationRecordActivity_ViewBinding implements Unbinder {
  private BaseOperationRecordActivity target;

  /**
   * Kept only so unbind can detach the listener, since the activity has no field for this view.
   */
  private View searchView;

  public BaseOperationRecordActivity_ViewBinding(final BaseOperationRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.recordDrawerLayout = Utils.findRequiredViewAsType(source, 2131297615, "field 'recordDrawerLayout'", DrawerLayout.class);
    target.rfvFilter = Utils.findRequiredViewAsType(source, 2131297647, "field 'rfvFilter'", RecordFilterView.class);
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
    BaseOperationRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordDrawerLayout = null;
    target.rfvFilter = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
