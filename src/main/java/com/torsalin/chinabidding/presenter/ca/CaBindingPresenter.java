/*
 * Sends certificate binding data to the application server through MyOkHttpClient and reports the
 * outcome to an IBaseView. appSetBindingInfoToAppService forwards its eighteen arguments plus one
 * fixed value and handles the reply with handle_Result. Success is reported under code 301 and
 * errors under code 0.
 */
package com.torsalin.chinabidding.presenter.ca;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 绑定证书
 *
 */

public class CaBindingPresenter extends BasePresenter {

    // 请求结果标识
    public final int appSetBindingInfoToAppServiceResult = 301; // 设置绑定信息

    public CaBindingPresenter(Activity activity, IBaseView view) {
        super(activity, view);
    }

    /**
     * Every parameter is forwarded unchanged, and no check on empty or missing values is made
     * here, so they reach the server as given.
     */
    public void appSetBindingInfoToAppService(String telephoneNum, String certSn, String signOriVal,
        String signatureValue, String pubCert, String TId, String platformCode, String userId, String caOrgType, String orgId, String platformUserId,
        String platformOrgCode, String bingdingStatus,String loginUserType,String algorithm, String caType,
        String algorithmType, String roamCert){
        // The fixed "02" is sent between algorithm and caType; CaMultiSignPresenter sends
        // "01" in the same slot for the multi-sign binding call.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .appSetBindingInfoToAppService(telephoneNum,certSn, signOriVal, signatureValue, pubCert, TId, platformCode, userId, caOrgType,
                        orgId, platformUserId, platformOrgCode, bingdingStatus, loginUserType,
                        algorithm, "02", caType, algorithmType, roamCert)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional basicModel) {
                        // hintDialog is also called in onComplete, so a request that completes
                        // normally can hide the dialog twice. This is the only onComplete in these
                        // presenters that does anything.
                        mView.hintDialog();
                        mView.httpRequestSucceed(appSetBindingInfoToAppServiceResult, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are tagged 0 instead of 301 and carry the ExceptionHelper
                        // message.
                        mView.httpRequestError(0, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {
                        mView.hintDialog();
                    }
                }));
    }


}
