/*
 * Injects OrgSignFlowRemainOrderConfirmActivity's routed fields from its Intent. flowType comes
 * from the int extra flowType and is left unchanged when that extra is missing. orgInfo is cast
 * from the serializable extra orgInfo, which the buy-cert screen puts into the bundle it passes.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

public class OrgSignFlowRemainOrderConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrgSignFlowRemainOrderConfirmActivity substitute = (OrgSignFlowRemainOrderConfirmActivity)target;
    substitute.flowType = substitute.getIntent().getIntExtra("flowType", substitute.flowType);
    substitute.orgInfo = (OrgDetailsBean) substitute.getIntent().getSerializableExtra("orgInfo");
  }
}
