/*
 * Binds the cancel TextView of an OrgSealSearchActivity and passes its clicks, debounced, to
 * onViewClicked with the tapped view.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.weex.R;

/**
 * 机构印章搜索
 */
public class OrgSealSearchActivity_ViewBinding implements Unbinder {
  private OrgSealSearchActivity target;

  private View cancelView;

  public OrgSealSearchActivity_ViewBinding(OrgSealSearchActivity target, View source) {
    this.target = target;

    View view;
    // cancel's id comes from the imported library R class. The lookup throws if the layout lacks
    // it.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.c(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
