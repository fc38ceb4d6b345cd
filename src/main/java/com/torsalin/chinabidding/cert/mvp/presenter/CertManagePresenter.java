/*
 * Loads data for the certificate management screen through the IOrgService supplied by ARouter
 * rather than through a model, so the base presenter is built with only a view. The constructor
 * runs ARouter injection, and it must do so before either load method, because both dereference
 * orgService. Each method subscribes to one service Flowable, registers the subscription with
 * addSubscribe and forwards the emitted value to the view. Any error is converted by
 * ExceptionHelper and shown on the view's error page.
 */
package com.torsalin.chinabidding.cert.mvp.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.cert.mvp.contract.CertManageContract;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.services.IOrgService;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class CertManagePresenter extends BasePresenter<IModel, CertManageContract.View> {
    @Autowired
    IOrgService orgService;
    public CertManagePresenter(CertManageContract.View view) {
        super(view);
        ARouter.getInstance().inject(this);
    }

    public void getOrgList() {
        Flowable<List<OrgDetailsBean>> flowable = orgService.getOrgListInfoByUserId();
        addSubscribe(flowable.subscribeWith(new ResourceSubscriber<List<OrgDetailsBean>>() {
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

    public void getUserCaCount(){
        Flowable<String> flowable = orgService.getUserCaCount();
        addSubscribe(flowable.subscribeWith(new ResourceSubscriber<String>() {
            @Override
            public void onNext(String data) {
                mRootView.getUserCaCount(data);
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
