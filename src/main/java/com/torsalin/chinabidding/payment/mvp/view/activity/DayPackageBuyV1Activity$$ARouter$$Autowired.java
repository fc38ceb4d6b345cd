/*
 * Copies launch arguments from the target DayPackageBuyV1Activity's intent extras into its fields
 * platformCode, caType, orgName, orgCode, orgId and version. inject casts the target, so any other
 * type throws ClassCastException. It assigns the fields directly, which is why they are not
 * private in the activity.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DayPackageBuyV1Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DayPackageBuyV1Activity substitute = (DayPackageBuyV1Activity)target;
    // A field keeps its current value when the intent has no extras or lacks that key. For
    // example, extras holding only platformCode "P1" set platformCode to "P1" and leave the other
    // five fields unchanged.
    substitute.platformCode = substitute.getIntent().getExtras() == null ? substitute.platformCode : substitute.getIntent().getExtras().getString("platformCode", substitute.platformCode);
    substitute.caType = substitute.getIntent().getExtras() == null ? substitute.caType : substitute.getIntent().getExtras().getString("caType", substitute.caType);
    substitute.orgName = substitute.getIntent().getExtras() == null ? substitute.orgName : substitute.getIntent().getExtras().getString("orgName", substitute.orgName);
    substitute.orgCode = substitute.getIntent().getExtras() == null ? substitute.orgCode : substitute.getIntent().getExtras().getString("orgCode", substitute.orgCode);
    substitute.orgId = substitute.getIntent().getExtras() == null ? substitute.orgId : substitute.getIntent().getExtras().getString("orgId", substitute.orgId);
    substitute.version = substitute.getIntent().getExtras() == null ? substitute.version : substitute.getIntent().getExtras().getString("version", substitute.version);
  }
}
