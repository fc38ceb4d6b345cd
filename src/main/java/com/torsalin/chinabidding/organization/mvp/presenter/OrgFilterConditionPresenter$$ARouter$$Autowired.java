/*
 * Fills the IPublicService field of an OrgFilterConditionPresenter by looking the service up
 * through ARouter navigation. The object passed to inject must be that presenter, or the cast
 * throws ClassCastException.
 */
package com.torsalin.chinabidding.organization.mvp.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.services.IPublicService;

public class OrgFilterConditionPresenter$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrgFilterConditionPresenter substitute = (OrgFilterConditionPresenter)target;
    substitute.publicService = ARouter.getInstance().navigation(IPublicService.class);
  }
}
