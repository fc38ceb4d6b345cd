/*
 * Copies route parameters from the launching Intent into the fields of an OrgApprovalInfoActivity
 * when inject is called with that activity. When an extra is missing, the field keeps the value it
 * already had.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrgApprovalInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrgApprovalInfoActivity substitute = (OrgApprovalInfoActivity)target;
    // The String extras are read from the Bundle, so getExtras() is checked for null first; if the
    // Intent carries no extras, orgId and orgType keep their current values.
    substitute.orgId = substitute.getIntent().getExtras() == null ? substitute.orgId : substitute.getIntent().getExtras().getString("orgId", substitute.orgId);
    substitute.orgType = substitute.getIntent().getExtras() == null ? substitute.orgType : substitute.getIntent().getExtras().getString("orgType", substitute.orgType);
    // getBooleanExtra takes the field's current value as its default, so an absent flag leaves the
    // field unchanged (false unless set earlier).
    substitute.isSealFlow = substitute.getIntent().getBooleanExtra("isSealFlow", substitute.isSealFlow);
    substitute.isFromLegal = substitute.getIntent().getBooleanExtra("isFromLegal", substitute.isFromLegal);
  }
}
