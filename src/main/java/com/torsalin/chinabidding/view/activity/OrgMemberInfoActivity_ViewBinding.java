/*
 * Binds a member's avatar ImageView and six TextViews, among them name, phone, number and award
 * date, to an OrgMemberInfoActivity. No listener is set.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.base.R;

/**
 * 机构成员信息
 */
public class OrgMemberInfoActivity_ViewBinding implements Unbinder {
  private OrgMemberInfoActivity target;

  public OrgMemberInfoActivity_ViewBinding(OrgMemberInfoActivity target, View source) {
    this.target = target;

    target.header = Utils.f(source, 2131296917, "field 'header'", ImageView.class);
    // name is bound to tv_name from the imported library R class, the same id the
    // organisation-edit binding uses for its tv_name field.
    target.name = Utils.f(source, R.id.tv_name, "field 'name'", TextView.class);
    target.phone = Utils.f(source, 2131298297, "field 'phone'", TextView.class);
    target.number = Utils.f(source, 2131296644, "field 'number'", TextView.class);
    target.awardDate = Utils.f(source, 2131296685, "field 'awardDate'", TextView.class);
    target.numberid = Utils.f(source, 2131298223, "field 'numberid'", TextView.class);
    target.tv1 = Utils.f(source, 2131298022, "field 'tv1'", TextView.class);
  }
}
