/*
 * Connects a MyFragment to its inflated layout. It writes a title bar, six clickable containers
 * and four profile views into the fragment's fields, and it wires nine clickable views to the
 * fragment's onClick. Each lookup is required, so the constructor throws on the first id that is
 * missing, or whose view cannot be cast to the field's type, and the fields after it stay unset. A
 * container that is both a field and a click target is looked up once as a raw View and then cast,
 * so the same object gets both the listener and the field.
 */
package com.torsalin.chinabidding.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.TitleBar;
import com.taobao.weex.R;

/**
 * Nine clickable views all route to the single onClick, which has to switch on the clicked
 * view's id; adding a click target means handling its id there too.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private View serviceView;

  private View identityTestView;

  private View rlHeaderView;

  private View orderView;

  private View llKeyView;

  private View llPasswordView;

  private View settingView;

  private View llCollectionView;

  private View accManageView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    View view;
    // The quoted description only appears in the exception thrown when R.id.service is absent.
    view = Utils.findRequiredView(source, R.id.service, "field 'service' and method 'onViewClicked'");
    target.service = Utils.castView(view, R.id.service, "field 'service'", LinearLayout.class);
    serviceView = view;
    // In ButterKnife every DebouncingOnClickListener shares one debounce gate. After a tap on any
    // of these nine views, taps on the others are also ignored until the main thread reopens the
    // gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_test, "field 'identityTest' and method 'onViewClicked'");
    target.identityTest = Utils.castView(view, R.id.identity_test, "field 'identityTest'", LinearLayout.class);
    identityTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These profile text and image views get no listener; only their fields are set.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.isRealName = Utils.findRequiredViewAsType(source, R.id.is_real_name, "field 'isRealName'", ImageView.class);
    // rlHeader is cast to RelativeLayout while the other clickable containers are LinearLayouts.
    // If its type changes in the layout, the field type must change too, or castView throws.
    view = Utils.findRequiredView(source, R.id.rl_header, "field 'rlHeader' and method 'onViewClicked'");
    target.rlHeader = Utils.castView(view, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    rlHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order, "field 'order' and method 'onViewClicked'");
    target.order = Utils.castView(view, R.id.order, "field 'order'", LinearLayout.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_key, "field 'llKey' and method 'onViewClicked'");
    target.llKey = Utils.castView(view, R.id.ll_key, "field 'llKey'", LinearLayout.class);
    llKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_password, "field 'llPassword' and method 'onViewClicked'");
    target.llPassword = Utils.castView(view, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    llPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last three click targets have no field, so onClick can only recognize them by comparing
    // the view's id with R.id.setting, R.id.ll_collection and R.id.acc_manage.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.acc_manage, "method 'onViewClicked'");
    accManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {

  }
}
