/*
 * Copies intent extras into the fields of OrgUploadCertificateOtherActivity when ARouter injects
 * it. The organization bean is read as a Serializable under "bundle_ORG", and the two flow flags
 * are read as booleans, each keeping its current field value when the extra is absent.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

public class OrgUploadCertificateOtherActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrgUploadCertificateOtherActivity substitute = (OrgUploadCertificateOtherActivity)target;
    substitute.orgDetailsBean = (OrgDetailsBean) substitute.getIntent().getSerializableExtra("bundle_ORG");
    substitute.isSealFlow = substitute.getIntent().getBooleanExtra("isSealFlow", substitute.isSealFlow);
    substitute.isFromLegal = substitute.getIntent().getBooleanExtra("isFromLegal", substitute.isFromLegal);
  }
}
