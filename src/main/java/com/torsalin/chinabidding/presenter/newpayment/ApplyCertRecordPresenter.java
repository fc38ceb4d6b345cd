/*
 * Serves the certificate application record screen with two independent requests on
 * MyOkHttpClient's default API service. One fetches the application records for an account, and
 * the other looks up an organization by keyword. Both go through the RxUtil scheduler helper and
 * handleResult, and each subscriber is passed to addSubscribe. Results reach the view through
 * httpRequestSucceedList and VfetchOrgInfo.
 */
package com.torsalin.chinabidding.presenter.newpayment;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.ApplyOrgRecordBean;
import com.torsalin.chinabidding.common.bean.FetchOrgBean;
import com.torsalin.chinabidding.contract.newpayment.ApplyCertRecordContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class ApplyCertRecordPresenter extends BasePresenter<ApplyCertRecordContract.IView> implements ApplyCertRecordContract.IPresenter {
    public ApplyCertRecordPresenter(Activity context, ApplyCertRecordContract.IView mView) {
        super(context, mView);
    }

    /**
     * On failure the view is told twice. executeOnLoadDataError runs first, and then a toast shows
     * the text that ExceptionHelper derives from the throwable.
     */
    @Override
    public void selectCertificateApplyRecord(String account) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().selectCertificateApplyRecord(account)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<ApplyOrgRecordBean>>() {
                    @Override
                    public void onNext(List<ApplyOrgRecordBean> applyOrgRecordBeans) {
                        // The literal 10 goes through unchanged as the first argument, alongside
                        // the record list. The other list presenters in this package pass the same
                        // literal.
                        mView.httpRequestSucceedList(10, applyOrgRecordBeans);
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

    /**
     * Sends the keyword to fetchOrgInfo. A successful FetchOrgBean is handed to VfetchOrgInfo as
     * received.
     */
    @Override
    public void fetchOrgInfo(String keyword) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().fetchOrgInfo(keyword)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<FetchOrgBean>() {
                    @Override
                    public void onNext(FetchOrgBean fetchOrgBean) {
                        mView.VfetchOrgInfo(fetchOrgBean);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
