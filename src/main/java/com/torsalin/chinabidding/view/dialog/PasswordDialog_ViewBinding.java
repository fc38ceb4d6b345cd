/*
 * Binds a PasswordDialog with Butter Knife. A SecurityCodeView input and a forget-password label
 * become dialog fields. The label and one other view get debounced listeners that call the
 * dialog's onClick. unbind clears the fields and detaches both listeners, and throws on a second
 * call.
 */
package com.torsalin.chinabidding.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.SecurityCodeView;

public class PasswordDialog_ViewBinding implements Unbinder {
  private PasswordDialog target;

  private View forgetClickView;

  private View confirmClickView;

  public PasswordDialog_ViewBinding(final PasswordDialog target, View source) {
    this.target = target;

    // Throws IllegalStateException if this id is missing or is not a SecurityCodeView in source.
    target.editPassWord = Utils.findRequiredViewAsType(source, 2131296796, "field 'editPassWord'", SecurityCodeView.class);
    View view;
    view = Utils.findRequiredView(source, 2131298214, "field 'tv_forgetPassword' and method 'onClick'");
    target.tv_forgetPassword = Utils.castView(view, 2131298214, "field 'tv_forgetPassword'", TextView.class);
    forgetClickView = view;
    forgetClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Held only for its click; the dialog has no field for this view.
    view = Utils.findRequiredView(source, 2131296980, "method 'onClick'");
    confirmClickView = view;
    confirmClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordDialog target = this.target;
    // A second unbind sees target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPassWord = null;
    target.tv_forgetPassword = null;

    forgetClickView.setOnClickListener(null);
    forgetClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
