/*
 * Resolves submit, recyclerview, errorLayout and tvInfo of SignSweepActivity from source, submit
 * first, and attaches debounced listeners to submit and to a join view that has no field. Any
 * missing or mistyped view makes construction throw IllegalStateException with the earlier fields
 * already set. unbind nulls the four fields, then removes both listeners, and can run only once.
 */
package com.torsalin.chinabidding.view.activity.sweep;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.MediumBoldTextView;

/**
 * Binds the sign scan screen, where tvInfo must be a MediumBoldTextView. Submit and join both call
 * onClick(View), so the activity tells them apart by the view passed in.
 */
public class SignSweepActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a null value here is what makes the next call throw.
   */
  private SignSweepActivity target;

  private View submitView;

  private View joinView;

  public SignSweepActivity_ViewBinding(final SignSweepActivity target, View source) {
    this.target = target;

    View view;
    // The untyped view is kept for the listener while castView checks that it is a RelativeLayout
    // for the field.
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
    target.tvInfo = Utils.findRequiredViewAsType(source, 2131298226, "field 'tvInfo'", MediumBoldTextView.class);
    // Join is bound for its click only and has no activity field.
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
    SignSweepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;
    target.recyclerview = null;
    target.errorLayout = null;
    target.tvInfo = null;

    // The listeners captured target, so detaching them releases the activity from these views.
    submitView.setOnClickListener(null);
    submitView = null;
    joinView.setOnClickListener(null);
    joinView = null;
  }
}
