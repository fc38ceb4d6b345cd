/*
 * Fills OrgRegisterLicenseActivity's orgDetailsBean from the Serializable extra "bundle_ORG" on
 * the launching Intent. The field is package-visible, so this class in the same package can assign
 * it directly.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

public class OrgRegisterLicenseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrgRegisterLicenseActivity substitute = (OrgRegisterLicenseActivity)target;
    // A missing extra yields null, so orgDetailsBean can be null on the screen.
    substitute.orgDetailsBean = (com.torsalin.chinabidding.common.contract.OrgDetailsBean)substitute.getIntent().getSerializableExtra("bundle_ORG");
  }
}
