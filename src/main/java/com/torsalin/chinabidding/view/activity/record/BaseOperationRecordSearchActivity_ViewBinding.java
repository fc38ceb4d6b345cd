/*
 * Binds BaseOperationRecordSearchActivity: the constructor fills editText and searchLayout from
 * the source view and routes clicks on the cancel view to onClick(View) through a debounced
 * listener, and unbind clears the fields and detaches that listener. Every lookup is required, so
 * a missing or mistyped view makes construction throw IllegalStateException.
 */
package com.torsalin.chinabidding.view.activity.record;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.common.widget.ClearEditText;
import com.taobao.weex.R;

public class BaseOperationRecordSearchActivity_ViewBinding implements Unbinder {
  private BaseOperationRecordSearchActivity target;

  private View cancelView;

  public BaseOperationRecordSearchActivity_ViewBinding(final BaseOperationRecordSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, 2131296792, "field 'editText'", ClearEditText.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, 2131297790, "field 'searchLayout'", LinearLayout.class);
    // Unlike the other ids here, this one comes from the imported R class; the description string
    // only feeds the exception message when the view is absent.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseOperationRecordSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.searchLayout = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
