/*
 * Fills the routed fields of OrgSignFlowBuyCertActivity from the Intent that launched it, when
 * ARouter injects it.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

public class OrgSignFlowBuyCertActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrgSignFlowBuyCertActivity substitute = (OrgSignFlowBuyCertActivity)target;
    // If the Intent has no flowType extra, the field keeps its current value. Otherwise it takes
    // the passed int.
    substitute.flowType = substitute.getIntent().getIntExtra("flowType", substitute.flowType);
    // The organization data arrives under the key bundle_ORG, not under orgInfo as on the confirm
    // screens.
    substitute.orgDetailsBean = (OrgDetailsBean) substitute.getIntent().getSerializableExtra("bundle_ORG");
  }
}
