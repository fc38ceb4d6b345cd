/*
 * Copies the "fromFlow" boolean Intent extra into the fromFlow field of BasePaymentActivity when
 * ARouter calls inject on that activity.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BasePaymentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BasePaymentActivity substitute = (BasePaymentActivity)target;
    // If the Intent has no "fromFlow" extra, the field keeps its current value, which serves as
    // the default.
    substitute.fromFlow = substitute.getIntent().getBooleanExtra("fromFlow", substitute.fromFlow);
  }
}
