/*
 * Supports the organisation seal usage record screen by loading its filter conditions.
 * getFilterConditionList fetches the conditions by organisation id from the shared API service. It
 * passes the reply through RxUtil's scheduler and typed result transformers and registers the
 * subscriber with addSubscribe. The resulting list goes to VgetFilterConditionList.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.OrgSealSearchUserRecordContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 单位印章使用记录查询presenter
 */
public class OrgSealSearchUserRecordPresenter extends BasePresenter<OrgSealSearchUserRecordContract.IView> implements OrgSealSearchUserRecordContract.IPresenter {

    public OrgSealSearchUserRecordPresenter(Activity activity, OrgSealSearchUserRecordContract.IView view) {
        super(activity, view);
    }



    /**
     * 印章使用记录查询，未实现
     */
    @Override
    public void getSealRecordList(int pageNum, int pageSize, String dnseq, String useType, String openMode, String keyContent, String useName, String startDate, String endDate, String bsName, String bsNumber, String equNumber) {

    }


    /**
     * 过滤条件查询
     *
     * @param orgId 单位id
     */
    @Override
    public void getFilterConditionList(String orgId) {
        // Only orgId is sent. The reply is unwrapped to List<FilterConditionBean> and given to the
        // view unchanged.
        addSubscribe(
                MyOkHttpClient.getManagerInstance()
                        .getApiService()
                        .getFilterConditionList(orgId)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.<List<FilterConditionBean>>handleResult())
                        .subscribeWith(new ResourceSubscriber<List<FilterConditionBean>>() {
                            @Override
                            public void onNext(List<FilterConditionBean> certRecordBeans) {
                                mView.VgetFilterConditionList(certRecordBeans);
                            }

                            // Failures give the view no callback, so it is never told the filter
                            // query failed.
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
