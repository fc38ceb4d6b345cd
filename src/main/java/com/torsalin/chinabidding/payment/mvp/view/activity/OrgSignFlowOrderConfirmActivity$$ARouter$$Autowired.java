/*
 * Fills OrgSignFlowOrderConfirmActivity's routed fields from its Intent on ARouter injection.
 * flowType comes from an int extra and keeps its current value when absent. orgInfo comes from the
 * serializable extra orgInfo, which the buy-cert screen supplies.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

public class OrgSignFlowOrderConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrgSignFlowOrderConfirmActivity substitute = (OrgSignFlowOrderConfirmActivity)target;
    substitute.flowType = substitute.getIntent().getIntExtra("flowType", substitute.flowType);
    substitute.orgInfo = (OrgDetailsBean) substitute.getIntent().getSerializableExtra("orgInfo");
  }
}
