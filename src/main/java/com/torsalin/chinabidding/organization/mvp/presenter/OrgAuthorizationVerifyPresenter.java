/*
 * Runs the organization-authorization verification screen. It queries and verifies a small-payment
 * result, lists the supported authorization methods, and handles legal-representative phone
 * verification and payer info. Each call sends a Model stream to a View callback, and most
 * failures go to showMessage. The constructor asks ARouter to inject orgService once the base
 * presenter is set up. Phone verification takes two calls: orgLegalPhoneVerify to send, then
 * orgLegalPhoneVerifyCheck with the received code. The presenter does not enforce that order
 * itself.
 */
package com.torsalin.chinabidding.organization.mvp.presenter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.http.response.ApiException;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.services.IOrgService;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.organization.bean.AuthenticationRecord;
import com.torsalin.chinabidding.organization.bean.OrgAuthSupportedMethodBean;
import com.torsalin.chinabidding.organization.bean.PayerInfoBean;
import com.torsalin.chinabidding.organization.bean.StatusBean;
import com.torsalin.chinabidding.organization.mvp.contract.OrgAuthorizationVerifyContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

public class OrgAuthorizationVerifyPresenter extends BasePresenter<OrgAuthorizationVerifyContract.Model, OrgAuthorizationVerifyContract.View> {
    public OrgAuthorizationVerifyPresenter(OrgAuthorizationVerifyContract.Model model, OrgAuthorizationVerifyContract.View rootView) {
        super(model, rootView);
        // Runs after super so the base presenter is set up; injection assigns orgService through
        // ARouter's injector for this class.
        ARouter.getInstance().inject(this);
    }

    /**
     * Package-private with no initializer, so the value set during constructor injection is not
     * overwritten afterwards.
     */
    @Autowired
    IOrgService orgService;

    /**
     * Failure goes to the dedicated vQueryPaymentResultFail with the handled message, so the View
     * can treat a missing payment result differently from a general error.
     */
    public void queryPaymentResult(String orgId) {
        addSubscribe(this.mModel.queryPaymentResult(orgId)
                .subscribeWith(new ResourceSubscriber<AuthenticationRecord>() {
                    @Override
                    public void onNext(AuthenticationRecord authenticationRecord) {
                        mRootView.hideLoading();
                        mRootView.vQueryPaymentResult(authenticationRecord);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        mRootView.vQueryPaymentResultFail(ExceptionHelper.handleException(e));

                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * The amount travels as a String, and no parsing or range check happens in this presenter.
     */
    public void verifyPaymentResult(String orgId, String paymentAmount) {
        addSubscribe(this.mModel.verifyPaymentResult(orgId, paymentAmount)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // The Optional's payload is cast to StatusBean, which throws
                        // ClassCastException if the Model wraps another type. The View receives
                        // the result before the indicator is hidden.
                        mRootView.vVerifyPaymentResult((StatusBean) optional.get());
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures show a titled tips dialog first, whatever the exception type.
                        mRootView.showTips("提示",ExceptionHelper.handleException(e));
                        mRootView.hideLoading();
                        // Only an ApiException carries response data. When that data is non-null,
                        // it is cast to StatusBean and also sent to vVerifyPaymentResultFail, so
                        // the View gets both the tips and the structured status. Other exceptions
                        // produce only the tips.
                        if (e instanceof ApiException) {
                            Object resp = ((ApiException) e).getData();
                            if (resp != null) {
                                mRootView.vVerifyPaymentResultFail((StatusBean) resp);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Neither outcome touches the loading indicator, and on failure the View receives no callback
     * and keeps whatever it shows.
     */
    public void getOrgAuthSupportedMethod() {
        addSubscribe(this.mModel.getOrgAuthSupportedMethod().subscribeWith(new ResourceSubscriber<OrgAuthSupportedMethodBean>() {
            @Override
            public void onNext(OrgAuthSupportedMethodBean methodBean) {
                mRootView.vGetOrgAuthSupportedMethod(methodBean);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Sends the phone-verification request for the organization's legal representative. The
     * Optional payload is ignored, and onNext alone means the request was accepted.
     */
    public void orgLegalPhoneVerify(String orgId, String phoneNum) {
        addSubscribe(this.mModel.orgLegalPhoneVerify(orgId, phoneNum)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mRootView.hideLoading();
                        mRootView.vOrgLegalPhoneVerify();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Submits the code the user received, with the same orgId and phone number as the earlier
     * request.
     */
    public void orgLegalPhoneVerifyCheck(String orgId, String phoneNum, String verificationCode) {
        addSubscribe(this.mModel.orgLegalPhoneVerifyCheck(orgId, phoneNum, verificationCode)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mRootView.hideLoading();
                        mRootView.vGetOrgLegalPhoneVerifyCheck();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Identical in behavior to OrgAuthorizationRemitPresenter.getPayerInfo: the indicator is
     * hidden on both outcomes, and failures go to showMessage.
     */
    public void getPayerInfo() {
        addSubscribe(this.mModel.getPayerInfo()
                .subscribeWith(new ResourceSubscriber<PayerInfoBean>() {
                    @Override
                    public void onNext(PayerInfoBean payerInfoBean) {
                        mRootView.hideLoading();
                        mRootView.vGetPayerInfo(payerInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
