/*
 * Fills OrgRegisterSelectActivity from its launching Intent: orgDetailsBean from the Serializable
 * extra "bundle_ORG", and isSealFlow and isFromLegal from boolean extras of the same names.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

public class OrgRegisterSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrgRegisterSelectActivity substitute = (OrgRegisterSelectActivity)target;
    substitute.orgDetailsBean = (com.torsalin.chinabidding.common.contract.OrgDetailsBean)substitute.getIntent().getSerializableExtra("bundle_ORG");
    // When a boolean extra is absent, the field keeps its current value, which is false unless set
    // earlier.
    substitute.isSealFlow = substitute.getIntent().getBooleanExtra("isSealFlow", substitute.isSealFlow);
    substitute.isFromLegal = substitute.getIntent().getBooleanExtra("isFromLegal", substitute.isFromLegal);
  }
}
