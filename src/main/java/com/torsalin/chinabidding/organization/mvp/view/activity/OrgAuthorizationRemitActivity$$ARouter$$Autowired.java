/*
 * Copies the route parameters from the launching Intent into an OrgAuthorizationRemitActivity when
 * inject is called with it. The organization bean is read as a Serializable extra, and the boolean
 * flags keep their current values when absent.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

public class OrgAuthorizationRemitActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrgAuthorizationRemitActivity substitute = (OrgAuthorizationRemitActivity)target;
    // getSerializableExtra returns null when "bundle_ORG" is absent, so orgDetailsBean is null in
    // that case.
    substitute.orgDetailsBean = (OrgDetailsBean)substitute.getIntent().getSerializableExtra("bundle_ORG");
    substitute.isSealFlow = substitute.getIntent().getBooleanExtra("isSealFlow", substitute.isSealFlow);
    substitute.isFromLegal = substitute.getIntent().getBooleanExtra("isFromLegal", substitute.isFromLegal);
  }
}
