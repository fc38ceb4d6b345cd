/*
 * Sends certificate binding data (serial, signature values, public certificate and platform
 * details) to the app service, checks a transaction password, and posts an exit notice for a
 * scanned code. The first two methods use the shared scheduler and handle_Result pipeline and
 * report failures through httpRequestError, each with its own fixed code. setExitNoticeToAppServer
 * fires its request without reporting anything to the view.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.IdentityBindingContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.presenter.ca.BaseSweepPresenter;

import io.reactivex.subscribers.ResourceSubscriber;

public class IdentityBindingPresenter extends BaseSweepPresenter<IdentityBindingContract.IView> implements IdentityBindingContract.IPresenter {

    public IdentityBindingPresenter(Activity activity, IdentityBindingContract.IView view) {
        super(activity, view);
    }

    @Override
    public void appSetBindingInfoToAppService(String telephoneNum, String certSn, String signOriVal,
                                              String signatureValue, String pubCert, String TId, String platformCode, String userId, String caOrgType,
                                              String orgId, String platformUserId, String platformOrgCode, String bingdingStatus, String loginUserType,
                                              String algorithm, String caType) {
        // Sixteen caller values pass through in order. Three fixed arguments are mixed in: the
        // literal 02 after algorithm and before caType, then an empty string and null at the end.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .appSetBindingInfoToAppService(telephoneNum, certSn,
                        signOriVal, signatureValue, pubCert, TId, platformCode,
                        userId, caOrgType, orgId, platformUserId,
                        platformOrgCode, bingdingStatus, loginUserType, algorithm, "02",
                        caType, "", null).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        mView.VappSetBindingInfoToAppService();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        // Failures carry code 1103, distinct from the 101 used by
                        // verificationTransactionPassword.
                        mView.httpRequestError(1103, ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {
                        // onComplete also calls hintDialog, so a successful binding runs
                        // VappSetBindingInfoToAppService and then hintDialog, while a failure runs
                        // hintDialog once before the error.
                        mView.hintDialog();
                    }
                }));
    }

    @Override
    public void verificationTransactionPassword(String userId, String telephoneNum, String password) {
        // userId is not sent; only telephoneNum and password reach the server.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .verificationTransactionPassword(telephoneNum, password)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                        // Here hintDialog runs before the success callback, the reverse of the
                        // binding method's order.
                        mView.hintDialog();
                        mView.VverificationTransactionPassword();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.httpRequestError(101, ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void setExitNoticeToAppServer(QRCodeBean sweep, String value) {
        // A null sweep returns without any request, since its fields are needed for every
        // argument.
        if (sweep == null) return;
        // PId and TId are read as fields while the platform code comes from a getter; the second
        // argument is always 00 and the fourth null. The subscription is not passed to
        // addSubscribe, and both callbacks are empty, so the outcome never reaches the view.
        MyOkHttpClient.getManagerInstance().getApiService()
                .setExitNoticeToAppServer(sweep.PId, "00", sweep.getPlatformCode(),
                        null, sweep.TId, value).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribe(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional result) {
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }
}
