/*
 * Submits shared-login registration data to the application server through MyOkHttpClient and
 * reports the outcome to an IBaseView. The single method forwards its sixteen arguments, in
 * declared order, to setShareLoginInfo, and passes the reply through handle_Result. Success is
 * reported as code 301 with no payload, and errors as code 0 with an ExceptionHelper message.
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
 * 共享登录信息注册
 */

public class CAShareRegisterPresenter extends BasePresenter {

    // 请求结果标识
    public final int appSetLoginInfoToAppService = 301; // 登录信息是否设置完成

    public CAShareRegisterPresenter(Activity activity, IBaseView view) {
        super(activity, view);
    }

    /**
     * 登录信息设置到应用服务器
     */
    public void setShareLoginInfo(String TId, String orgId, String platformCode,
                                  String caOrgType, String certSn, String signOriVal, String signatureValue,
                                  String pubCert, String algorithm, String loginUserType,
                                  String caType, String operationType, String algorithmType, String dataType,
                                  String selectedList, String roamCert){
        addSubscribe(
                MyOkHttpClient.getManagerInstance().getApiService()
                        .setShareLoginInfo(TId, orgId, platformCode, caOrgType, certSn, signOriVal, signatureValue, pubCert,
                                algorithm, loginUserType, caType, operationType, algorithmType, dataType, selectedList, roamCert)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handle_Result())
                        .subscribeWith(new ResourceSubscriber<Optional>() {

                            @Override
                            public void onNext(Optional basicModel) {
                                // The dialog is hidden before the view hears of success, so the
                                // view's success handling runs with the dialog already gone.
                                mView.hintDialog();
                                mView.httpRequestSucceed(appSetLoginInfoToAppService, null);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are tagged 0 rather than 301. On this path the dialog is
                                // hidden after the error report, the reverse of the success order.
                                mView.httpRequestError(0, ExceptionHelper.handleException(e));
                                mView.hintDialog();
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
    }



}
