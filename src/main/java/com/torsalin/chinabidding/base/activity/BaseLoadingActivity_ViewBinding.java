/*
 * Sets the activity's errorLayout from the source view when constructed and keeps the activity, so
 * unbind can null both that field and its own reference.
 */
package com.torsalin.chinabidding.base.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;

public class BaseLoadingActivity_ViewBinding implements Unbinder {
  private BaseLoadingActivity target;

  public BaseLoadingActivity_ViewBinding(BaseLoadingActivity target, View source) {
    this.target = target;

    target.errorLayout = Utils.f(source, 2131296818, "field 'errorLayout'", ErrorLayout.class);
  }

  @Override
  public void unbind() {
    BaseLoadingActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorLayout = null;
  }
}
