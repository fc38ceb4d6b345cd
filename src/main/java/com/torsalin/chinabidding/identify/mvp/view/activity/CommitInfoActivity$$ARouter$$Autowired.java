/*
 * Copies the "isEdit" boolean extra from the launching intent into CommitInfoActivity.isEdit,
 * keeping the field's current value when the extra is absent; it also looks up ARouter's
 * SerializationService.
 */
package com.torsalin.chinabidding.identify.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommitInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommitInfoActivity substitute = (CommitInfoActivity)target;
    substitute.isEdit = substitute.getIntent().getBooleanExtra("isEdit", substitute.isEdit);
  }
}
