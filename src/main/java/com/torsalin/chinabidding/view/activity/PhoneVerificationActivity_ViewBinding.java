/*
 * Wires PhoneVerificationActivity's phone display, code entry field and three clickable text views
 * from the source hierarchy at construction. Each clickable view is held twice, once in the
 * activity's field and once here. unbind uses the second copy to remove the listener after it has
 * cleared the activity's fields.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the phone and code fields and three click targets: submit, code and tvLose. All three send
 * their clicks to onClick(View).
 */
public class PhoneVerificationActivity_ViewBinding implements Unbinder {
  private PhoneVerificationActivity target;

  private View submitView;

  private View codeView;

  private View loseView;

  public PhoneVerificationActivity_ViewBinding(final PhoneVerificationActivity target, View source) {
    this.target = target;

    View view;
    // mTvPhone and mEdCode get no listener; a missing id or a view of another type makes
    // findRequiredViewAsType throw IllegalStateException.
    target.mTvPhone = Utils.findRequiredViewAsType(source, 2131298297, "field 'mTvPhone'", TextView.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, 2131296781, "field 'mEdCode'", EditText.class);
    view = Utils.findRequiredView(source, 2131298360, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, 2131298360, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    // onClick receives the tapped view itself, so it must branch on that view's id to know which
    // of the three was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131298158, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, 2131298158, "field 'mTvCode'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131298250, "field 'tvLose' and method 'onViewClicked'");
    target.tvLose = Utils.castView(view, 2131298250, "field 'tvLose'", TextView.class);
    loseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneVerificationActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException, since the first call
    // already detached everything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mEdCode = null;
    target.mTvSubmit = null;
    target.mTvCode = null;
    target.tvLose = null;

    // Removing the listeners lets the views drop the anonymous listeners, which hold the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    loseView.setOnClickListener(null);
    loseView = null;
  }
}
