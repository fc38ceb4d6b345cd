/*
 * Resolves submit, recyclerview, errorLayout and tvInfo into BaseAuthSelectIdentityActivity and
 * gives submit and a second view with no field debounced listeners. The class is not final and its
 * target field is private, so a subclass must keep its own typed reference to reach its extra
 * fields.
 */
package com.torsalin.chinabidding.view.activity.sweep;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;

/**
 * Base binding that ScanAuthSweepActivity_ViewBinding extends; its unbind runs last in that
 * subclass. Submit and join share onClick(View), so the activity has to branch on the
 * clicked view.
 */
public class BaseAuthSelectIdentityActivity_ViewBinding implements Unbinder {
  /**
   * Private, so subclasses cannot reuse it and keep their own reference; it also serves as the
   * bound-or-not flag for unbind.
   */
  private BaseAuthSelectIdentityActivity target;

  private View submitView;

  private View joinView;

  public BaseAuthSelectIdentityActivity_ViewBinding(final BaseAuthSelectIdentityActivity target,
      View source) {
    this.target = target;

    View view;
    // Submit is looked up first, so a missing submit view fails construction before any other
    // field is set.
    view = Utils.findRequiredView(source, 2131297894, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, 2131297894, "field 'submit'", RelativeLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, 2131297632, "field 'recyclerview'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, 2131296818, "field 'errorLayout'", ErrorLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, 2131298226, "field 'tvInfo'", TextView.class);
    // The join view has no field on the activity; joinView is its only reference.
    view = Utils.findRequiredView(source, 2131297152, "method 'onViewClicked'");
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseAuthSelectIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;
    target.recyclerview = null;
    target.errorLayout = null;
    target.tvInfo = null;

    // Each listener captured target, so removing both is what lets the views drop the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    joinView.setOnClickListener(null);
    joinView = null;
  }
}
