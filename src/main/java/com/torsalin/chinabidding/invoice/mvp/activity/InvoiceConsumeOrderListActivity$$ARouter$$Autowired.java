/*
 * Copies the launching intent's "invoiceId" string extra into
 * InvoiceConsumeOrderListActivity.invoiceId. ARouter.inject in that activity's initLHView triggers
 * it.
 */
package com.torsalin.chinabidding.invoice.mvp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InvoiceConsumeOrderListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvoiceConsumeOrderListActivity substitute = (InvoiceConsumeOrderListActivity)target;
    // Keeps the field's current value when the intent has no extras or no "invoiceId" key.
    substitute.invoiceId = substitute.getIntent().getExtras() == null ? substitute.invoiceId : substitute.getIntent().getExtras().getString("invoiceId", substitute.invoiceId);
  }
}
