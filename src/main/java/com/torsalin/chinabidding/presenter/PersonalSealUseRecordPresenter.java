/*
 * Presenter for the seal usage record screen. It asks the API service for the filter condition
 * options, keyed by isPersonal and type, and passes the received list to the view through
 * VgetFilterConditionList. The request comes from the MyOkHttpClient singleton's API service, is
 * composed with RxUtil.rxSchedulerHelper and then RxUtil.handleResult, and its subscriber is
 * handed to addSubscribe from BasePresenter.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.PersonalSealUseRecordContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 印章使用记录presenter
 */
public class PersonalSealUseRecordPresenter  extends BasePresenter<PersonalSealUseRecordContract.IView>
        implements PersonalSealUseRecordContract.IPresenter {

    public PersonalSealUseRecordPresenter(Activity activity, PersonalSealUseRecordContract.IView view) {
        super(activity, view);
    }

    @Override
    public void getSealRecordList(int pageNum, int pageSize, String startTime, String endTime, String region, String remark, String certificateNo) {

    }

    @Override
    public void getFilterConditionList(String isPersonal, String type) {
        // Both filter arguments go to the API unchanged. subscribeWith returns the same
        // ResourceSubscriber instance, which is a Disposable, so addSubscribe receives the handle
        // of this request.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getFilterConditionList(isPersonal, type)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<FilterConditionBean>>() {


                    @Override
                    public void onNext(List<FilterConditionBean> e) {
                        // The list is forwarded exactly as handleResult delivers it. Nothing here
                        // checks for null or empty, so an empty list reaches the view as is.
                        mView.VgetFilterConditionList(e);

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
