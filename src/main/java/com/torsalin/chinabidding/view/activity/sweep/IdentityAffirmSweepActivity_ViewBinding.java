/*
 * Binds IdentityAffirmSweepActivity: five display views and the join button are resolved into
 * activity fields, then join and a submit view get debounced listeners that forward to
 * onClick(View). Unlike the sibling sweep bindings, submit here is click-only and has no field.
 * unbind nulls the six fields, removes both listeners and throws IllegalStateException if the
 * binding was already cleared.
 */
package com.torsalin.chinabidding.view.activity.sweep;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;

public class IdentityAffirmSweepActivity_ViewBinding implements Unbinder {
  private IdentityAffirmSweepActivity target;

  private View joinView;

  private View submitView;

  /**
   * Lookups run in field order and each is required, so the first absent or mistyped view aborts
   * construction with the earlier fields already assigned.
   */
  public IdentityAffirmSweepActivity_ViewBinding(final IdentityAffirmSweepActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, 2131297632, "field 'recyclerview'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, 2131296818, "field 'errorLayout'", ErrorLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, 2131298226, "field 'tvInfo'", TextView.class);
    target.reOrg = Utils.findRequiredViewAsType(source, 2131297613, "field 'reOrg'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, 2131296969, "field 'img'", ImageView.class);
    // Fetched untyped so the same object serves both the Button cast and the listener; a view that
    // is not a Button makes castView throw.
    view = Utils.findRequiredView(source, 2131297152, "field 'join' and method 'onViewClicked'");
    target.join = Utils.castView(view, 2131297152, "field 'join'", Button.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit shares onClick(View) with join, so the activity must branch on the view it
    // receives.
    view = Utils.findRequiredView(source, 2131297894, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentityAffirmSweepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.errorLayout = null;
    target.tvInfo = null;
    target.reOrg = null;
    target.img = null;
    target.join = null;

    // Listeners are removed after the fields so that neither view keeps a path to the activity
    // through the captured target.
    joinView.setOnClickListener(null);
    joinView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
