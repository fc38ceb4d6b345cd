/*
 * Binds only the money TextView of an OrderCenterActivity. No view here gets a listener.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * 订单
 */
public class OrderCenterActivity_ViewBinding implements Unbinder {
  private OrderCenterActivity target;

  public OrderCenterActivity_ViewBinding(OrderCenterActivity target, View source) {
    this.target = target;

    target.mTvMoney = Utils.f(source, 2131298260, "field 'mTvMoney'", TextView.class);
  }
}
