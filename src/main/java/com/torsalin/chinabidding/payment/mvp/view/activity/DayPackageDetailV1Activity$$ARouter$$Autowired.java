/*
 * Copies platformCode, caType, orgId and version from the target DayPackageDetailV1Activity's
 * intent extras into its fields. Without extras every field stays as it was, and a missing key
 * leaves only that field unchanged. A target of any other type makes the cast fail.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DayPackageDetailV1Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DayPackageDetailV1Activity substitute = (DayPackageDetailV1Activity)target;
    substitute.platformCode = substitute.getIntent().getExtras() == null ? substitute.platformCode : substitute.getIntent().getExtras().getString("platformCode", substitute.platformCode);
    substitute.caType = substitute.getIntent().getExtras() == null ? substitute.caType : substitute.getIntent().getExtras().getString("caType", substitute.caType);
    substitute.orgId = substitute.getIntent().getExtras() == null ? substitute.orgId : substitute.getIntent().getExtras().getString("orgId", substitute.orgId);
    // version is the extra that the non-V1 detail screen does not read. Here it is passed on to
    // the list request.
    substitute.version = substitute.getIntent().getExtras() == null ? substitute.version : substitute.getIntent().getExtras().getString("version", substitute.version);
  }
}
