/*
 * Presenter for the scan authorization screen. It checks the user's transaction password, loads
 * the authorization page info and the platform detail list, submits the signed login data, and can
 * send an exit notice for a QRCodeBean's TId. It extends BaseSweepPresenter rather than
 * BasePresenter, but uses the same addSubscribe, mView and RxUtil chain. Requests whose reply
 * content is not needed use handle_Result and an Optional; the others use handleResult and a typed
 * bean or list. Every request except the exit notice closes the view's dialog in both outcomes.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.ScanAuthDetailBean;
import com.torsalin.chinabidding.app.bean.ShareRegisterAuthBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.ScanAuthContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.presenter.ca.BaseSweepPresenter;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class ScanAuthPresenter extends BaseSweepPresenter<ScanAuthContract.IView> implements ScanAuthContract.IPresenter {

    public ScanAuthPresenter(Activity mActivity, ScanAuthContract.IView view) {
        super(mActivity, view);
    }

    /**
     * 校验用户交易密码
     *
     * @param token
     * @param userId
     * @param password
     */
    @Override
    public void verificationTransactionPassword(String token, String userId, String password) {
        // The request carries userId and password. With handle_Result the reply is an Optional
        // that is never read, so reaching onNext is what counts as a passed check.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .verificationTransactionPassword(userId, password)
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
                        // A failed check goes to its own view callback along with the
                        // ExceptionHelper message, instead of a plain toast.
                        mView.verificationTransactionPasswordFailed(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void setShareLoginInfo(String TId, String orgId, String platformCode, String caOrgType, String certSn, String signOriVal, String signatureValue, String pubCert, String algorithm, String loginUserType, String caType, String operationType, String algorithmType, String dataType, String selectedList, String roamCert) {
        // All sixteen values go to oauthUserInfoReceive in the same order as this method's
        // parameters. Because they are all Strings, a change to either signature compiles even if
        // the order drifts, so the two lists must be kept aligned by hand.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .oauthUserInfoReceive(TId, orgId, platformCode, caOrgType, certSn, signOriVal, signatureValue, pubCert, algorithm, loginUserType, caType, operationType, algorithmType, dataType, selectedList, roamCert)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // The Optional reply is ignored; success alone triggers
                        // setShareLoginInfoSuccess after the dialog closes.
                        mView.hintDialog();
                        mView.setShareLoginInfoSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failure reports through httpRequestError with the code 0 and the
                        // ExceptionHelper message, and only after that closes the dialog.
                        mView.httpRequestError(0, ExceptionHelper.handleException(t));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getShareRegisterInfo(String TId, String platformCode, String loginUserType, String orgId) {
        // authPageMsg receives TId, platformCode, loginUserType and orgId in the same order as
        // this method's parameters. handleResult yields a ShareRegisterAuthBean.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .authPageMsg(TId, platformCode, loginUserType, orgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<ShareRegisterAuthBean>() {
                    @Override
                    public void onNext(ShareRegisterAuthBean shareRegisterAuthBean) {
                        // The bean is delivered to the view before the dialog closes.
                        mView.getShareRegisterInfoSuccess(shareRegisterAuthBean);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failure closes the dialog, calls the view's fail callback and then shows
                        // the message, in that order.
                        mView.hintDialog();
                        mView.getShareRegisterInfoFail();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void authPlatformDetail(String platformCode, String loginUserType) {
        // The detail list for one platformCode and loginUserType is sent to the view unchanged.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .authPlatformDetail(platformCode, loginUserType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<ScanAuthDetailBean>>() {
                    @Override
                    public void onNext(List<ScanAuthDetailBean> list) {
                        mView.authPlatformDetailSuccess(list);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failure shows only a toast. Unlike getShareRegisterInfo, there is no
                        // separate fail callback here.
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 通知第三方平台本账户已退出
     */
    @Override
    public void setExitNoticeToAppServer(QRCodeBean mQRCodeBean) {
        // A null bean returns at once, so no request is made and the view is not touched.
        if (mQRCodeBean == null)
            return;
        // Only the TId field of the bean is sent. The reply passes through handle_Result, and both
        // handlers of this MyResourceSubscriber leave the view unchanged.
        MyOkHttpClient.getManagerInstance().getApiService()
                .oauthExitNotice(mQRCodeBean.TId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribe(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional o) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }
}
