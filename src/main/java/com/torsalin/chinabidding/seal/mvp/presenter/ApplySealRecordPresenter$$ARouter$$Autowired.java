/*
 * Fills the orgService field of an ApplySealRecordPresenter with the IOrgService implementation
 * that ARouter's navigation finds by interface type, when the presenter calls
 * ARouter.getInstance().inject(this).
 */
package com.torsalin.chinabidding.seal.mvp.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.services.IOrgService;

public class ApplySealRecordPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed any object other than an
    // ApplySealRecordPresenter.
    ApplySealRecordPresenter substitute = (ApplySealRecordPresenter)target;
    substitute.orgService = ARouter.getInstance().navigation(IOrgService.class);
  }
}
