/*
 * Copies route arguments from the launching intent into the target JoinOrgActivity. orgDetailsBean
 * is read from the serializable extra "bundle_object", and isSealFlow from the boolean extra
 * "isSealFlow".
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

public class JoinOrgActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JoinOrgActivity substitute = (JoinOrgActivity)target;
    substitute.orgDetailsBean = (OrgDetailsBean) substitute.getIntent().getSerializableExtra("bundle_object");
    // The field's current value is the fallback, so a missing extra leaves isSealFlow at its
    // default false.
    substitute.isSealFlow = substitute.getIntent().getBooleanExtra("isSealFlow", substitute.isSealFlow);
  }
}
