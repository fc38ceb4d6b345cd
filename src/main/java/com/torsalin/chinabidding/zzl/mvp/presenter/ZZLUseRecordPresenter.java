/*
 * Loads the data for a usage-record screen: filter conditions, seal records, CA records, and the
 * platforms an organisation has used for seals and for CA. Each method builds one API request,
 * applies RxUtil's scheduler and result transformers, and registers the subscriber through
 * addSubscribe from BasePresenter. Results go to the view held in mView. Seal and CA records share
 * getSealRecordListSuccess, and both platform lists share getPlatformListUsedSealOfOrgSuccess, so
 * the callback alone does not say which query produced a result. On failure the filter query shows
 * a toast, the record queries call executeOnLoadDataError, and the platform queries call nothing.
 */
package com.torsalin.chinabidding.zzl.mvp.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.zzl.bean.ZZLRecordBean;
import com.torsalin.chinabidding.zzl.bean.ZZLRecordPlatformFilterBean;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLUseRecordContract;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class ZZLUseRecordPresenter extends BasePresenter<ZZLUseRecordContract.IView> implements ZZLUseRecordContract.IPresenter {
    public ZZLUseRecordPresenter(Activity mContext, ZZLUseRecordContract.IView mView) {
        super(mContext, mView);
    }

    @Override
    public void getFilterConditionList(String orgId, String conditionTypes) {
        // Passes orgId and conditionTypes through unchanged. A failure is turned into a message by
        // ExceptionHelper and shown as a toast, without putting the view into a load-error state.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getFilterConditionList(orgId,conditionTypes)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<FilterConditionBean>>() {
                    @Override
                    public void onNext(List<FilterConditionBean> filterConditionBeanList) {
                        mView.VgetFilterConditionList(filterConditionBeanList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getSealRecordList(String orgId, String signType, String operationType, String platformCode, String signStartTime, String signEndTime, int page, int pageSize) {
        // The second argument is fixed to "02", so callers cannot choose it. The remaining
        // parameters, including page and pageSize, are forwarded in their declared order.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getSealRecordList(orgId, "02",signType,operationType,platformCode,signStartTime,signEndTime,page,pageSize)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<ZZLRecordBean>>() {
                    @Override
                    public void onNext(List<ZZLRecordBean> zzlRecordBeans) {
                        mView.getSealRecordListSuccess(zzlRecordBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The throwable is dropped here; the view gets only the generic load-error
                        // callback and no message.
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getPlatformListUsedSealOfOrg(String orgId) {
        // Asks for the platforms this organisation has used for seals and hands the single result
        // object to the view.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getPlatformListUsedSealOfOrg(orgId)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<ZZLRecordPlatformFilterBean>() {
                    @Override
                    public void onNext(ZZLRecordPlatformFilterBean result) {
                        mView.getPlatformListUsedSealOfOrgSuccess(result);
                    }

                    // Empty on purpose or not, a failed request calls no view method, so the view
                    // keeps whatever platform list it showed before.
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getCaRecordList(String orgId, String caOrgType, String operationType, String scopeType, String platformCode, String startTime, String endTime, int page, int pageSize) {
        // scopeType is passed second, so the argument order here differs from this
        // method's own parameter order. Results go through the same callback as seal records, so
        // the view handles both lists with one handler.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getCaRecordList(orgId, scopeType,caOrgType,operationType,platformCode,startTime,endTime,page,pageSize)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<ZZLRecordBean>>() {
                    @Override
                    public void onNext(List<ZZLRecordBean> zzlRecordBeans) {
                        mView.getSealRecordListSuccess(zzlRecordBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getPlatformListUsedCaOfOrg(String orgId) {
        // This mirrors the seal platform query above, but for CA. Its result goes to the same
        // seal-named view callback, and failures are likewise ignored.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getPlatformListUsedCaOfOrg(orgId)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<ZZLRecordPlatformFilterBean>() {
                    @Override
                    public void onNext(ZZLRecordPlatformFilterBean result) {
                        mView.getPlatformListUsedSealOfOrgSuccess(result);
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
