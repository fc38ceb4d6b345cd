/*
 * Fills the dependency fields of an OrgAuthorizationVerifyPresenter by looking services up through
 * ARouter when inject is called with that presenter.
 */
package com.torsalin.chinabidding.organization.mvp.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.services.IOrgService;

public class OrgAuthorizationVerifyPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be an OrgAuthorizationVerifyPresenter, or the cast throws ClassCastException.
    OrgAuthorizationVerifyPresenter substitute = (OrgAuthorizationVerifyPresenter)target;
    // The field is assigned directly, which works because orgService is package-private in the
    // same package.
    substitute.orgService = ARouter.getInstance().navigation(IOrgService.class);
  }
}
