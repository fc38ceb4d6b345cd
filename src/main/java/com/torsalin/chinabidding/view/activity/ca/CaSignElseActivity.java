/*
 * Runs a QR-code signing screen, with its own path when qrCodeType is "10": the certificate list
 * is narrowed to the certificate whose serial equals the code's signCertSn, signing happens on the
 * device with that certificate, and the signature is posted through CaSignPresenter. If the
 * license panel is visible, submit asks for a license instead, passes the result to a WeChat mini
 * program, and polls the authorization status once a second after the user comes back. Other
 * qrCodeType values go through BaseSelectCaActivity. onDestroy releases the handler and both
 * presenters.
 */
package com.torsalin.chinabidding.view.activity.ca;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.AvailableCertListBean;
import com.torsalin.chinabidding.app.bean.LicenseResultBean;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.evnet.WXMiniProgramResultEvent;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.contract.LicenseContract;
import com.torsalin.chinabidding.presenter.ca.CALoginPresenter;
import com.torsalin.chinabidding.presenter.ca.CaSignPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterChoseCertificate;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/zzhl/CaSignElseActivity")
public class CaSignElseActivity extends BaseSelectCaActivity implements LicenseContract.IView {

    private CaSignPresenter signPresenter;
    private Handler handler;
    /**
     * Non-null while an authorization poll is scheduled, so onRestart does not start a second
     * polling loop.
     */
    private Runnable runnable;
    private CALoginPresenter caLoginPresenter;
    private String sealImageType;
    private LicenseResultBean licenseResultBean;
    /**
     * Counts non-"1" authorization replies; reset to 0 once polling gives up.
     */
    private int failCount = 0;
    private String signCertSn;
    /**
     * Cleared before each mini-program launch; set when the mini program reports back, which stops
     * onRestart from polling.
     */
    private WXMiniProgramResultEvent wxMiniprogramresultevent;

    @Override
    protected void initView() {
        super.initView();
        sealImageType = qrCodeBean.sealImageType;
        signCertSn = qrCodeBean.signCertSn;

        // The roaming certificate type is set only for the sealed case ("10").
        if (StringUtil.sameStr("10", qrCodeType)) {
            //被盖章时设置漫游证书类型
            roamCertType = "03";
        }
    }


    @Override
    protected void initPresenter() {
        super.initPresenter();
        caLoginPresenter = new CALoginPresenter(this, this);
        signPresenter = new CaSignPresenter(this, this);
    }


    //重新设置证书的展示
    @Override
    public void showCertificateList(AvailableCertListBean certListBean) {
        if (StringUtil.sameStr("10", qrCodeType)) {
            //被盖章设置完成签名和加密证书
            showFromChapterList(certListBean);
        } else {
            super.showCertificateList(certListBean);
        }
    }

    //重新证书下拉框展示
    private void showFromChapterList(AvailableCertListBean certListBean) {

        // Holds at most one org certificate and one personal certificate matching signCertSn; if
        // both match, isPerson ends true and the label shows the personal text.
        ArrayList<CaBean> list = new ArrayList<>();
        for (CaBean orgAvailableCert : certListBean.orgAvailableCertList) {
            if (orgAvailableCert.certSn.equalsIgnoreCase(signCertSn)) {
                certType.setText("单位证书");
                isPerson = false;
                list.add(orgAvailableCert);
                break;
            }
        }
        for (CaBean personCert : certListBean.personalCertList) {
            if (personCert.certSn.equalsIgnoreCase(signCertSn)) {
                certType.setText("个人证书 ");
                isPerson = true;
                list.add(personCert);
                break;
            }
        }

        //创建证书适配器
        certAdapter = new AdapterChoseCertificate(list, certificates, position, isRoamCert);


        // Neither list had the serial, so the adapter is emptied and the no-certificate dialog is
        // shown.
        if (list.size() == 0) {
            errorLayout.setErrorType(ErrorLayout.NODATA);
            if (isPerson) {
                certType.setText("个人证书");
            } else {
                certType.setText("单位证书");

                // In org mode with no org certificates at all, the apply dialog is also shown.
                if (certListBean.orgAvailableCertList.size() == 0) {
                    showGoApplyDialog();
                }
            }


            //清空当前已选择的证书的缓存
            certAdapter.getData().clear();
            list.clear();
            noCertificate();
            return;
        }

        errorLayout.setVisibility(View.GONE);
        // A match the adapter does not list by serial is treated as having no certificate.
        if (list.size() == 0 || !certAdapter.getCertSnList().contains(list.get(0).certSn)) {
            list.clear();
            noCertificate();
        } else {
            mRecyUnit.setAdapter(certAdapter);
            signCert = certAdapter.getSignCert();
            encryCert = certAdapter.getEncCert();
            // The base flag resumes the scan step once and is cleared so that a later list refresh
            // does not run it again.
            if (isGoOn) {
                isGoOn = false;
                scanOperation();
            }
        }
        certAdapter.notifyDataSetChanged();
    }

    private void noCertificate() {

        // The adapter is only re-attached if it exists; the dialog shows either way.
        if (certAdapter != null) {
            mRecyUnit.setAdapter(certAdapter);
            certAdapter.notifyDataSetChanged();
        }

        GXAlertDialog.Builder builder = new GXAlertDialog.Builder(context);
        builder.setTitle("未发现可用证书")
                .setMessage("可能是由于卸载APP或更换设备导致")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //通知服务器后返回首页
                        mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户无可用证书");
                        // Tells the server the user had no certificate, then leaves for the home
                        // page.
                        IntentJumpUtil.getInstance().backToHomePage(context);
                    }
                })
                .show();

    }

    @Override
    public String getSignValue() throws CodeException {
        if (StringUtil.sameStr("10", qrCodeType)) {
            // An empty original value means the QR content is unusable, so a format-error toast is
            // shown and null comes back in place of a signature.
            if (TextUtils.isEmpty(signOriVal)) {
                showToast(R.string.qrCode_formatError);
                return null;
            }

            CaBean caBean = certAdapter.getCaBean();

            // Signs the bytes of signOriVal with the selected certificate's hash type in the
            // library's SIGN_PKCS7_A format; on Android getBytes uses UTF-8.
            return mScap.signMessage(Utils.getMD5PinCode(context), signOriVal.getBytes(),
                    caBean.hashType(), CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A, signCert);
        } else {
            return super.getSignValue();
        }
    }

    @Override
    public void setToAppService(String doubleSignValue) {
        setSignInfo(doubleSignValue);
    }

    //发送服务器签名
    private void setSignInfo(String doubleSignValue) {
        // Algorithm is "SM2" for SM2 certificates and "RSA" otherwise; orgId is sent as "" when a
        // personal certificate was chosen.
        signPresenter.appSetSignInfoToAppService(SPUtils.getString(context, "sp_user_phone"), signCert.getSerialNumber(),
                signOriVal, doubleSignValue, signCert.getCertEncode(), signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2) ? "SM2" : "RSA",
                TId, platformCode, isPerson ? "" : orgId, userId, caOrgType, qrCodeType, certAdapter.getCaType(), sealImageType, certAdapter.getCaBean().algorithmType, roamCertType, null);
    }

    @Override
    public void verificationTransactionPasswordResult() {
        if (StringUtil.sameStr("10", qrCodeType)) {
            // In the sealed case a passed password check leads to the certificate download check
            // and not to the base flow.
            checkCertDownload();
        } else {
            super.verificationTransactionPasswordResult();
        }

    }

    @Override
    public void httpRequestSucceed(int taskId, Object data) {
        super.httpRequestSucceed(taskId, data);
        // Runs after the base class has handled the response; only this task ends the screen with
        // a success toast.
        if (taskId == 301) {
            //签名信息提交成功
            showToast(R.string.successful_operation);
            succeedToastBack();
        }

    }

    @Override
    public void executeOnLoadDataError() {
        super.executeOnLoadDataError();
        // A failed list load in the sealed case is shown as having no usable certificate.
        if (StringUtil.sameStr(qrCodeType, "10")) {
            noCertificate();
        }

    }

    @Override
    public void submit(View view) {
        if (StringUtil.sameStr(qrCodeType, "10") && rlLicense.getVisibility() == View.VISIBLE) {
            // "01" marks a personal certificate and "02" an org one; the serial comes straight
            // from the QR code.
            signPresenter.getLicenseLaunch(qrCodeBean.TId, isPerson ? "01" : "02", orgId, orgName,
                    platformCode, telephoneNum, orgCode, signOriVal, qrCodeBean.signCertSn);
        } else {
            super.submit(view);
        }
    }

    @Override
    public void showLicenseResult(LicenseResultBean result) {
        licenseResultBean = result;
        // Clears an earlier mini-program result so that the next onRestart may poll again.
        wxMiniprogramresultevent = null;
        WxInfo.getInstance().intentWeChatMini(this.getClass().getName(), "pages/app/deseal/deseal", result.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WXMiniProgramResultEvent event) {
        // Acts only when the current WeChat request tag equals this class's name, the same name
        // passed to intentWeChatMini.
        if (!getClass().getName().equals(Constants.CURRENT_WX_REQUEST_TAG)) {
            return;
        }
        wxMiniprogramresultevent = event;
        IntentJumpUtil.getInstance().backToHomePage(context);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posted to the title view, so the check runs on the main thread after work already queued
        // there.
        title.post(() -> {
            // Polls only once a license exists, no poll is pending, and the mini program has not
            // already reported back.
            if (licenseResultBean != null && runnable == null && wxMiniprogramresultevent == null) {
                showDialog("正在获取授权状态", true);
                // Keeps the screen awake while the status is being polled.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                caLoginPresenter.getAuthorizationStatus(licenseResultBean.random);
            }
        });
    }

    @Override
    public void showAuthorizationStatus(String availableCert) {
        if ("1".equals(availableCert)) {
            hintDialog();
            showToast("操作成功");
            IntentJumpUtil.getInstance().backToHomePage(context);
        } else {
            // The first request plus 20 one-second retries make 21 requests, about 20 seconds,
            // before the failure dialog appears; the license and runnable are cleared so that
            // onRestart will not poll again.
            if (failCount >= 20) {
                hintDialog();
                licenseResultBean = null;
                runnable = null;
                GXAlertDialog.Builder builder = new GXAlertDialog.Builder(context);
                builder.setTitle("提示")
                        .setMessage("获取授权状态失败,请重新操作！")
                        .setPositiveButton("确定", (dialog, which) -> IntentJumpUtil.getInstance().backToHomePage(context))
                        .show();
                failCount = 0;
                return;
            }
            failCount++;
            if (handler == null) {
                handler = new Handler();
            }
            // Each retry sends the same random value from the stored license.
            runnable = () -> caLoginPresenter.getAuthorizationStatus(licenseResultBean.random);
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    public void checkLaunchLicense(HttpResult.HeaderBean result) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onDestroy() {
        // Pending polls are dropped before the presenters are destroyed, so a delayed request
        // cannot run on a null presenter.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        caLoginPresenter.onDestroy();
        caLoginPresenter = null;
        signPresenter.onDestroy();
        signPresenter = null;
        super.onDestroy();
    }
}
