/*
 * Copies launch extras from the activity's Intent into its package-visible fields: the
 * organization bean comes from the "bundle_ORG" serializable extra, and the two flow flags come
 * from boolean extras. It runs when ARouter.inject is called on the activity.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

public class OrgUploadCertificateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrgUploadCertificateActivity substitute = (OrgUploadCertificateActivity)target;
    substitute.orgDetailsBean = (com.torsalin.chinabidding.common.contract.OrgDetailsBean)substitute.getIntent().getSerializableExtra("bundle_ORG");
    // A missing flag falls back to the field's current value, so the activity's default is kept.
    substitute.isSealFlow = substitute.getIntent().getBooleanExtra("isSealFlow", substitute.isSealFlow);
    substitute.isFromLegal = substitute.getIntent().getBooleanExtra("isFromLegal", substitute.isFromLegal);
  }
}
