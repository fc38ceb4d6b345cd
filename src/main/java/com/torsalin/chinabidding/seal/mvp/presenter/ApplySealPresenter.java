package com.torsalin.chinabidding.seal.mvp.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.FetchOrgBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.services.IOrgService;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;
import com.torsalin.chinabidding.seal.mvp.contract.ApplySealContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class ApplySealPresenter extends BasePresenter<ApplySealContract.Model, ApplySealContract.View> {

    @Autowired
    IOrgService orgService;

    public ApplySealPresenter(ApplySealContract.Model model, ApplySealContract.View rootView) {
        super(model, rootView);
        // Must follow super so the base state exists first; fetchOrgInfo depends on the orgService
        // field this call fills.
        ARouter.getInstance().inject(this);
    }

    public void orgSealAuthorizeApply(String orgId, String sealToOrgId, String authorizeStartTime, String authorizeEndTime, String applicationReason) {
        // The model's parameter order differs from this method's: applicationReason goes third, before
        // authorizeStartTime and authorizeEndTime.
        addSubscribe(mModel.orgSealAuthorizeApply(orgId, sealToOrgId,applicationReason,authorizeStartTime,authorizeEndTime).subscribeWith(new ResourceSubscriber<Optional>() {
            @Override
            public void onNext(Optional optional) {
                mRootView.hideLoading();
                mRootView.orgSealAuthorizeApplySuccess();
            }

            @Override
            public void onError(Throwable t) {
                mRootView.hideLoading();
                mRootView.showMessage(ExceptionHelper.handleException(t));
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void orgSealListForApply(String orgId) {
        addSubscribe(mModel.orgSealListForApply(orgId).subscribeWith(new ResourceSubscriber<List<SealOrgBean>>() {
            @Override
            public void onNext(List<SealOrgBean> data) {
                mRootView.hideLoading();
                mRootView.orgSealListForApplySuccess(data);
            }

            @Override
            public void onError(Throwable t) {
                mRootView.hideLoading();
                mRootView.showMessage(ExceptionHelper.handleException(t));
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void fetchOrgInfo(String orgId){
        // Uses the injected orgService rather than mModel, so this request does not depend on the
        // contract model.
        addSubscribe(orgService.getFetchOrgInfo(orgId).subscribeWith(new ResourceSubscriber<FetchOrgBean>() {

            @Override
            public void onNext(FetchOrgBean t) {
                mRootView.hideLoading();
                mRootView.VfetchOrgInfo(t);
            }

            @Override
            public void onError(Throwable t) {
                mRootView.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
