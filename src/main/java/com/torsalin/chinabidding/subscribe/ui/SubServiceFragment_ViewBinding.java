/*
 * Binds the service account screen's platform name, service code and two balance labels after the
 * base binding, then attaches debounced listeners to four views that forward to the fragment's
 * onClick. Only ivBalanceVisible is both a field and a click target; the other three are
 * click-only and reachable only through the view onClick receives.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;

/**
 * Binds the service account screen. All four clickable views share onClick and are told
 * apart by id there.
 */
public class SubServiceFragment_ViewBinding extends BaseModelFragment_ViewBinding {
  /**
   * Each of the four fields holds one clickable view after construction; each is set right after
   * its lookup.
   */
  private View view7f09032d;
  private View view7f090426;
  private View view7f0903e7;
  private View view7f09041e;

  public SubServiceFragment_ViewBinding(SubServiceFragment target, View source) {
    super(target, source);
    target.tvPlatformName = Utils.findRequiredViewAsType(source, R.id.tvPlatformName, "field 'tvPlatformName'", TextView.class);
    target.tvServiceCode = Utils.findRequiredViewAsType(source, R.id.tvServiceCode, "field 'tvServiceCode'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    // tvBalance and tvBalanceHide are both required, so the layout must contain both labels with
    // these ids even though they are bound as separate fields.
    target.tvBalanceHide = Utils.findRequiredViewAsType(source, R.id.tvBalanceHide, "field 'tvBalanceHide'", TextView.class);
    // ivBalanceVisible is found once, cast to ImageView, and then used as the click target, so the
    // field and the view passed to onClick are the same object.
    View view = Utils.findRequiredView(source, R.id.ivBalanceVisible, "field 'ivBalanceVisible' and method 'onViewClicked'");
    target.ivBalanceVisible = Utils.castView(view, R.id.ivBalanceVisible, "field 'ivBalanceVisible'", ImageView.class);
    view7f09032d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvPurchase, tvBill and tvInvoice are found as plain Views with no cast, so their layout
    // class is not checked here and the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.tvPurchase, "method 'onViewClicked'");
    view7f090426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBill, "method 'onViewClicked'");
    view7f0903e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvoice, "method 'onViewClicked'");
    view7f09041e = view;
    // As with every listener here, a click is dropped if it arrives before the debouncing flag is
    // reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }
}
