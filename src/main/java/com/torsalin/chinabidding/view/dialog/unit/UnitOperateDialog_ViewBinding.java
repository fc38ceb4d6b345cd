/*
 * Binds a UnitOperateDialog to its inflated layout. The constructor writes four TextViews into the
 * dialog's fields and sends clicks on tv2, tv1 and the cancel view to the dialog's single onClick,
 * which has to tell them apart by the view it receives. Every lookup is required, so the
 * constructor has to run after the layout exists, or it throws on the first missing id.
 */
package com.torsalin.chinabidding.view.dialog.unit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.weex.R;

public class UnitOperateDialog_ViewBinding implements Unbinder {
  private UnitOperateDialog target;

  private View tv2View;

  private View tv1View;

  private View cancelView;

  public UnitOperateDialog_ViewBinding(final UnitOperateDialog target, View source) {
    this.target = target;

    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    View view;
    // findRequiredView throws if tv2 is absent, and the quoted text only appears in that error
    // message. Fetching the raw View first lets one lookup serve both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cancel view gets a listener but no field, so onClick can only recognize it by its id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {

  }
}
