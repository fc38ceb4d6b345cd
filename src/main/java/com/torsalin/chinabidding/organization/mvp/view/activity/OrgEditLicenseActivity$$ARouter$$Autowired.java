/*
 * Copies the route extras into the four `@Autowired` fields of `OrgEditLicenseActivity`: the
 * organization bean, the seal-flow and legal flags, and `orgId`. Missing booleans and a missing
 * `orgId` keep the field's current value; the bean has no such fallback.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

public class OrgEditLicenseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrgEditLicenseActivity substitute = (OrgEditLicenseActivity)target;
    // The bean is cast straight from the `"bundle_ORG"` serializable extra. `getSerializableExtra`
    // returns null when the key is absent, and `initView` reads its fields without a check.
    substitute.orgDetailsBean = (OrgDetailsBean)substitute.getIntent().getSerializableExtra("bundle_ORG");
    substitute.isSealFlow = substitute.getIntent().getBooleanExtra("isSealFlow", substitute.isSealFlow);
    substitute.isFromLegal = substitute.getIntent().getBooleanExtra("isFromLegal", substitute.isFromLegal);
    // `orgId` is read only when an extras bundle exists and keeps its previous value otherwise. An
    // empty or null result makes the activity register a new organization instead of editing one.
    substitute.orgId = substitute.getIntent().getExtras() == null ? substitute.orgId : substitute.getIntent().getExtras().getString("orgId", substitute.orgId);
  }
}
