/*
 * Drives the share-login authorization screen through three independent server calls: checking a
 * transaction password, submitting the signed share-login data, and loading the page data for a
 * share login. Each call builds a request from the API service, composes it with
 * RxUtil.rxSchedulerHelper and a result handler, and subscribes a ResourceSubscriber that reports
 * back to mView. Each call then hands its Disposable to addSubscribe. No state is kept between
 * calls, so the view decides their order. The password check and the submit go through
 * handle_Result with an Optional payload, while the page load uses handleResult with a typed bean.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.ShareRegisterAuthBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.ShareRegisterAuthContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.presenter.ca.BaseSweepPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

public class ShareRegisterAuthPresenter extends BaseSweepPresenter<ShareRegisterAuthContract.IView> implements ShareRegisterAuthContract.IPresenter {

    public ShareRegisterAuthPresenter(Activity mActivity, ShareRegisterAuthContract.IView view) {
        super(mActivity, view);
    }

    @Override
    public void verificationTransactionPassword(String userId, String caUserId, String passWord) {
        // The request carries caUserId and passWord. Success and failure both call hintDialog
        // first and then exactly one result callback on the view.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService()
                .verificationTransactionPassword(caUserId, passWord)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        mView.VverificationTransactionPassword();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        // ExceptionHelper.handleException turns the throwable into display text
                        // before it reaches the failure callback.
                        mView.verificationTransactionPasswordFailed(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void setShareLoginInfo(String TId, String orgId, String platformCode, String caOrgType, String certSn, String signOriVal, String signatureValue, String pubCert, String algorithm, String loginUserType, String caType, String operationType, String algorithmType, String dataType, String selectedList) {
        // The fifteen method arguments are forwarded in their declared order, followed by a
        // sixteenth argument fixed to null. All of them are Strings, so reordering the parameters
        // would send values under the wrong fields without any compile error.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService()
                .setShareLoginInfo(TId,orgId,platformCode,caOrgType,certSn,signOriVal,signatureValue,pubCert,algorithm,loginUserType,caType,operationType,algorithmType,dataType,selectedList,null)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        mView.setShareLoginInfoSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures go through the generic httpRequestError with code 0. Unlike the
                        // other callbacks in this class, the view hears the error here before
                        // hintDialog runs.
                        mView.httpRequestError(0, ExceptionHelper.handleException(t));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Loads the page data for a share login, keyed by TId and platformCode.
     */
    @Override
    public void getShareRegisterInfo(String TId, String platformCode) {
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService()
                .shareLoginAuthPage(TId,platformCode)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<ShareRegisterAuthBean>() {
                    @Override
                    public void onNext(ShareRegisterAuthBean shareRegisterBean) {
                        // Here the bean is delivered before hintDialog, the reverse of the other
                        // success paths in this class. Failure calls hintDialog, then
                        // getShareRegisterInfoFailed, then shows a toast with the handled error
                        // text.
                        mView.getShareRegisterInfoSuccess(shareRegisterBean);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.getShareRegisterInfoFailed();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }
}
