/*
 * Fetches three separate pieces of data for a personal page: profile info, certification status
 * and a legal-organisation count. Each is a separate request with its own view callback. Every
 * request goes through the same pair of RxUtil transformers and is registered with addSubscribe,
 * so each method can be called on its own. Error handling differs per request: the profile request
 * does nothing on failure, while the other two only hide the dialog.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.LegalOrgCountBean;
import com.torsalin.chinabidding.app.bean.UserCertificationBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.contract.MyContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class MyPresenter extends BasePresenter<MyContract.IView> implements MyContract.IPresenter {
    public MyPresenter(Activity activity, MyContract.IView iView) {
        super(activity, iView);
    }

    /**
     * The userId argument is not sent, because the endpoint is called with no parameters. A
     * failure produces no view callback at all: no dialog change, no error state and no message. A
     * caller waiting on VgetPersonalInfo simply never hears back in that case.
     */
    @Override
    public void getPersonalInfo(String userId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getPersonalInfo()
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        mView.VgetPersonalInfo(userInfoBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * As with the profile request, userId is not sent. On success only VgetUserCertification runs
     * and the dialog is not touched. The dialog is hidden only when the request fails.
     */
    @Override
    public void getUserCertification(String userId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getUserCertification()
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<UserCertificationBean>() {
                    @Override
                    public void onNext(UserCertificationBean userCertificationBean) {
                        mView.VgetUserCertification(userCertificationBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getLegalOrgCount() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getLegalOrgCount()
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<LegalOrgCountBean>() {
                    @Override
                    public void onNext(LegalOrgCountBean legalOrgCountBean) {
                        // The view receives the count before the dialog is hidden. This is the
                        // reverse of the success order used in most other presenters here, where
                        // hintDialog comes first.
                        mView.getLegalOrgCountSuccess(legalOrgCountBean);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }


}
