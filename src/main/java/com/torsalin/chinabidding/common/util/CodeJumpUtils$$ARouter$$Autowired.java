/*
 * Fills the @Autowired field of CodeJumpUtils when ARouter injects it: inject looks up the
 * IOrgService provider through ARouter and assigns it to the target's orgService.
 */
package com.torsalin.chinabidding.common.util;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.services.IOrgService;

public class CodeJumpUtils$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched and stored, but inject does nothing else with it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a CodeJumpUtils, or this cast throws ClassCastException.
    CodeJumpUtils substitute = (CodeJumpUtils)target;
    substitute.orgService = ARouter.getInstance().navigation(IOrgService.class);
  }
}
