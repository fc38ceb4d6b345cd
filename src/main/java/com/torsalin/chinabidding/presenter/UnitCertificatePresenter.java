/*
 * Loads the list of organizations tied to a user ID and hands it to the view. The request comes
 * from MyOkHttpClient's API service and passes through RxUtil's scheduler and result transformers.
 * The subscription is then given to addSubscribe from BasePresenter. A list reaches
 * VgetOrgListInfoByUserId, while any error only triggers executeOnLoadDataError.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.contract.UnitCertificateContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class UnitCertificatePresenter extends BasePresenter<UnitCertificateContract.IView> implements UnitCertificateContract.IPresenter {
    public UnitCertificatePresenter(Activity activity, UnitCertificateContract.IView iView) {
        super(activity, iView);
    }

    @Override
    public void getOrgListInfoByUserId(String userId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgListInfoByUserId(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<OrgDetailsBean>>handleResult())
                .subscribeWith(new ResourceSubscriber<List<OrgDetailsBean>>() {
                    @Override
                    public void onNext(List<OrgDetailsBean> orgListBeans) {
                        mView.VgetOrgListInfoByUserId(orgListBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The Throwable is neither shown nor converted here. The view gets only a
                        // generic load-error callback, unlike presenters that toast
                        // ExceptionHelper's message.
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
