/*
 * Copies two launching-intent extras into HomeOrgSealActivity. The serializable "orgInfo" becomes
 * orgInfo and is null when the extra is absent. The int "flowType" becomes flowType and keeps the
 * field's current value, 0 by default, when absent. HomeOrgSealActivity.initContract starts this
 * through ARouter.inject.
 */
package com.torsalin.chinabidding.seal.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

public class HomeOrgSealActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeOrgSealActivity substitute = (HomeOrgSealActivity)target;
    substitute.orgInfo = (OrgDetailsBean) substitute.getIntent().getSerializableExtra("orgInfo");
    substitute.flowType = substitute.getIntent().getIntExtra("flowType", substitute.flowType);
  }
}
