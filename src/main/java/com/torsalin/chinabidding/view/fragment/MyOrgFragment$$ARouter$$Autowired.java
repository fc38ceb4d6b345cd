/*
 * Fills MyOrgFragment's noTitleBar from the fragment's arguments Bundle under key "noTitleBar",
 * keeping the field's current value when the key is absent; the fragment triggers this through
 * ARouter.getInstance().inject(this).
 */
package com.torsalin.chinabidding.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyOrgFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyOrgFragment substitute = (MyOrgFragment)target;
    substitute.noTitleBar = substitute.getArguments().getBoolean("noTitleBar", substitute.noTitleBar);
  }
}
