/*
 * Binds the organisation-edit form's name, code, administrator and hint widgets to a
 * ModifyOrgInfoActivity. Clicks on the register button go through a debounced listener to the
 * activity's onClick. The register button is the only view looked up as required, so a layout
 * without it throws during binding.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.base.R;

/**
 * 修改组织机构信息
 */
public class ModifyOrgInfoActivity_ViewBinding implements Unbinder {
  private ModifyOrgInfoActivity target;

  private View registerView;

  public ModifyOrgInfoActivity_ViewBinding(ModifyOrgInfoActivity target, View source) {
    this.target = target;

    View view;
    target.editOrgName = Utils.f(source, 2131296791, "field 'editOrgName'", TextView.class);
    target.editOrgCode = Utils.f(source, 2131296790, "field 'editOrgCode'", EditText.class);
    // If this lookup throws, the fields bound above register are already set on the activity.
    view = Utils.findRequiredView(source, 2131297638, "field 'register' and method 'onViewClicked'");
    target.register = Utils.c(view, 2131297638, "field 'register'", Button.class);
    registerView = view;
    registerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editName = Utils.f(source, 2131296788, "field 'editName'", EditText.class);
    // tv_name's id comes from the imported library R class, not from a numeric constant like the
    // others.
    target.tv_name = Utils.f(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.editIdNumber = Utils.f(source, 2131296786, "field 'editIdNumber'", EditText.class);
    target.llUnitInformation = Utils.f(source, 2131297338, "field 'llUnitInformation'", LinearLayout.class);
    target.adminLayout = Utils.f(source, 2131296348, "field 'adminLayout'", LinearLayout.class);
    target.tvHint = Utils.f(source, 2131298218, "field 'tvHint'", TextView.class);
  }
}
