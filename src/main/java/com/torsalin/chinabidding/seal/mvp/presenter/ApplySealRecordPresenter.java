/*
 * Loads one page of seal-application records for an organization through the contract model and
 * hands the list to the view. Both outcomes hide the loading indicator. A failure replaces the
 * content with an error page rather than a short message, because the whole screen depends on this
 * list.
 */
package com.torsalin.chinabidding.seal.mvp.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.ApplyOrgRecordBean;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.services.IOrgService;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.seal.mvp.contract.ApplySealRecordContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * ApplySealRecordPresenter
 */
public class ApplySealRecordPresenter extends BasePresenter<ApplySealRecordContract.Model,ApplySealRecordContract.View> {

    @Autowired
    IOrgService orgService;

    public ApplySealRecordPresenter(ApplySealRecordContract.Model model, ApplySealRecordContract.View rootView) {
        super(model, rootView);
        ARouter.getInstance().inject(this);
    }

    public void orgSealListForApply(String orgId,int pageNum) {
        // The page size is fixed at 15, and pageNum is passed through unchanged; for example
        // pageNum 2 asks the model for the second page of 15 records.
        addSubscribe(mModel.listSealApplyRecord(orgId,pageNum,15).subscribeWith(new ResourceSubscriber<List<ApplyOrgRecordBean>>() {
            @Override
            public void onNext(List<ApplyOrgRecordBean> data) {
                mRootView.hideLoading();
                mRootView.listSealApplyRecordSuccess(data);
            }

            @Override
            public void onError(Throwable t) {
                // Hides the indicator before the error page is shown, so the page does not appear
                // under a spinning indicator.
                mRootView.hideLoading();
                mRootView.showErrorPage(ExceptionHelper.handleException(t));
            }

            @Override
            public void onComplete() {
            }
        }));
    }
}
