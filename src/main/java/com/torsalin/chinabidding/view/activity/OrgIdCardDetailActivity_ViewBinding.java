/*
 * Binds the text fields of an organisation's identity details to an OrgIdCardDetailActivity.
 * Clicks on two rows go to its onClick through debounced listeners; the activity has no fields for
 * those rows.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.weex.R;

/**
 * 机构身份信息
 */
public class OrgIdCardDetailActivity_ViewBinding implements Unbinder {
  private OrgIdCardDetailActivity target;

  /**
   * The activity has no fields for these rows, so these two are the only references to them that
   * this binding creates.
   */
  private View firstClickView;

  private View secondClickView;

  public OrgIdCardDetailActivity_ViewBinding(OrgIdCardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.code = Utils.f(source, 2131296644, "field 'code'", TextView.class);
    // name's id comes from the imported library R class. The other ids are numeric constants.
    target.name = Utils.f(source, R.id.name, "field 'name'", TextView.class);
    target.orgName = Utils.f(source, 2131297512, "field 'orgName'", TextView.class);
    target.number = Utils.f(source, 2131297459, "field 'number'", TextView.class);
    target.adminName = Utils.f(source, 2131296349, "field 'adminName'", TextView.class);
    target.awardDate = Utils.f(source, 2131296393, "field 'awardDate'", TextView.class);
    // tvCount is the last field bound. If either row id below is missing, the lookup throws and
    // leaves every field above already set.
    target.tvCount = Utils.f(source, 2131298168, "field 'tvCount'", TextView.class);
    // The two clickable rows have no fields and are bound only to forward clicks to onClick.
    view = Utils.findRequiredView(source, 2131297254, "method 'onViewClicked'");
    firstClickView = view;
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297311, "method 'onViewClicked'");
    secondClickView = view;
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
