/*
 * Fills the routing fields of OrgAuthorizationVerifyActivity from the launching Intent when
 * ARouter injects into it. The organisation bean comes from the serializable extra "bundle_ORG".
 * Each boolean flag keeps its current field value when its extra is absent.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

public class OrgAuthorizationVerifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrgAuthorizationVerifyActivity substitute = (OrgAuthorizationVerifyActivity)target;
    // If the extra is missing, orgDetailsBean is left null, and initData in the activity then
    // reads orgId from it.
    substitute.orgDetailsBean = (OrgDetailsBean) substitute.getIntent().getSerializableExtra("bundle_ORG");
    substitute.isSealFlow = substitute.getIntent().getBooleanExtra("isSealFlow", substitute.isSealFlow);
    substitute.isFromLegal = substitute.getIntent().getBooleanExtra("isFromLegal", substitute.isFromLegal);
  }
}
