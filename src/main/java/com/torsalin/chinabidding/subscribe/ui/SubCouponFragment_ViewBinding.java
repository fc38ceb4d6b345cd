/*
 * Looks up the editCode field and three buttons in the inflated layout, after the base binding has
 * run, and points each button's debounced click at the fragment's onClick. Every lookup is
 * required, so a missing id or a view of the wrong class makes the constructor throw and leaves
 * the rest unbound.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;
import com.torsalin.chinabidding.common.widget.CardEditText;

public class SubCouponFragment_ViewBinding extends BaseModelFragment_ViewBinding {
  /**
   * Each of these three fields keeps one button reachable after the constructor returns; each is
   * written once, right after its lookup, and never read here.
   */
  private View view7f0900d1;
  private View view7f090126;
  private View view7f09077b;

  public SubCouponFragment_ViewBinding(SubCouponFragment target, View source) {
    super(target, source);
    // editCode must be a CardEditText in the layout; any other class fails the cast and throws
    // with "field 'editCode'" in the message.
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", CardEditText.class);
    // The camera, gallery and submit buttons all route to the same onClick, which tells views
    // apart by id; it has no case for these three.
    View view = Utils.findRequiredView(source, R.id.btnCamera, "method 'onViewClicked'");
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGallery, "method 'onViewClicked'");
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    view7f09077b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }
}
