/*
 * Deletes a signature record by id and loads filter conditions, reporting to the
 * SealLicenseLoggingContract view through its V-prefixed callbacks. Each call builds an Rx stream
 * from the shared API service, composes RxUtil's scheduler helper and a result handler, and
 * registers the subscription with addSubscribe. Only the delete reports failures; the filter load
 * ignores them.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.SealLicenseLoggingContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class SealLicenseLoggingPresenter extends BasePresenter<SealLicenseLoggingContract.IView>
        implements SealLicenseLoggingContract.IPresenter {
    public SealLicenseLoggingPresenter(Activity activity, SealLicenseLoggingContract.IView mView) {
        super(activity, mView);
    }

    @Override
    public void setSignDelete(String signId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .setSignDelete(signId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // On success the view is first told of the deletion, then the fixed
                        // success toast is shown, and the dialog is hidden last.
                        mView.VsetSignDelete();
                        mView.showToast(R.string.successful_operation);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getFilterConditionList(String userSign) {
        // userSign goes to the WithOrgId variant of the endpoint, and no organisation id is passed
        // separately. Errors reach the empty onError, so the view gets no callback and no message
        // when loading fails.
        addSubscribe(MyOkHttpClient.getManagerInstance().
                getApiService().getFilterConditionListWithOrgId(userSign)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<FilterConditionBean>>() {
                    @Override
                    public void onNext(List<FilterConditionBean> filterConditionBeanList) {
                        mView.VgetFilterConditionList(filterConditionBeanList);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
