/*
 * Binds a VerifyTelActivity with Butter Knife. A phone input and a code label are stored in the
 * activity, and two other views get debounced click listeners that both call the activity's
 * onClick, which must tell the two apart by the clicked view. unbind clears all of this once.
 */
package com.torsalin.chinabidding.view.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerifyTelActivity_ViewBinding implements Unbinder {
  private VerifyTelActivity target;

  private View clickView;

  private View submitClickView;

  public VerifyTelActivity_ViewBinding(final VerifyTelActivity target, View source) {
    this.target = target;

    target.etPhoneNum = Utils.findRequiredViewAsType(source, 2131296850, "field 'etPhoneNum'", EditText.class);
    // tvCode is only assigned here and gets no listener, unlike the clickable views below.
    target.tvCode = Utils.findRequiredViewAsType(source, 2131298158, "field 'tvCode'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, 2131296438, "method 'onClick' and method 'onViewClicked'");
    clickView = view;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297235, "method 'onViewClicked'");
    submitClickView = view;
    submitClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyTelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNum = null;
    target.tvCode = null;

    // Listeners are removed before the fields are dropped, because the fields are this class's
    // only handle on these views once unbind returns.
    clickView.setOnClickListener(null);
    clickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
