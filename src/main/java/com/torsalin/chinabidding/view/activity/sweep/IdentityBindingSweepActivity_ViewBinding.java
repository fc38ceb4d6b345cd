/*
 * Resolves six views of IdentityBindingSweepActivity, submit first and join last, and attaches a
 * debounced onClick(View) listener to each of those two, keeping the raw views here for unbind.
 * unbind is single-use: it nulls all six activity fields, then detaches both listeners, and a
 * second call throws IllegalStateException.
 */
package com.torsalin.chinabidding.view.activity.sweep;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;

/**
 * Binds the identity binding screen. Submit and join are both fields and click sources, so the
 * activity can change them directly and gets either one in onClick(View).
 */
public class IdentityBindingSweepActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind, which is how a repeated unbind is
   * detected.
   */
  private IdentityBindingSweepActivity target;

  private View submitView;

  private View joinView;

  public IdentityBindingSweepActivity_ViewBinding(final IdentityBindingSweepActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131297894, "field 'submit' and method 'onViewClicked'");
    // Submit must be a RelativeLayout while join below must be a Button; castView throws
    // IllegalStateException when the inflated view's type differs.
    target.submit = Utils.castView(view, 2131297894, "field 'submit'", RelativeLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ids for these list, error and info lookups also appear in the other sweep bindings, so
    // each of those layouts must define them too.
    target.recyclerview = Utils.findRequiredViewAsType(source, 2131297632, "field 'recyclerview'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, 2131296818, "field 'errorLayout'", ErrorLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, 2131298226, "field 'tvInfo'", TextView.class);
    target.reOrg = Utils.findRequiredViewAsType(source, 2131297613, "field 'reOrg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131297152, "field 'join' and method 'onViewClicked'");
    target.join = Utils.castView(view, 2131297152, "field 'join'", Button.class);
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
    IdentityBindingSweepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;
    target.recyclerview = null;
    target.errorLayout = null;
    target.tvInfo = null;
    target.reOrg = null;
    target.join = null;

    // Without this, the anonymous listener, which captured target, would keep the activity
    // reachable from the view.
    submitView.setOnClickListener(null);
    submitView = null;
    joinView.setOnClickListener(null);
    joinView = null;
  }
}
