/*
 * Drives the ZZL home screen with three independent requests, each using RxUtil's scheduler and
 * result transformers and registered via addSubscribe. The waiting task count is reduced to its
 * int before it reaches the view. A successful visit record call leaves the view alone; its result
 * only decides whether a UMEventUtil registration event fires. The organisation list is passed
 * through as is, and its failures are not reported.
 */
package com.torsalin.chinabidding.zzl.mvp.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.TaskCountBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.zzl.bean.ZZLVisitRecordBean;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZlMainContract;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * @description: ZZL 首页
 */
public class ZZLMainPresenter extends BasePresenter<ZZlMainContract.IView> implements ZZlMainContract.IPresenter {
    public ZZLMainPresenter(Activity activity, ZZlMainContract.IView iView) {
        super(activity, iView);
    }

    @Override
    public void getWaitTaskCount() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .waitTaskCount(null)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<TaskCountBean>handleResult())
                .subscribeWith(new ResourceSubscriber<TaskCountBean>() {
                    @Override
                    public void onNext(TaskCountBean taskCountBean) {
                        // Only getWaitTaskCount() is forwarded; the other contents of
                        // TaskCountBean stay here.
                        mView.getCountSuccess(taskCountBean.getWaitTaskCount());
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.getCountError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void addLegalVisitRecord() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .addLegalVisitRecord()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<ZZLVisitRecordBean>handleResult())
                .subscribeWith(new ResourceSubscriber<ZZLVisitRecordBean>() {
                    @Override
                    public void onNext(ZZLVisitRecordBean zzlVisitRecordBean) {
                        // The event fires only when getIsFirstVisit() equals "01". Because the
                        // literal is the receiver of equals, a null value skips the event instead
                        // of throwing, just as any other value does.
                        if ("01".equals(zzlVisitRecordBean.getIsFirstVisit())) {
                            UMEventUtil.onZZLUserRegistEvent();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed visit record uses the same getCountError callback as
                        // getWaitTaskCount, so the view receives one signal for either failure.
                        mView.getCountError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void departListAsLegalInfo() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .departListAsLegalInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<OrgDetailsBean>>handleResult())
                .subscribeWith(new ResourceSubscriber<List<OrgDetailsBean>>() {
                    @Override
                    public void onNext(List<OrgDetailsBean> orgDetailsBeanList) {
                        mView.departListAsLegalInfoSuccess(orgDetailsBeanList);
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
