/*
 * Extends the base identity binding with tvSubmit: the superclass constructor first binds the
 * shared views and listeners, then tvSubmit is resolved, and unbind clears tvSubmit before
 * delegating, so a second call throws before reaching the superclass.
 */
package com.torsalin.chinabidding.view.activity.sweep;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

public class ScanAuthSweepActivity_ViewBinding extends BaseAuthSelectIdentityActivity_ViewBinding {
  private ScanAuthSweepActivity scanAuthTarget;

  public ScanAuthSweepActivity_ViewBinding(ScanAuthSweepActivity target, View source) {
    super(target, source);

    this.scanAuthTarget = target;

    target.tvSubmit = Utils.findRequiredViewAsType(source, 2131298360, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanAuthSweepActivity target = this.scanAuthTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.scanAuthTarget = null;

    target.tvSubmit = null;

    super.unbind();
  }
}
