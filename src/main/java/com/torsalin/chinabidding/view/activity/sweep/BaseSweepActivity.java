/*
 * Holds the shared decision flow after a QR scan that sends the user to a certificate screen or a
 * passive certificate purchase. Subclasses must set bundle, qrCodeBean and platformCode before
 * initData. initData fetches the platform, and its result is stored and copied into the bundle.
 * checkPlatformRecognition needs that platformInfo. It chooses the business-license path for
 * organization users, certificate roaming, or an asynchronous fee-status query whose answer is
 * routed to subclass hooks. A successful share event sent through EventBus returns the app to the
 * home page.
 */
package com.torsalin.chinabidding.view.activity.sweep;

import android.content.DialogInterface;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.app.bean.CheckUserApplyPayStatusBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.app.event.ShareResultEvent;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.BaseSweepContract;
import com.torsalin.chinabidding.payment.mvp.view.activity.OrgPassiveBuyCertActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.PersonalPassiveBuyCertActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSweepActivity<P extends BaseSweepContract.IPresenter> extends BaseActivity<P> implements BaseSweepContract.IView {
    /**
     * Accumulates keys for later screens: platform, license flag, fee status and roaming flags are
     * added here and passed along on navigation.
     */
    public Bundle bundle;
    public QRCodeBean qrCodeBean;
    /**
     * Reset at the start of each checkPlatformRecognition, so a previous scan's result never
     * carries over.
     */
    boolean IS_LICENSE_ENABLE = false;
    public SupportPlatformBean platformInfo;
    public String platformCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so refresh only receives
        // events while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        mPresenter.getPlatformByCode(platformCode);
    }

    @Override
    public void getPlatformByCodeSuccess(SupportPlatformBean data) {
        this.platformInfo = data;
        // Stored in the bundle so screens opened later get the platform without fetching it again.
        bundle.putParcelable("bundle_platform", platformInfo);
    }

    /**
     * Example: an organization user (loginUserType false) scans type "10" with qrcodePlace "00",
     * on a platform with supportBusinessLicense and platformCaLicense "01". IS_LICENSE_ENABLE
     * becomes true and the flow goes straight to certificate selection with false. Personal users
     * skip the license block, and no isLicense key is written for them.
     */
    public void checkPlatformRecognition(String bidCode, String platformCode, boolean loginUserType, String orgnizaitonId) {
        IS_LICENSE_ENABLE = false;
        boolean IS_LICENSE = false;
        //扫码类型 "10": 交易关系确认二维码, "20": 申请收藏(文件分发), "06": 对让步公告扫码, "16": 收藏证书类型
        //扫码类型 "14": 澄清公告, "04": 问题澄清（签到）, "13": 答疑文件（签到）
        switch (qrCodeBean.getQRCodeType()) {
            case "04":
            case "06":
            case "10":
            case "13":
            case "14":
            case "16":
            case "20":
                // 这些扫码类型需要判断平台是否支持营业执照
                IS_LICENSE = true;
                break;
            default:
                IS_LICENSE = false;
        }
        //1、法人只走营业执照。 01-支持
        if (!loginUserType) {
            if (IS_LICENSE) {
                if ("01".equals(platformInfo.supportBusinessLicense)) {
                    //网内网外判断
                    if ("00".equals(qrCodeBean.qrcodePlace) && "01".equals(platformInfo.platformCaLicense))// 网内 平台CA支持营执
                        IS_LICENSE_ENABLE = true;
                    if ("01".equals(qrCodeBean.qrcodePlace) && "01".equals(platformInfo.nationwideCaLicense))//外网 全国CA支持营执
                        IS_LICENSE_ENABLE = true;
                }
            }
            // Written for every organization user, even for scan types outside the list above, so
            // the next screen always finds the key.
            bundle.putBoolean("isLicense", IS_LICENSE_ENABLE);// 营业执照
            if (IS_LICENSE_ENABLE) { // 支持营执
                gotoChoseCertificateActivity(false);
                return;
            }
        }
        // Reached by personal users and by organization users without license support.
        if ("01".equals(qrCodeBean.qrcodePlace) && "01".equals(platformInfo.certRoamPermission)) {// 外网且平台已授权证书漫游
            roamCert(loginUserType);
        } else {
            // The loading dialog covers the asynchronous query; its answer arrives in
            // selectScanPlatformTermStatusSuccess.
            showDialog("", true);
            mPresenter.selectScanPlatformTermStatus(bidCode, platformCode, loginUserType, orgnizaitonId);
        }
    }

    /**
     * 查询报名费缴纳状态数据
     *
     * @param data
     * @param loginUserType
     */
    @Override
    public void selectScanPlatformTermStatusSuccess(CheckUserApplyPayStatusBean data, boolean loginUserType) {
        // Saved before branching so whichever screen opens next receives the fee status.
        bundle.putParcelable("bundle_uap_status", data);

        // A null validStatus would throw NullPointerException in this string switch.
        switch (data.validStatus) {
            case "01": // 可用
                gotoChoseCertificateActivity(loginUserType);
                break;
            case "02": // 不可用
                showApplyCertDialog();
                break;
            default: // 其他状态
                passiveBuyCert(loginUserType);
                break;
        }


    }

    @Override
    public void getPlatformFailed(String message) {
        // Failure to load the platform shows a dialog whose confirm button goes back to the home
        // page.
        showErrorTips(message, true);
    }

    /**
     * 选择证书
     */
    protected abstract void gotoChoseCertificateActivity(boolean loginUserType);

    /**
     * 申请证书提示
     */
    protected abstract void showApplyCertDialog();

    /**
     * 跳转到漫游
     *
     * @param loginUserType
     */
    private void roamCert(boolean loginUserType) {// 证书漫游
        // Unless the stored value is "01", the user is sent to the roaming screen with both
        // user-type keys. With "01", roaming is flagged in the bundle and certificate selection
        // opens directly.
        String cache = SPUtils.getString(context, "sp_user_roam_cert_open ");// 开启证书漫游权限功能
        if (!"01".equals(cache)) {
            bundle.putBoolean("isPerson", loginUserType);

            bundle.putBoolean("loginUserType", loginUserType);
            ARouter.getInstance().build("/scan/ScanRoamCertActivity").with(bundle).navigation();

        } else {
            bundle.putBoolean("bundle_roam_cert", true);// 证书漫游
            gotoChoseCertificateActivity(loginUserType);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ShareResultEvent event) {
        // Delivered on the main thread. Any non-zero code is ignored.
        if (event.getCode() == 0) {//成功
            IntentJumpUtil.getInstance().backToHomePage(context);
        }
    }

    /**
     * 被动购买证书
     *
     * @param loginUserType
     */
    protected void passiveBuyCert(boolean loginUserType) {// 被动购买证书
        if (!loginUserType) {
            // The true argument and the shared bundle are passed to the base gotoActivity for both
            // user types.
            gotoActivity(OrgPassiveBuyCertActivity.class, true, bundle);
        } else {
            gotoActivity(PersonalPassiveBuyCertActivity.class, true, bundle);
        }
    }

    /**
     * 通用提示语
     *
     * @param message
     * @param b
     */
    public void showErrorTips(String message, boolean b) {
        new GXAlertDialog.Builder(context)
                .setTitle("" + message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When b is false, confirming only dismisses the dialog.
                        if (b) {
                            IntentJumpUtil.getInstance().backToHomePage(context);
                        }
                    }
                }).show();
    }
}
