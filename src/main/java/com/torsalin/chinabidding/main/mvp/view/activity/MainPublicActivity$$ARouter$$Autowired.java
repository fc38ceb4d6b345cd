/*
 * Copies launch-intent extras into a MainPublicActivity: inject casts the target, then reads the
 * boolean "isPersonSign" and the string "orgId", and keeps each field's current value when that
 * extra is absent.
 */
package com.torsalin.chinabidding.main.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainPublicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainPublicActivity substitute = (MainPublicActivity)target;
    substitute.isPersonSign = substitute.getIntent().getBooleanExtra("isPersonSign", substitute.isPersonSign);
    // When the intent carries no extras, getExtras() returns null, so orgId keeps its value;
    // getBooleanExtra already returns the default in that case.
    substitute.orgId = substitute.getIntent().getExtras() == null ? substitute.orgId : substitute.getIntent().getExtras().getString("orgId", substitute.orgId);
  }
}
