/*
 * Drives the remittance step of organization authorization. It submits a payment-certification
 * application naming the payer's bank and fetches the payer's details for display. Each Model
 * stream has its result passed to a View callback. Failures go to showMessage after the loading
 * indicator is hidden. Neither method shows the indicator, so the View shows it before calling.
 */
package com.torsalin.chinabidding.organization.mvp.presenter;

import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.organization.bean.PayerInfoBean;
import com.torsalin.chinabidding.organization.bean.StatusBean;
import com.torsalin.chinabidding.organization.mvp.contract.OrgAuthorizationRemitContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

public class OrgAuthorizationRemitPresenter extends BasePresenter<OrgAuthorizationRemitContract.Model, OrgAuthorizationRemitContract.View> {
    public OrgAuthorizationRemitPresenter(OrgAuthorizationRemitContract.Model model, OrgAuthorizationRemitContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The whole StatusBean is handed to the View without checking its status, so the View decides
     * whether the application succeeded. By contrast, deleteUncertifiedOrg checks the status in
     * the presenter.
     */
    public void applyPaymentCertification(String orgId, String ldapId, String payerBankName) {
        addSubscribe(this.mModel.applyPaymentCertification(orgId, ldapId, payerBankName)
                .subscribeWith(new ResourceSubscriber<StatusBean>() {
                    @Override
                    public void onNext(StatusBean statusBean) {
                        mRootView.hideLoading();
                        mRootView.vapplyPaymentCertification(statusBean);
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
     * Takes no arguments, so the Model alone determines whose payer info is returned; the body
     * matches OrgAuthorizationVerifyPresenter.getPayerInfo.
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
