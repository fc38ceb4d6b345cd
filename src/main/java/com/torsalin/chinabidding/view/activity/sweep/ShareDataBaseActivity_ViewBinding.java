/*
 * Fills tvInfo and tvTitle of ShareDataBaseActivity from source and attaches a debounced listener
 * to a third view, kept only in clickView, that forwards to onClick(View). unbind reverses this
 * once and throws IllegalStateException on a second call.
 */
package com.torsalin.chinabidding.view.activity.sweep;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the title and info labels plus one click source, which calls onClick(View).
 */
public class ShareDataBaseActivity_ViewBinding implements Unbinder {
  private ShareDataBaseActivity target;

  private View clickView;

  public ShareDataBaseActivity_ViewBinding(final ShareDataBaseActivity target, View source) {
    this.target = target;

    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, 2131298226, "field 'tvInfo'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131298373, "field 'tvTitle'", TextView.class);
    // The activity has no field for this view, so its handler must identify it from the View
    // argument.
    view = Utils.findRequiredView(source, 2131296478, "method 'onViewClicked'");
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
    ShareDataBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvTitle = null;

    // The listener captured target; removing it stops the view from keeping the activity alive.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
