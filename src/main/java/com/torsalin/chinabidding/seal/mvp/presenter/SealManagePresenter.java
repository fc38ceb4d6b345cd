/*
 * Loads the list of organizations linked to the current user so seals can be managed per
 * organization. The presenter is built without a contract model, using only the view and the base
 * IModel type. All data comes from the IOrgService that ARouter injects. A failure shows an error
 * page.
 */
package com.torsalin.chinabidding.seal.mvp.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.services.IOrgService;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.seal.mvp.contract.SealManageContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * SealManagePresenter
 */
public class SealManagePresenter extends BasePresenter<IModel, SealManageContract.View> {

    @Autowired
    IOrgService orgService;

    public SealManagePresenter(SealManageContract.View rootView) {
        super(rootView);
        // getOrgList reads orgService, so this injection must finish before getOrgList is first
        // called.
        ARouter.getInstance().inject(this);
    }

    public void getOrgList() {
        // Takes no user argument; the request itself decides which user's organizations are
        // returned.
        addSubscribe(orgService.getOrgListInfoByUserId().subscribeWith(new ResourceSubscriber<List<OrgDetailsBean>>() {
            @Override
            public void onNext(List<OrgDetailsBean> data) {
                mRootView.getOrgListSuccess(data);
            }

            @Override
            public void onError(Throwable t) {
                mRootView.showErrorPage(ExceptionHelper.handleException(t));
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
