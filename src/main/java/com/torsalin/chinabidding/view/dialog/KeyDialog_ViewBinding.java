/*
 * Binds a KeyDialog with Butter Knife. Six views, five labels and one layout, are written into the
 * dialog's fields, and two further views get debounced listeners that both call the dialog's
 * onClick. Those two views are kept here so that unbind can detach them. unbind nulls everything
 * and throws if it runs a second time.
 */
package com.torsalin.chinabidding.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.base.R;

public class KeyDialog_ViewBinding implements Unbinder {
  private KeyDialog target;

  private View cancelView;

  private View confirmView;

  public KeyDialog_ViewBinding(final KeyDialog target, View source) {
    this.target = target;

    // This id comes from the imported io.dcloud.base R class, while the cancel lookup below uses
    // com.taobao.weex's R class, and the other lookups use literals.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, 2131298384, "field 'tvType'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, 2131298395, "field 'tvUser'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, 2131298404, "field 'tvValidity'", TextView.class);
    target.ll_unit = Utils.findRequiredViewAsType(source, 2131297337, "field 'll_unit'", LinearLayout.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, 2131298388, "field 'tv_unit'", TextView.class);
    View view;
    // Only a listener is bound for this view; the dialog gets no field for it.
    view = Utils.findRequiredView(source, com.taobao.weex.R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298102, "method 'onClick'");
    confirmView = view;
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    KeyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the dialog from holding views after it is unbound.
    target.tvName = null;
    target.tvType = null;
    target.tvUser = null;
    target.tvValidity = null;
    target.ll_unit = null;
    target.tv_unit = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
