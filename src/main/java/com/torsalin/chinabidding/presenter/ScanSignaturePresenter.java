/*
 * Handles the scan-to-sign requests: marking a QR code as scanned, resolving it, fetching the seal
 * holder, uploading the public certificate, fetching the certificate with its digest, and
 * submitting the signature. It reports through the generic IBaseView, passing one of the int
 * request codes declared here to httpRequestSucceed or httpRequestError, so one view callback can
 * tell which call finished. Each request is built from the shared MyOkHttpClient API service,
 * composed with RxUtil.rxSchedulerHelper and a result handler, and registered with addSubscribe.
 * The exception is the exit notice, which is subscribed directly with empty callbacks. Nothing in
 * this class enforces an order between the calls.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.SignHashBean;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.http.ApiException;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class ScanSignaturePresenter extends BasePresenter {
    /**
     * Request codes 0x01 to 0x06 must stay distinct, because the view receives only this int to
     * identify which request a success or error belongs to.
     */
    public final int appSetSignInfoToAppService = 0X01;//签章接口
    public final int setQRCodeIsScaned = 0X02;//已扫描二维码并解析接口，（"已扫描未签署"或"已扫描签署完成"）
    public final int getOrgUserInfo = 0X03;//获取印章人信息
    public final int setSignCertInfo = 0X04;//公钥传递
    public final int getSignHashInfo = 0X05;//获取用户证书以及证书对应的摘要
    public final int getQRCode = 0X06;

    public ScanSignaturePresenter(Activity activity, IBaseView mView) {
        super(activity, mView);
    }

    public void setQRCodeIsScaned(String TId, String QRCodeType) {
        // The phone number is read from SPUtils under "sp_user_phone" on every call and sent along
        // with a fixed "01" flag. Whatever SPUtils returns is forwarded unchecked.
        String phone = SPUtils.getString(mActivity, "sp_user_phone");
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .setQRCodeIsScaned(TId, QRCodeType, "01", phone)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional o) {
                        // Success carries no payload, only the request code.
                        mView.httpRequestSucceed(setQRCodeIsScaned, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(appSetSignInfoToAppService, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }
                }));
    }

    public void analysisQRCode(String userSign) {
        // The dialog is hidden before the result is delivered on both paths, and both paths use
        // the getQRCode request code.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .analysisQRCode(userSign)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<QRCodeBean>() {
                    @Override
                    public void onNext(QRCodeBean qrCodeBean) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(getQRCode, qrCodeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.httpRequestError(getQRCode, ExceptionHelper.handleException(e));
                    }
                }));
    }

    /**
     * app服务端签章
     */
    public void appSetSignInfoToAppService(String telephoneNum, String certSn, String signOriVal, String signatureValue, String pubCert,
                                           String algorithm, String TId, String platformCode, String orgId, String userId,
                                           String caOrgType, String caType, String sealImageType, String algorithmType, String roamCert, String signatureValueList) {
        // All fields are forwarded in order, with the fixed value "03" inserted between
        // caOrgType and caType. Reordering these arguments would shift every later field.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .appSetSignInfoToAppService(telephoneNum, certSn, signOriVal, signatureValue, pubCert,
                        algorithm, TId, platformCode, orgId,
                        userId, caOrgType, "03", caType, sealImageType, algorithmType, roamCert, signatureValueList)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    // Both paths hide the dialog, but success hides it before the view callback
                    // and failure hides it after.
                    @Override
                    public void onNext(Optional o) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(appSetSignInfoToAppService, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(appSetSignInfoToAppService, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 获取印章人详情信息
     */
    public void getOrgUserInfo(String result) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgUserInfo(result)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
                    @Override
                    public void onNext(OrgDetailsBean orgDetailsBean) {
                        // The seal-holder details are delivered before the dialog is hidden.
                        mView.httpRequestSucceed(getOrgUserInfo, orgDetailsBean);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiException with code "5000" is swallowed, and only the dialog is
                        // hidden. Any other failure, such as a network IOException, calls
                        // httpRequestError(getOrgUserInfo, null) with no message, so
                        // ExceptionHelper's text is never produced here.
                        if (!(e instanceof ApiException)
                                || !StringUtil.sameStr(((ApiException) e).getCode(), "5000")) {
                            mView.httpRequestError(getOrgUserInfo, null);
                        }
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Uploads certificate material along with the phone, algorithmType and flowType. The parameter order
     * must match the API call exactly.
     */
    public void setSignCertInfo(String telephoneNum, String TId, String signCertSn,
                                     String platformCode, String caOrgType, String pubCert,String algorithmType,String flowType) {
        // On success the view receives a fixed confirmation string as its data instead of a bean,
        // and the dialog is not hidden on that path. On failure the dialog is hidden after the
        // error is reported.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .setSignCertInfo(telephoneNum, TId, signCertSn, platformCode, caOrgType, pubCert,algorithmType,flowType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional o) {
                        mView.httpRequestSucceed(setSignCertInfo, "公钥传递成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(setSignCertInfo, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 获取用户证书以及证书摘要
     */
    public void getSignHashInfo(String userSig) {
        // Neither path calls hintDialog. A failure is reported with a null message, so the dialog
        // and any error text are left to the view's handling of getSignHashInfo.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getSignHashInfo(userSig)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<SignHashBean>() {
                    @Override
                    public void onNext(SignHashBean signHashBean) {
                        mView.httpRequestSucceed(getSignHashInfo, signHashBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(getSignHashInfo, null);
                    }
                }));
    }

    /**
     * qrCodeBean must be non-null, since its PId and TId are read without a check and a null
     * throws a NullPointerException before any request is made. The fixed "00" and the null fourth
     * argument are sent. The subscription skips addSubscribe and both callbacks are empty, so the
     * outcome is never reported.
     */
    public void setExitNoticeToAppServer(QRCodeBean qrCodeBean, String noticeEntity) {
        MyOkHttpClient.getManagerInstance().getApiService().
                setExitNoticeToAppServer(
                        qrCodeBean.PId, "00", qrCodeBean.getPlatformCode(), null, qrCodeBean.TId, noticeEntity)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribe(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
