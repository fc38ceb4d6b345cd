/*
 * Copies the boolean intent extra "is_from_scan_page" into the isFromScan field of a
 * SignFlowReviewScheduleActivity when ARouter injects that activity.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignFlowReviewScheduleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignFlowReviewScheduleActivity substitute = (SignFlowReviewScheduleActivity)target;
    // The field's current value is the default, so a missing extra leaves isFromScan unchanged.
    substitute.isFromScan = substitute.getIntent().getBooleanExtra("is_from_scan_page", substitute.isFromScan);
  }
}
