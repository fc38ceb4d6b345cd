/*
 * Performs ARouter field injection for CertManagePresenter. inject casts the target and fills its
 * orgService field with the IOrgService provider found through ARouter navigation, which is why
 * that field cannot be private.
 */
package com.torsalin.chinabidding.cert.mvp.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.services.IOrgService;

public class CertManagePresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CertManagePresenter substitute = (CertManagePresenter)target;
    substitute.orgService = ARouter.getInstance().navigation(IOrgService.class);
  }
}
