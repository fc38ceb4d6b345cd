/*
 * Drives the identity-certification screen. Each public method starts one model request: setting
 * up and reading face verification, sending and checking a phone or bank-card code, listing verify
 * ways, or recording face identification. Each request is subscribed with a ResourceSubscriber
 * registered through addSubscribe. Success goes to a matching view callback, and failures are
 * turned into text by ExceptionHelper and shown to the user. The methods share nothing but the
 * model and view from the base presenter, so nothing here enforces that a code is sent before it
 * is checked.
 */
package com.torsalin.chinabidding.identify.mvp.presenter;

import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.identify.bean.CertifyWayBean;
import com.torsalin.chinabidding.identify.mvp.contract.CertificationInfoContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 用户认证信息
 */
public class CertificationInfoPresenter extends BasePresenter<CertificationInfoContract.Model, CertificationInfoContract.View> {


    /**
     * Hands model and view to the base presenter, where they become the mModel and mRootView that
     * every request below uses.
     */
    public CertificationInfoPresenter(CertificationInfoContract.Model model, CertificationInfoContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Asks the model for a face-verify certify id built from the scene, device meta info and the
     * user's name and ID number; the id string reaches the view unchanged.
     */
    public void initFaceVerifyCertifyId(String sceneId, String metaInfo, String realName, String idNumber) {
        // subscribeWith returns the same subscriber, which is a Disposable, so addSubscribe
        // receives a handle to the running request.
        addSubscribe(mModel.initFaceVerifyCertifyId(sceneId, metaInfo, realName, idNumber)
                .subscribeWith(new ResourceSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        // Unlike most requests here, success does not call hideLoading; only the
                        // error path does.
                        mRootView.VinitFaceVerifyCertifyId(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        // The error ends the stream, so onComplete does not follow it.
                        mRootView.showMessage(ExceptionHelper.handleException(e));
                    }

                    // Left empty because onNext already updated the view; if the stream completes
                    // without emitting, the view gets no callback and loading is not hidden.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Queries the face-verify outcome for a certifyId and scene, with percentThreshold passed to
     * the model as is; the string result goes to VgetFDBioOnlyVerifyResult, again without
     * hideLoading on success.
     */
    public void getDescribeFaceVerify(String certifyId, String sceneId, int percentThreshold) {
        addSubscribe(mModel.getDescribeFaceVerify(certifyId, sceneId, percentThreshold)
                .subscribeWith(new ResourceSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        mRootView.VgetFDBioOnlyVerifyResult(result);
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
     * Success is reported as sendPhoneCheckCodeSuccess, the same callback userBankcardVerify uses,
     * so the view cannot tell from it which request succeeded.
     */
    public void userPhoneVerify(String tokenId, String phone) {
        addSubscribe(mModel.userPhoneVerify(tokenId, phone)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        mRootView.hideLoading();
                        mRootView.sendPhoneCheckCodeSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        // Errors here open a confirm dialog instead of a plain message, as in
                        // userBankcardVerify; the check methods use showMessage.
                        mRootView.showErrorConfirmDialog(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * The code is checked against this token and phone; the Optional payload is never read, so the
     * arrival of onNext alone counts as success.
     */
    public void userPhoneVerifyCheck(String tokenId, String phone, String checkCode) {
        addSubscribe(mModel.userPhoneVerifyCheck(tokenId, phone, checkCode).
                subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        mRootView.hideLoading();
                        mRootView.phoneVerifyCheckSuccess();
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
     * Same flow as userPhoneVerify, but for a bank card with its phone number and area code.
     */
    public void userBankcardVerify(String telephoneNum, String areaCode, String bankCard) {
        addSubscribe(mModel.userBankcardVerify(telephoneNum, areaCode, bankCard)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        mRootView.hideLoading();
                        mRootView.sendPhoneCheckCodeSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        mRootView.showErrorConfirmDialog(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * All three card details are sent again with the code, since the presenter keeps nothing from
     * userBankcardVerify.
     */
    public void userBankcardVerifyCheck(String telephoneNum, String areaCode, String bankCard, String checkCode) {
        addSubscribe(mModel.userBankcardVerifyCheck(telephoneNum, areaCode, bankCard, checkCode)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        mRootView.hideLoading();
                        mRootView.bankCardVerifySuccess();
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
     * The list of verify ways is passed to the view as received, including an empty list.
     */
    public void listUserVerityType() {
        addSubscribe(mModel.listUserVerityType().
                subscribeWith(new ResourceSubscriber<List<CertifyWayBean>>() {
                    @Override
                    public void onNext(List<CertifyWayBean> result) {
                        mRootView.hideLoading();
                        mRootView.getVerifyTypeSuccess(result);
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
     * Records face identification for the token; as elsewhere, the Optional content is not read.
     */
    public void setFaceIdentification(String tokenId) {
        addSubscribe(mModel.setFaceIdentification(tokenId)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        mRootView.hideLoading();
                        mRootView.setFaceIdentificationSuccess();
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
