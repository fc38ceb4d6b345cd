/*
 * Fills OrgRegisterLicenseAuthActivity's fields from its launching Intent: orgDetailsBean from the
 * Serializable extra "bundle_ORG", and isFail from the boolean extra "isFail".
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

public class OrgRegisterLicenseAuthActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrgRegisterLicenseAuthActivity substitute = (OrgRegisterLicenseAuthActivity)target;
    substitute.orgDetailsBean = (com.torsalin.chinabidding.common.contract.OrgDetailsBean)substitute.getIntent().getSerializableExtra("bundle_ORG");
    // The field's current value is the default, so when the extra is absent isFail stays false.
    substitute.isFail = substitute.getIntent().getBooleanExtra("isFail", substitute.isFail);
  }
}
