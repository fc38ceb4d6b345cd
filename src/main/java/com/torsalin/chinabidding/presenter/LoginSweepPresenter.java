/*
 * Handles the QR-scan login flow. It loads the organisations bound to a user, reports the signed
 * login details back to the server, verifies a transaction password and sends an exit notice. The
 * first three requests are registered through addSubscribe and report results to mView. Their
 * failures reach the view in different forms: a bare executeOnLoadDataError, or httpRequestError
 * with the numeric codes 13 and 11. The exit notice is subscribed directly and both of its
 * callbacks are empty.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.contract.LoginSweepContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.presenter.ca.BaseSweepPresenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class LoginSweepPresenter extends BaseSweepPresenter<LoginSweepContract.IView> implements LoginSweepContract.IPresenter {


    public LoginSweepPresenter(Activity mContext, LoginSweepContract.IView mView) {
        super(mContext, mView);
    }

    @Override
    public void getOrgListInfoByUserIdIsBind(String mUserToken, String mUserId) {
        // Only mUserId is sent to the server. The bound organisations come back unwrapped by
        // handleResult as a List<OrgDetailsBean>.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getOrgListInfoByUserIdIsBind(mUserId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<OrgDetailsBean>>handleResult())
                .subscribeWith(new ResourceSubscriber<List<OrgDetailsBean>>() {
                    @Override
                    public void onNext(@NonNull List<OrgDetailsBean> orgDetailsBeans) {
                        mView.VgetOrgListInfoByUserIdIsBind(orgDetailsBeans);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // The failure carries no message to the view; only executeOnLoadDataError
                        // is called, and no toast is shown.
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * 登录信息回传服务端
     *
     * @param telephoneNum
     * @param certSn
     * @param signOriVal
     * @param signatureValue
     * @param pubCert
     * @param TId
     * @param platformCode 平台Code码
     * @param userId 当前登陆用户的Id
     * @param caOrgType
     * @param orgId   当前登陆用户的机构Id
     * @param loginUserType
     */
    @Override
    public void appSetLoginInfoToAppService(String telephoneNum, String certSn, String signOriVal,
                                            String signatureValue,String pubCert,String TId,String platformCode,String userId,String caOrgType, String orgId,
                                            String loginUserType,String caType) {
        // All twelve caller values are forwarded in their parameter order. Two fixed trailing
        // arguments follow: an empty string and null.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .appSetLoginInfoToAppService(telephoneNum, certSn,
                        signOriVal, signatureValue, pubCert, TId,
                        platformCode, userId, caOrgType, orgId,
                        loginUserType, caType, "",
                       null)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(@NonNull Optional optional) {
                        mView.VappSetLoginInfoToAppService();
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Failure is reported through httpRequestError with code 13 and the
                        // handled message. This keeps it distinct from the code 11 used by
                        // verificationTransactionPassword.
                        mView.httpRequestError(13, ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    @Override
    public void verificationTransactionPassword(String mUserToken, String mUserId, String mPassword) {
        // Only the user id and password are sent. The success path calls hintDialog and then
        // VverificationTransactionPassword.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .verificationTransactionPassword(mUserId, mPassword)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<Optional>handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(@NonNull Optional optional) {
                        mView.hintDialog();
                        mView.VverificationTransactionPassword();
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        mView.hintDialog();
                        // The error is reported only when ExceptionHelper yields a non-empty
                        // message, and the handler is called a second time to build the argument.
                        // If the message is empty, the user sees only hintDialog.
                        if (!StringUtil.isEmpty(ExceptionHelper.handleException(t)))
                            mView.httpRequestError(11, ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 通知服务端退出登录，结果不做处理
     *
     * @param loginUserId 当前登陆用户的Id
     */
    @Override
    public void setExitNoticeToAppServer(QRCodeBean currentQRCodeBean, String loginUserId) {

        // With no current QR code, there is nothing to identify the session, so no request is
        // sent.
        if (currentQRCodeBean == null) {
            return;
        }
        // The request is built from the QR bean's PId, platform code and TId, with the literal
        // "00" and a null argument. It is subscribed directly rather than through addSubscribe, so
        // the presenter does not register the subscription. Both callbacks ignore the outcome.
        MyOkHttpClient.getManagerInstance().getApiService()
                .setExitNoticeToAppServer(currentQRCodeBean.PId, "00", currentQRCodeBean.getPlatformCode(), null,
                        currentQRCodeBean.TId, loginUserId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribe(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onNext(Optional optional) {

                    }
                });
    }
}
