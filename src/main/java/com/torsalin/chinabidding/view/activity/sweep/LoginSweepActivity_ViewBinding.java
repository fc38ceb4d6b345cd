/*
 * Binds LoginSweepActivity: submit, the list, error layout, reOrg and tvInfo are resolved into
 * activity fields, and submit plus a join view without a field get debounced listeners that call
 * onClick(View). unbind clears the five fields, then the two listeners, and throws if the binding
 * was already cleared.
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

public class LoginSweepActivity_ViewBinding implements Unbinder {
  private LoginSweepActivity target;

  /**
   * Kept alongside the activity's submit field so unbind can detach the listener after that field
   * is nulled.
   */
  private View submitView;

  private View joinView;

  public LoginSweepActivity_ViewBinding(final LoginSweepActivity target, View source) {
    this.target = target;

    View view;
    // The single lookup serves both the typed field and the listener; a missing view throws with
    // the description in the message.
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
    target.reOrg = Utils.findRequiredViewAsType(source, 2131297613, "field 'reOrg'", RelativeLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, 2131298226, "field 'tvInfo'", TextView.class);
    // Join is only looked up for its click, so the activity must recognise it by the view given to
    // onClick(View).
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
    LoginSweepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;
    target.recyclerview = null;
    target.errorLayout = null;
    target.reOrg = null;
    target.tvInfo = null;

    submitView.setOnClickListener(null);
    submitView = null;
    joinView.setOnClickListener(null);
    joinView = null;
  }
}
