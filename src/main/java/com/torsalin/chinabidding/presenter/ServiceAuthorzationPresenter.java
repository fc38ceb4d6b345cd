/*
 * Lists the granted services and removes a grant by platform id. Both calls go through
 * getApiExtService rather than getApiService. Each stream composes RxUtil's scheduler helper and a
 * result handler and is registered with addSubscribe.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.ServiceListBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.ServiceAuthorzationContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class ServiceAuthorzationPresenter extends BasePresenter<ServiceAuthorzationContract.IView>
        implements ServiceAuthorzationContract.IPresenter {
    public ServiceAuthorzationPresenter(Activity activity, ServiceAuthorzationContract.IView mView) {
        super(activity, mView);
    }

    @Override
    public void getGrantServiceList() {
        // On failure the view only enters its load-error state, and no message is passed.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiExtService()
                .listServiceGrant()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<ServiceListBean>>() {
                    @Override
                    public void onNext(List<ServiceListBean> list) {
                        mView.VgetGrantServiceList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void removeServiceGrant(String servicePlatformId) {
        // Success only calls removeServiceGrantSuccess and does not hide the dialog. Failure hides
        // it and shows ExceptionHelper's message as a toast.
        this.addSubscribe(MyOkHttpClient.getManagerInstance().getApiExtService()
                .removeServiceGrant(servicePlatformId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.removeServiceGrantSuccess();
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
}
