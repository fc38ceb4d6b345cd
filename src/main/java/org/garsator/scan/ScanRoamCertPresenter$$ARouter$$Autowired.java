/*
 * ARouter injector for ScanRoamCertPresenter: inject casts the target to the presenter and fills
 * its platformService field with the IPlatformService that ARouter's navigation lookup returns.
 * The presenter constructor triggers this through ARouter.inject, so the field is set once
 * construction finishes.
 */
package org.garsator.scan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.services.IPlatformService;

public class ScanRoamCertPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScanRoamCertPresenter substitute = (ScanRoamCertPresenter)target;
    substitute.platformService = ARouter.getInstance().navigation(IPlatformService.class);
  }
}
