/*
 * Requests one page of personal apply-org records for a userId and orgId and hands the list to the
 * view. On failure it calls executeOnLoadDataError and shows ExceptionHelper's message as a toast.
 * The pipeline uses RxUtil.rxSchedulerHelper and handleResult and is registered through
 * addSubscribe.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.ApplyOrgRecordBean;
import com.torsalin.chinabidding.contract.ApplyRecordContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 申请记录
 *
 */

public class ApplyRecordPresenter extends BasePresenter<ApplyRecordContract.IView> implements ApplyRecordContract.IPresenter {

    public ApplyRecordPresenter(Activity activity, ApplyRecordContract.IView view) {
        super(activity, view);
    }


    @Override
    public void getPersonalApplyOrgRecord(final int page, int pageSize, String userId, String orgId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getPersonalApplyOrgRecord(
                page, pageSize, userId, orgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<ApplyOrgRecordBean>>() {
                    @Override
                    public void onNext(List<ApplyOrgRecordBean> bean) {
                        // The list reaches the view without its page number, so the view must
                        // track which page it asked for.
                        mView.VgetPersonalApplyOrgRecord(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.executeOnLoadDataError();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
