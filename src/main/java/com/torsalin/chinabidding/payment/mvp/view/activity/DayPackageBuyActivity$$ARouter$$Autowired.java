/*
 * Copies the launching Intent's extras into DayPackageBuyActivity's five string fields when
 * ARouter injects the activity. Each field reads the extra with the same key and keeps its current
 * value when the Intent has no extras bundle or lacks that key.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DayPackageBuyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched from ARouter on every inject call, before any field is filled.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a DayPackageBuyActivity, or this cast throws ClassCastException.
    DayPackageBuyActivity substitute = (DayPackageBuyActivity)target;
    // Example: with extras {platformCode: "X"}, platformCode becomes "X" and caType stays at its
    // prior value, since getString returns the given default for a missing key.
    substitute.platformCode = substitute.getIntent().getExtras() == null ? substitute.platformCode : substitute.getIntent().getExtras().getString("platformCode", substitute.platformCode);
    substitute.caType = substitute.getIntent().getExtras() == null ? substitute.caType : substitute.getIntent().getExtras().getString("caType", substitute.caType);
    substitute.orgName = substitute.getIntent().getExtras() == null ? substitute.orgName : substitute.getIntent().getExtras().getString("orgName", substitute.orgName);
    substitute.orgCode = substitute.getIntent().getExtras() == null ? substitute.orgCode : substitute.getIntent().getExtras().getString("orgCode", substitute.orgCode);
    substitute.orgId = substitute.getIntent().getExtras() == null ? substitute.orgId : substitute.getIntent().getExtras().getString("orgId", substitute.orgId);
  }
}
