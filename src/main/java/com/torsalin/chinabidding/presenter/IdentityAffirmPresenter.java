/*
 * Backs the identity confirmation screen: it checks a transaction password, checks an order's
 * payment status, submits signature and certificate details, looks up a platform by code and sends
 * an exit notice. Results reach the view through httpRequestSucceed or httpRequestError tagged
 * with a request code from 1101 to 1104, so one pair of callbacks can serve several calls. The
 * three calls that ignore the response body use RxUtil.handle_Result and receive an Optional,
 * while the others use handleResult and receive a bean. All but the exit notice are registered
 * through addSubscribe.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.CheckPayStatusBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.IdentityAffirmContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Summary 身份验证页面的 presenter
 */
public class IdentityAffirmPresenter extends BasePresenter<IdentityAffirmContract.IView> implements IdentityAffirmContract.IPresenter {

    public IdentityAffirmPresenter(Activity activity, IdentityAffirmContract.IView mView) {
        super(activity, mView);
    }

    @Override
    public void verificationTransactionPassword(String userId, String telephoneNum, String password) {
        // The userId argument is not sent; only telephoneNum and password go to the server.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .verificationTransactionPassword(telephoneNum, password)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // The dialog is hidden before the view is told, on success and on failure
                        // alike; code 1101 tags the password check, and ExceptionHelper turns the
                        // throwable into what the error callback receives.
                        mView.hintDialog();
                        mView.httpRequestSucceed(1101, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.httpRequestError(1101, ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void checkUserPayStatus(String userId, String orderNo) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .checkUserPayStatus(orderNo)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<CheckPayStatusBean>() {
                    @Override
                    public void onNext(CheckPayStatusBean checkPayStatusBean) {
                        // Code 1102 carries the payment status bean; a failed check only hides the
                        // dialog and sends no error, so the view gets no result for that attempt.
                        mView.httpRequestSucceed(1102, checkPayStatusBean);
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

    @Override
    public void appSetSignInfoToAppService(String telephoneNum, String certSn, String signOriVal, String signatureValue, String pubCert, String algorithm, String TId, String platformCode, String orgId, String userId, String caOrgType, String caType, String eBidCode) {
        // Map the incoming type code to the sign type expected by the server
        String signType;
        // Switching on a null caType throws NullPointerException, so callers must pass a value.
        // For example "09" becomes "07", "10" becomes "04", "08" stays "08", and any unlisted code
        // such as "05" becomes an empty string that is still sent.
        switch (caType) {
            case "08":
                signType = "08";
                break;
            case "09":
                signType = "07";
                break;
            case "10":
                signType = "04";
                break;
            case "04":
                signType = "03";
                break;
            default:
                signType = "";
                break;
        }


        // signType is sent in the slot after caOrgType, and the trailing two empty strings and two
        // nulls fill service parameters that this screen does not supply.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .appSetSignInfoToAppService(telephoneNum, certSn, signOriVal, signatureValue, pubCert, algorithm, TId, platformCode,
                        orgId, userId, caOrgType, signType, eBidCode, "", "", null, null)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(1103, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Here the error is reported before the dialog is hidden, the reverse of
                        // the password check; code 1103 tags both outcomes.
                        mView.httpRequestError(1103, ExceptionHelper.handleException(t));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getPlatformByCode(String platformCode) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getPlatformByCode(platformCode)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<SupportPlatformBean>() {
                    @Override
                    public void onNext(SupportPlatformBean supportPlatformBean) {
                        // Code 1104 returns the platform bean; this call never hides the dialog,
                        // so any dialog shown for it stays up unless the view closes it.
                        mView.httpRequestSucceed(1104, supportPlatformBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.httpRequestError(1104, ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void setExitNoticeToAppServer(QRCodeBean qRCodeBean, String reason) {
        // A null bean sends nothing and gives the view no callback.
        if (null == qRCodeBean) {
            return;
        }
        // This request is subscribed directly instead of being passed to addSubscribe, and both
        // handlers are empty; "00" and the null fourth argument are sent as given, with PId, the
        // platform code and TId taken from the bean.
        MyOkHttpClient.getManagerInstance().getApiService()
                .setExitNoticeToAppServer(
                        qRCodeBean.PId, "00", qRCodeBean.getPlatformCode(),
                        null, qRCodeBean.TId, reason)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribe(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

}
