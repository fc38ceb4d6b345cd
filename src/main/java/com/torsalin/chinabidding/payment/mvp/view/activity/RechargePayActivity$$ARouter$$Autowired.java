/*
 * ARouter injector for RechargePayActivity: when inject runs, it copies the "from" int extra into
 * the activity's from field.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RechargePayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RechargePayActivity substitute = (RechargePayActivity)target;
    // The field's current value is the default, so an intent without "from" leaves it unchanged.
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
  }
}
