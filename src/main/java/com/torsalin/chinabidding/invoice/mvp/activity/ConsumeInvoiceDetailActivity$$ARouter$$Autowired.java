/*
 * Copies the "invoiceId" extra into the activity's invoiceId field during ARouter injection, and
 * keeps the field's current value when there are no extras or the key is missing.
 */
package com.torsalin.chinabidding.invoice.mvp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsumeInvoiceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsumeInvoiceDetailActivity substitute = (ConsumeInvoiceDetailActivity)target;
    substitute.invoiceId = substitute.getIntent().getExtras() == null ? substitute.invoiceId : substitute.getIntent().getExtras().getString("invoiceId", substitute.invoiceId);
  }
}
