/*
 * Copies the route extras into the `@Autowired` fields of `OrgBasicAuditStatusActivity`, so that
 * `orgId` and `isSealFlow` reflect how the page was opened. Each field keeps its current value
 * when its extra is missing.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrgBasicAuditStatusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrgBasicAuditStatusActivity substitute = (OrgBasicAuditStatusActivity)target;
    // `orgId` is read through `getExtras()` only when the bundle exists. With no bundle at all, or
    // no `"orgId"` key, the field keeps its previous value, which is null on a fresh activity.
    substitute.orgId = substitute.getIntent().getExtras() == null ? substitute.orgId : substitute.getIntent().getExtras().getString("orgId", substitute.orgId);
    substitute.isSealFlow = substitute.getIntent().getBooleanExtra("isSealFlow", substitute.isSealFlow);
  }
}
