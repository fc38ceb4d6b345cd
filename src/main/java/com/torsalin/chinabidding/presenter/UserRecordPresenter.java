/*
 * Loads paged operation-log records, and a filter-condition list, from the API service and passes
 * each result to the view. Both requests go through RxUtil.rxSchedulerHelper and handleResult, are
 * registered through addSubscribe, and report back only through view callbacks.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.CertRecordBean;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.UserRecordContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.subscribe.bean.base.PagingBean;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class UserRecordPresenter extends BasePresenter<UserRecordContract.IView> implements UserRecordContract.IPresenter {
    public UserRecordPresenter(Activity mActivity, UserRecordContract.IView mView) {
        super(mActivity, mView);
    }

    @Override
    public void getCaRecordList(int page, int pageSize,String userId, String startTime, String endTime, String platformName, String operationType, String keyword) {
        // All eight arguments are forwarded in the same order to listOperationLogPages; page and
        // pageSize pass through with no range check here.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .listOperationLogPages(page,pageSize,userId,startTime,endTime,platformName,operationType,keyword)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<PagingBean<CertRecordBean>>() {
                    @Override
                    public void onNext(PagingBean<CertRecordBean> pagingBean) {
                        // Only the records list of the page reaches the view, so no other
                        // PagingBean data is passed on by this call.
                        mView.VgetCaRecordList(pagingBean.records);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failure yields only executeOnLoadDataError, with no message text, so
                        // the view alone decides how a failed load looks.
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void getFilterConditionList(String arg1) {
        // arg1 is forwarded as given, and the unwrapped list goes straight to the view.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getFilterConditionList(arg1)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<FilterConditionBean>>() {
                    @Override
                    public void onNext(List<FilterConditionBean> list) {
                        mView.VgetFilterConditionList(list);
                    }

                    // The error handler has no body, so a failed request makes no view call and
                    // the view's filter options stay as they were.
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
