/*
 * Binds the price and service duration labels and a RecyclerView, then wires the confirm button's
 * debounced click to the fragment's onClick after the base binding has run.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;

public class SubPayTypeFragment_ViewBinding extends BaseModelFragment_ViewBinding {
  private View view7f0907f3;

  public SubPayTypeFragment_ViewBinding(SubPayTypeFragment target, View source) {
    super(target, source);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvServiceDuration = Utils.findRequiredViewAsType(source, R.id.tvServiceDuration, "field 'tvServiceDuration'", TextView.class);
    // The field recyclerView binds the id recycler, so the name in code and the id in the layout
    // differ.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // tvConfirmPay is found as a plain View with no cast and no field, so any view class in the
    // layout works and the fragment sees it only through onClick.
    View view = Utils.findRequiredView(source, R.id.tvConfirmPay, "method 'onClick'");
    view7f0907f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }
}
