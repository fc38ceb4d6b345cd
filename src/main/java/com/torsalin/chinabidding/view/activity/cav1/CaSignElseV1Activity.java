/*
 * Signs a scanned code with a chosen certificate and uploads the signature through setSignInfo. A
 * 301 success ends the activity with a toast. Code type "10" gets its own path at each stage. The
 * certificate list is reduced to the serial named in the code, signOriVal is signed as a PKCS7
 * attached message, and password checks go straight to the certificate download check. When the
 * license row is visible, submit starts a license launch instead of signing. That path opens a
 * WeChat mini program and, on return, polls authorization status once a second. Every other code
 * type falls through to the base activity.
 */
package com.torsalin.chinabidding.view.activity.cav1;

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
import com.torsalin.chinabidding.view.adapter.AdapterChoseCertificateV1;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/zzhl/CaSignElseV1Activity")
public class CaSignElseV1Activity extends BaseSelectCaV1Activity implements LicenseContract.IView {
    private CALoginPresenter caLoginPresenter;
    private String sealImageType;
    private String signCertSn;
    private CaSignPresenter signPresenter;
    private LicenseResultBean licenseResultBean;

    @Override
    protected void initView() {
        super.initView();

        sealImageType = qrCodeBean.sealImageType;
        signCertSn = qrCodeBean.signCertSn;
        // Code type "10" always uses roamCertType "03".
        if (StringUtil.sameStr("10", qrCodeType)) {
            roamCertType = "03";
        }

    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        caLoginPresenter = new CALoginPresenter(this, this);
        signPresenter = new CaSignPresenter(this, this);
    }

    /**
     * 二维码类型为 10 时只展示签章指定的证书
     */
    @Override
    public void showCertificateList(AvailableCertListBean availableCertList) {
        if (StringUtil.sameStr("10", qrCodeType)) {
            showFromChapterList(availableCertList);
        } else {
            super.showCertificateList(availableCertList);
        }
    }


    /**
     * 电子公章展示证书
     */
    private void showFromChapterList(AvailableCertListBean availableCertList) {
        // Searches the organisation list and then the personal list, each stopping at its first
        // case-insensitive serial match. The result holds at most two certificates. If both lists
        // match, the label and isPerson end up as personal.
        ArrayList<CaBean> list = new ArrayList<>();
        for (CaBean availableCert : availableCertList.orgAvailableCertList) {
            if (availableCert.certSn.equalsIgnoreCase(signCertSn)) {
                certType.setText("单位证书");
                isPerson = false;
                list.add(availableCert);
                break;
            }
        }

        for (CaBean personalCert : availableCertList.personalCertList) {
            if (personalCert.certSn.equalsIgnoreCase(signCertSn)) {
                certType.setText("个人证书 ");
                isPerson = true;
                list.add(personalCert);
                break;
            }
        }
        // The adapter is built even for an empty list, so noCertificate has something to attach.
        certAdapter = new AdapterChoseCertificateV1(list, certificates, position, isRoamCert, roamCertType);
        // With no match, isPerson keeps its earlier value. The apply dialog appears only in the
        // organisation case, and only when that list is empty.
        if (list.size() == 0) {
            errorLayout.setErrorType(ErrorLayout.NODATA);
            if (isPerson) {
                certType.setText("个人证书");
            } else {
                certType.setText("单位证书");
                if (availableCertList.orgAvailableCertList.size() == 0) {
                    showGoApplyDialog();
                }
            }
            certAdapter.getData().clear();
            list.clear();
            noCertificate();
        } else {
            errorLayout.setVisibility(View.GONE);
            if (list.size() != 0) {
                // Only the first match is checked against the adapter's serial list. If it is
                // missing there, the result is handled as if no certificate were found.
                if (certAdapter.getCertSnList().contains(list.get(0).certSn)) {
                    mRecyUnit.setAdapter(certAdapter);
                    signCert = certAdapter.getSignCert();
                    encryCert = certAdapter.getEncCert();
                    // isGoOn is one-shot: a scan operation waiting on this list resumes once and
                    // the flag is cleared.
                    if (isGoOn) {
                        isGoOn = false;
                        scanOperation();
                    }
                    layout.setVisibility(View.VISIBLE);
                } else {
                    list.clear();
                    noCertificate();
                }
            }
            certAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The dialog has only a confirm button. Confirming sends a no-certificate exit notice and
     * returns to the home page.
     */
    private void noCertificate() {
        if (certAdapter != null) {
            mRecyUnit.setAdapter(certAdapter);
            certAdapter.notifyDataSetChanged();
        }
        new GXAlertDialog.Builder(context).setTitle("未发现可用证书")
                .setMessage("可能是由于卸载APP或更换设备导致")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.setExitNoticeToAppServer(qrCodeBean,"用户无可用证书");
                        IntentJumpUtil.getInstance().backToHomePage(context);
                    }
                }).show();
    }

    @Override
    public String getSignValue() throws CodeException {
        if (StringUtil.sameStr("10", qrCodeType)) {
            // An empty signOriVal gives a format-error toast and a null result.
            if (TextUtils.isEmpty(signOriVal)) {
                showToast(R.string.qrCode_formatError);
                return null;
            }
            CaBean caBean = certAdapter.getCaBean();
            // The signature always uses SIGN_PKCS7_A instead of the certificate's own sign type.
            // The input bytes come from String.getBytes(), which uses the platform default
            // charset.
            return mScap.signMessage(Utils.getMD5PinCode(context), signOriVal.getBytes(),
                    caBean.hashType(), CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A, signCert);
        } else {
            return super.getSignValue();
        }
    }

    @Override
    public void setToAppService(String s) {
        setSignInfo(s);
    }

    /**
     * 签名信息上传到APP后台
     */
    private void setSignInfo(String signMessage) {
        // The phone number is read from preferences under "sp_user_phone". orgId is sent only for
        // organisation certificates, and an empty string is sent for personal ones.
        signPresenter.appSetSignInfoToAppService(SPUtils.getString(context, "sp_user_phone"),
                signCert.getSerialNumber(),
                signOriVal,
                signMessage,
                signCert.getCertEncode(),
                signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2) ? "SM2" : "RSA",
                TId,
                platformCode,
                isPerson ? "" : orgId,
                userId,
                caOrgType,
                qrCodeType,
                certAdapter.getCaType(),
                sealImageType, certAdapter.getCaBean().algorithmType, roamCertType,null);
    }

    @Override
    public void verificationTransactionPasswordResult() {
        // Type "10" skips the base handling and goes straight to the certificate download check
        // after the password succeeds.
        if (StringUtil.sameStr("10", qrCodeType)) {
            checkCertDownload();
        } else super.verificationTransactionPasswordResult();
    }


    @Override
    public void httpRequestSucceed(int requestTag, Object object) {
        super.httpRequestSucceed(requestTag, object);

        if (requestTag == 301) {
            showToast(R.string.successful_operation);
            succeedToastBack();
        }
    }

    @Override
    public void executeOnLoadDataError() {
        super.executeOnLoadDataError();
        // For type "10", a failed certificate load is shown as the no-certificate dialog.
        if (StringUtil.sameStr(qrCodeType, "10")) {
            noCertificate();
        }
    }

    @Override
    public void submit(View view) {
        if (StringUtil.sameStr(qrCodeType, "10")) {
            // When the license row is visible, the license launch replaces normal submission and
            // the method returns early.
            if (rlLicense.getVisibility() == View.VISIBLE) {
                signPresenter.getLicenseLaunch(qrCodeBean.TId, isPerson ? "01" : "02", orgId, orgName, platformCode, telephoneNum, orgCode, signOriVal, qrCodeBean.signCertSn);
                return;
            }
        }
        super.submit(view);
    }

    @Override
    public void showLicenseResult(LicenseResultBean bean) {
        // Stores the result that onRestart polls with. It also clears any earlier mini program
        // result, because a non-null result would block that poll.
        licenseResultBean = bean;
        wxMiniprogramresultevent=null;
        WxInfo.getInstance().intentWeChatMini(this.getClass().getName(),"pages/app/deseal/deseal",licenseResultBean.toString());
    }

    @Override
    public void checkLaunchLicense(HttpResult.HeaderBean headerBean) {
        
    }
    private WXMiniProgramResultEvent wxMiniprogramresultevent;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WXMiniProgramResultEvent event) {
        String runningTag = getClass().getName();
        String uniTag = Constants.CURRENT_WX_REQUEST_TAG;
        if (!runningTag.equals(uniTag)) return;
        wxMiniprogramresultevent=event;
        IntentJumpUtil.getInstance().backToHomePage(context);

    }

    private Handler handler;
    private Runnable runnable;
    private int failCount =0;
    @Override
    protected void onRestart() {
        super.onRestart();
        // Polling starts only if a license result exists, no retry is running and no mini program
        // result has arrived. This keeps repeated restarts from starting a second poll.
        title.post(() -> {
            if (licenseResultBean != null &&runnable ==null && wxMiniprogramresultevent == null) {
                showDialog("正在获取授权状态", true);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                caLoginPresenter.getAuthorizationStatus(licenseResultBean.random);
            }
        });
    }

    @Override
    public void showAuthorizationStatus(String type) {
        // Status "1" means success. Any other status is retried every 1000 ms, and after 20
        // failures, about 20 seconds, the state is reset and an error dialog is shown.
        if ("1".equals(type)){
            hintDialog();
            showToast("操作成功");
            IntentJumpUtil.getInstance().backToHomePage(context);
        }else {
            if(failCount >=20){
                hintDialog();
                // Clearing these makes later onRestart calls skip polling until a new license
                // result is stored.
                licenseResultBean =null;
                runnable =null;
                new GXAlertDialog.Builder(context).setTitle("提示").
                        setMessage("获取授权状态失败,请重新操作！").
                        setPositiveButton("确定",(dialog, which) -> {
                            IntentJumpUtil.getInstance().backToHomePage(context);
                        }).show();
                failCount =0;
                return;
            }

            failCount++;
            if (handler == null) handler = new Handler();
            // A non-null runnable also tells onRestart that a poll is already running.
            runnable = () -> caLoginPresenter.getAuthorizationStatus(licenseResultBean.random);
            handler.postDelayed(runnable,1000);
        }

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onDestroy() {
        // Pending retries are removed first because the retry calls caLoginPresenter, which is
        // nulled below.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            handler =null;
        }
        caLoginPresenter.onDestroy();
        caLoginPresenter =null;
        signPresenter.onDestroy();
        signPresenter =null;
        super.onDestroy();
    }

    /**
     * Left empty here. For type "10" the certificate-type label is set in showFromChapterList
     * instead.
     */
    @Override
    public void setCertTypeTitle() {

    }
}
