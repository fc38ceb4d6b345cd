/*
 * Binds the promotion form's balance, amount, date and count views after the base binding, then
 * wires two click-only views, tvTransfer and btnPublish, to debounced listeners. Every lookup is
 * required, so a missing id throws before any later view is bound.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;

/**
 * Binds the promotion form. etAmount and etCount are EditTexts and must stay EditText in the
 * layout or the cast throws. tvTransfer and btnPublish share onClick.
 */
public class SubPromotionFragment_ViewBinding extends BaseModelFragment_ViewBinding {
  /**
   * These two fields are the only references kept to the click-only views; each is set once, right
   * after its lookup.
   */
  private View view7f0906db;
  private View view7f0900de;

  public SubPromotionFragment_ViewBinding(SubPromotionFragment target, View source) {
    super(target, source);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'etCount'", EditText.class);
    // The description string names onViewClicked, but the handler actually called is onClick; the
    // string is only used in the exception message when the id is missing.
    View view = Utils.findRequiredView(source, R.id.tvTransfer, "method 'onViewClicked'");
    view7f0906db = view;
    // The debouncing listener drops a second click that arrives before the main thread resets its
    // shared flag, so a quick double tap on transfer or publish reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPublish, "method 'onViewClicked'");
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }
}
