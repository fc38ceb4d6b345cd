/*
 * Binds a VerifyIdentityActivity with Butter Knife. Two text inputs and two images become activity
 * fields, and three views get debounced click listeners that call the activity's onClick. The
 * clickable views are also held here so that unbind can detach their listeners, after which the
 * binding cannot be used again.
 */
package com.torsalin.chinabidding.view.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerifyIdentityActivity_ViewBinding implements Unbinder {
  private VerifyIdentityActivity target;

  private View imgFrontClickView;

  private View imgRearClickView;

  /**
   * Bound for clicks only, with no activity field.
   */
  private View clickView;

  public VerifyIdentityActivity_ViewBinding(VerifyIdentityActivity target, View source) {
    this.target = target;

    target.editName = Utils.findRequiredViewAsType(source, 2131296788, "field 'editName'", EditText.class);
    target.editIdNumber = Utils.findRequiredViewAsType(source, 2131296786, "field 'editIdNumber'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, 2131296988, "field 'imgFront' and method 'onClick'");
    // castView reuses the view found just above, so only a type check happens here; a wrong type
    // throws IllegalStateException with the quoted description.
    target.imgFont = Utils.castView(view, 2131296988, "field 'imgFront'", ImageView.class);
    imgFrontClickView = view;
    imgFrontClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296999, "field 'imgRear' and method 'onClick'");
    target.imgBack = Utils.castView(view, 2131296999, "field 'imgRear'", ImageView.class);
    imgRearClickView = view;
    imgRearClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296438, "method 'onClick' and method 'onLongClick'");
    clickView = view;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The long press on this view is handled by the listener the activity sets in initView.
  }

  @Override
  public void unbind() {
    VerifyIdentityActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editIdNumber = null;
    target.imgFont = null;
    target.imgBack = null;

    imgFrontClickView.setOnClickListener(null);
    imgFrontClickView = null;
    imgRearClickView.setOnClickListener(null);
    imgRearClickView = null;
    clickView.setOnClickListener(null);
    // Passing null removes whatever long-click listener the view holds, including one set outside
    // this binding.
    clickView.setOnLongClickListener(null);
    clickView = null;
  }
}
