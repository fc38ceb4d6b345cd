/*
 * Binds a HintDialog with Butter Knife. Title, content and a divider view go into plain fields.
 * The cancel and sure labels are stored as MediumBoldTextView fields and also get debounced
 * listeners that call the dialog's onClick. unbind nulls the five fields and the two listeners,
 * and may run only once.
 */
package com.torsalin.chinabidding.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
import com.taobao.weex.R;

public class HintDialog_ViewBinding implements Unbinder {
  private HintDialog target;

  private View cancelView;

  private View sureView;

  public HintDialog_ViewBinding(final HintDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, 2131298373, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, 2131298165, "field 'tvContent'", TextView.class);
    // Uses findRequiredView without a type, so view_line is held as a plain View.
    target.view_line = Utils.findRequiredView(source, 2131298476, "field 'view_line'");
    View view;
    // The cancel id is taken from the imported R class rather than a literal; the view must carry
    // that id in source or this lookup throws.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", MediumBoldTextView.class);
    cancelView = view;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // castView throws IllegalStateException if the found view is not a MediumBoldTextView.
    view = Utils.findRequiredView(source, 2131298363, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, 2131298363, "field 'tvSure'", MediumBoldTextView.class);
    sureView = view;
    sureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.view_line = null;
    target.tvCancel = null;
    target.tvSure = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
