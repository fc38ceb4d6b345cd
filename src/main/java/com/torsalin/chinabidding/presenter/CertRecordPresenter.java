/*
 * Fetches certificate record pages and filter options for the certificate-record screen, and hands
 * each decoded list to the view. Both requests use the same chain. The API service returns a
 * stream of HttpResult wrappers, RxUtil.rxSchedulerHelper is applied to it, and
 * RxUtil.handleResult narrows it to the bare list. A ResourceSubscriber then forwards that list to
 * a V-prefixed view callback. Each subscriber is handed to BasePresenter's addSubscribe, so the
 * presenter keeps the Disposable for every request it starts.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.CertRecordBean;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.contract.CertRecordContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class CertRecordPresenter extends BasePresenter<CertRecordContract.IView> implements CertRecordContract.IPresenter {

    public CertRecordPresenter(Activity context,CertRecordContract.IView v){
        super(context, v);
    }

    /**
     * All twelve filter arguments go to getCaRecordList in the order received, followed by an
     * empty string as a thirteenth argument. page and pageSize pass through unchanged, so the
     * caller drives paging.
     */
    @Override
    public void getCaRecordList(int page,int pageSize,String orgId,String userId,String caOrgType,String startTime,String endTime,String platformName,String operationType,String caType,String algorithmType,String scopeType) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getCaRecordList(page,pageSize,orgId,userId,caOrgType,startTime,endTime,platformName,operationType,caType,algorithmType,scopeType,"")
                .compose(RxUtil.<HttpResult<List<CertRecordBean>>>rxSchedulerHelper())
                .compose(RxUtil.<List<CertRecordBean>>handleResult())
                .subscribeWith(new ResourceSubscriber<List<CertRecordBean>>() {
                    @Override
                    public void onNext(List<CertRecordBean> certRecordBean) {
                        mView.VgetCaRecordList(certRecordBean);
                    }

                    // Any error raised by the request or by either composed transformer arrives
                    // here. The view is told only that loading failed, and no message is shown.
                    @Override
                    public void onError(Throwable t) {
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The filter list depends only on platformCode, and the list is delivered whole to
     * VgetFilterConditionList.
     */
    @Override
    public void getFilterConditionList(String platformCode) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getFilterConditionList(platformCode)
                .compose(RxUtil.<HttpResult<List<FilterConditionBean>>>rxSchedulerHelper())
                .compose(RxUtil.<List<FilterConditionBean>>handleResult())
                .subscribeWith(new ResourceSubscriber<List<FilterConditionBean>>() {
                    @Override
                    public void onNext(List<FilterConditionBean> list) {
                        mView.VgetFilterConditionList(list);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

}
