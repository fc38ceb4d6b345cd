/*
 * Adds tvMoney to what BaseSubListFragment_ViewBinding binds first; a missing id or a tvMoney that
 * is not a TextView throws.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.subscribe.base.BaseSubListFragment_ViewBinding;

public class SubRewardFragment_ViewBinding extends BaseSubListFragment_ViewBinding {

  public SubRewardFragment_ViewBinding(SubRewardFragment target, View source) {
    super(target, source);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
  }
}
