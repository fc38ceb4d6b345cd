/*
 * Binds ScanSignatureActivity: tvOrgName is resolved from source, and one further view, for which
 * the activity keeps no field, gets a debounced listener calling onClick(View). unbind clears the
 * field and the listener, and throws if called twice.
 */
package com.torsalin.chinabidding.view.activity.scan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the organisation name label and one click source, whose view is passed to
 * onClick(View).
 */
public class ScanSignatureActivity_ViewBinding implements Unbinder {
  private ScanSignatureActivity target;

  /**
   * Only reference to the clickable view, needed so unbind can remove the listener that holds the
   * activity.
   */
  private View clickView;

  public ScanSignatureActivity_ViewBinding(final ScanSignatureActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrgName = Utils.findRequiredViewAsType(source, 2131298282, "field 'tvOrgName'", TextView.class);
    view = Utils.findRequiredView(source, 2131298211, "method 'onViewClicked'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanSignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrgName = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
