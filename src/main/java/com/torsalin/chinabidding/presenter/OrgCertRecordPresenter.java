/*
 * Loads the filter conditions for an organisation's certificate records and hands the list to the
 * OrgCertRecordContract view. getFilterConditionList asks the shared API service by organisation
 * id. It runs the reply through RxUtil's scheduler helper and the typed handleResult transformer,
 * then registers the subscriber through addSubscribe.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.OrgCertRecordContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class OrgCertRecordPresenter extends BasePresenter<OrgCertRecordContract.IView> implements OrgCertRecordContract.IPresenter {

    public OrgCertRecordPresenter(Activity activity, OrgCertRecordContract.IView view) {
        super(activity, view);
    }


    /**
     * 过滤条件查询
     *
     * @param orgId 单位id
     */
    @Override
    public void getFilterConditionList(String orgId) {
        addSubscribe(
                MyOkHttpClient.getManagerInstance()
                        .getApiService()
                        .getFilterConditionList(orgId)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.<List<FilterConditionBean>>handleResult())
                        .subscribeWith(new ResourceSubscriber<List<FilterConditionBean>>() {
                            // The list arrives already unwrapped to List<FilterConditionBean> by
                            // handleResult and goes to the view unchanged.
                            @Override
                            public void onNext(List<FilterConditionBean> certRecordBeans) {
                                mView.VgetFilterConditionList(certRecordBeans);
                            }

                            // A failure produces no view callback, so the view is never told that
                            // the filter query failed.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }
}
