/*
 * Fills the IPublicService field of an OrgUploadCertificateOtherPresenter by looking the service
 * up through ARouter navigation. inject casts its target to that presenter, so any other object
 * throws ClassCastException.
 */
package com.torsalin.chinabidding.organization.mvp.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.services.IPublicService;

public class OrgUploadCertificateOtherPresenter$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrgUploadCertificateOtherPresenter substitute = (OrgUploadCertificateOtherPresenter)target;
    substitute.publicService = ARouter.getInstance().navigation(IPublicService.class);
  }
}
