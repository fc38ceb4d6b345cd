/*
 * Copies platformCode, caType and orgId from the target DayPackageDetailActivity's intent extras
 * into its fields. The target must be that activity type, or the cast fails.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DayPackageDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DayPackageDetailActivity substitute = (DayPackageDetailActivity)target;
    // With no extras, or with the key absent, the field keeps its own value, so a default set
    // before injection survives.
    substitute.platformCode = substitute.getIntent().getExtras() == null ? substitute.platformCode : substitute.getIntent().getExtras().getString("platformCode", substitute.platformCode);
    substitute.caType = substitute.getIntent().getExtras() == null ? substitute.caType : substitute.getIntent().getExtras().getString("caType", substitute.caType);
    substitute.orgId = substitute.getIntent().getExtras() == null ? substitute.orgId : substitute.getIntent().getExtras().getString("orgId", substitute.orgId);
  }
}
