/*
 * Fills a HomePresenter's @Autowired fields. inject casts the target to HomePresenter, so any
 * other object throws ClassCastException. It then looks up IOrgService and IUserService through
 * ARouter navigation by interface type and assigns them directly, so those fields must stay
 * reachable from this package.
 */
package com.torsalin.chinabidding.main.mvp.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.services.IOrgService;
import com.torsalin.chinabidding.common.services.IUserService;

public class HomePresenter$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HomePresenter substitute = (HomePresenter)target;
        substitute.orgService = ARouter.getInstance().navigation(IOrgService.class);
        substitute.userService = ARouter.getInstance().navigation(IUserService.class);
    }
}
