/*
 * Binds the order list's RecyclerView and SmartRefreshLayout after the base list binding and sets
 * no click listeners; if either id is missing or has another class, the constructor throws.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.subscribe.base.BaseSubListFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubOrderFragment_ViewBinding extends BaseSubListFragment_ViewBinding {

  public SubOrderFragment_ViewBinding(SubOrderFragment target, View source) {
    super(target, source);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }
}
