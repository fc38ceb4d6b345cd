/*
 * Binds seven TextViews for an organisation's name, code, legal person, contacts and tag to an
 * OrgBasicInfoActivity. None of them gets a listener.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * 机构基础信息
 */
public class OrgBasicInfoActivity_ViewBinding implements Unbinder {
  private OrgBasicInfoActivity target;

  public OrgBasicInfoActivity_ViewBinding(OrgBasicInfoActivity target, View source) {
    this.target = target;

    // orgName uses the same id as in the organisation identity-detail binding.
    target.orgName = Utils.f(source, 2131297512, "field 'orgName'", TextView.class);
    target.orgCode = Utils.f(source, 2131297509, "field 'orgCode'", TextView.class);
    target.legalName = Utils.f(source, 2131297181, "field 'legalName'", TextView.class);
    target.legalIdNumber = Utils.f(source, 2131297180, "field 'legalIdNumber'", TextView.class);
    target.contacts = Utils.f(source, 2131296659, "field 'contacts'", TextView.class);
    target.contactNumbder = Utils.f(source, 2131296658, "field 'contactNumbder'", TextView.class);
    target.tvOrgTag = Utils.f(source, 2131298287, "field 'tvOrgTag'", TextView.class);
  }
}
