/*
 * Copies intent extras into PreviewSharePdfActivity's fields when ARouter injects it. Each string
 * is read only when an extras bundle exists, and a missing key leaves the field's current value,
 * so errorMsg stays empty unless a caller supplies it.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreviewSharePdfActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreviewSharePdfActivity substitute = (PreviewSharePdfActivity)target;
    substitute.previewUrl = substitute.getIntent().getExtras() == null ? substitute.previewUrl : substitute.getIntent().getExtras().getString("previewUrl", substitute.previewUrl);
    substitute.shareUrl = substitute.getIntent().getExtras() == null ? substitute.shareUrl : substitute.getIntent().getExtras().getString("shareUrl", substitute.shareUrl);
    // previewType comes from getIntExtra with its current value as the default, which is 0 unless
    // set. Callers that omit it therefore get the title-based file name.
    substitute.previewType = substitute.getIntent().getIntExtra("previewType", substitute.previewType);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.fileName = substitute.getIntent().getExtras() == null ? substitute.fileName : substitute.getIntent().getExtras().getString("fileName", substitute.fileName);
    substitute.errorMsg = substitute.getIntent().getExtras() == null ? substitute.errorMsg : substitute.getIntent().getExtras().getString("errorMsg", substitute.errorMsg);
  }
}
