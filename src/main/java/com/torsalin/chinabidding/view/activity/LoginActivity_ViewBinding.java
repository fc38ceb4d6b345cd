/*
 * Binds the login screen's widgets to a LoginActivity and sends clicks on seven views to its
 * onClick, all inside the constructor. Each clickable view is looked up as required, so a layout
 * without one of those ids stops binding with an exception. The clickable views are also held in
 * fields here. Every listener is debounced and passes the tapped View through, so the activity
 * must branch on that view.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.common.widget.ClearEditText;

/**
 * 登录
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginView;

  private View getCheckCodeView;

  private View oneKeyLoginView;

  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  private View imageView;

  /**
   * target must be the activity whose layout holds these views. Its bound fields must be visible
   * from this package, because they are assigned directly. Inside the listeners, target means this
   * parameter, not the field, so clicks still reach the activity whatever later happens to
   * this.target.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // One scratch variable serves every lookup. Each result goes into its own field before the
    // next lookup overwrites it.
    View view;
    // The login button both fills target.login and routes its clicks to onClick, which tells
    // the views apart by the View passed in.
    view = Utils.findRequiredView(source, 2131297355, "field 'login' and method 'onViewClicked'");
    target.login = Utils.c(view, 2131297355, "field 'login'", Button.class);
    loginView = view;
    // Debounced: a second click that comes straight after another debounced click is dropped, on
    // this or any other bound view.
    loginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // If this id is missing, binding throws with target.login already set, which leaves the
    // activity half bound.
    view = Utils.findRequiredView(source, 2131296903, "field 'getcheckcode' and method 'onViewClicked'");
    target.getcheckcode = Utils.c(view, 2131296903, "field 'getcheckcode'", TextView.class);
    getCheckCodeView = view;
    getCheckCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These five are only stored on the activity. No listener is attached to them here.
    target.accountEditor = Utils.f(source, 2131296324, "field 'accountEditor'", ClearEditText.class);
    target.pswEditor = Utils.f(source, 2131297599, "field 'pswEditor'", EditText.class);
    target.personReg = Utils.f(source, 2131297553, "field 'personReg'", CheckBox.class);
    target.getCheckCodeLayout = Utils.f(source, 2131296902, "field 'getCheckCodeLayout'", LinearLayout.class);
    target.tvCode = Utils.f(source, 2131298158, "field 'tvCode'", TextView.class);
    // The one-key login image uses the same onClick as the buttons above.
    view = Utils.findRequiredView(source, 2131297113, "field 'ivOneKeyLogin' and method 'onViewClicked'");
    target.ivOneKeyLogin = Utils.c(view, 2131297113, "field 'ivOneKeyLogin'", ImageView.class);
    oneKeyLoginView = view;
    oneKeyLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This and the next two views have no field. They exist here only to send clicks to
    // onClick, so removing one from the layout makes binding throw.
    view = Utils.findRequiredView(source, 2131297235, "method 'onViewClicked'");
    firstClickView = view;
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298153, "method 'onViewClicked'");
    secondClickView = view;
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297150, "method 'onViewClicked'");
    thirdClickView = view;
    thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The long press on this view is handled by the listener the activity sets in initView.
    view = Utils.findRequiredView(source, 2131297007, "method 'onImgClicked' and method 'onImgLongClicked'");
    // The view is held in imageView as a plain View, since only a listener is attached to it here.
    imageView = view;
    imageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
