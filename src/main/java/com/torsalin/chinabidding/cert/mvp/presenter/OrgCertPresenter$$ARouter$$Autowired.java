/*
 * Carries out ARouter injection for OrgCertPresenter. When the presenter's constructor calls
 * inject, it sets certService to the ICertService provider and orgService to the IOrgService
 * provider, each resolved through ARouter navigation.
 */
package com.torsalin.chinabidding.cert.mvp.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.services.ICertService;
import com.torsalin.chinabidding.common.services.IOrgService;

public class OrgCertPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrgCertPresenter substitute = (OrgCertPresenter)target;
    substitute.certService = ARouter.getInstance().navigation(ICertService.class);
    substitute.orgService = ARouter.getInstance().navigation(IOrgService.class);
  }
}
