/*
 * Hosts a QR scanner and routes each decoded code to the screen that handles it. Text decoded from
 * the camera, or from a gallery image picked through the title bar's right button, goes to the
 * presenter's analysisQRCode, and the parsed QRCodeBean comes back on httpRequestSucceed with
 * request code 101. scanMessageGetSucceed then branches by business type into app, web or uni
 * mini-program handling. App codes are dispatched by QRCodeType: some identity checks happen
 * locally, and others go through presenter callbacks that add fields to the shared bundle and
 * usually end in jumpCaActivity. Failures report an exit reason to the server and show a dialog
 * that either restarts scanning or returns home.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.CaBelongBean;
import com.torsalin.chinabidding.app.bean.CheckUserApplyPayStatusBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.app.event.ShareResultEvent;
import com.torsalin.chinabidding.app.utils.GlideEngine;
import com.torsalin.chinabidding.app.utils.ZZOnUniMPEventCallBack;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.MD5Utils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionListener;
import com.torsalin.chinabidding.common.util.permissionutils.XPermission;
import com.torsalin.chinabidding.contract.CaptureContract;
import com.torsalin.chinabidding.payment.mvp.view.activity.OrgPassiveBuyCertActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.PersonalPassiveBuyCertActivity;
import com.torsalin.chinabidding.presenter.CapturePresenter;
import com.torsalin.chinabidding.view.activity.ca.CADecodeActivity;
import com.torsalin.chinabidding.view.activity.ca.CaEncryptActivity;
import com.torsalin.chinabidding.view.activity.ca.CaSignActivity;
import com.torsalin.chinabidding.view.activity.ca.CaSignElseActivity;
import com.torsalin.chinabidding.view.activity.pay.ApplyOrgCertActivity;
import com.torsalin.chinabidding.view.activity.sweep.IdentityAffirmSweepActivity;
import com.torsalin.chinabidding.view.activity.sweep.IdentityBindingSweepActivity;
import com.torsalin.chinabidding.view.activity.sweep.LoginSweepActivity;
import com.torsalin.chinabidding.view.activity.sweep.MessageSweepActivity;
import com.torsalin.chinabidding.view.activity.sweep.NoIdentityEncryptionActivity;
import com.torsalin.chinabidding.view.activity.sweep.ScanAuthSweepActivity;
import com.torsalin.chinabidding.view.activity.sweep.ShareDataBaseActivity;
import com.torsalin.chinabidding.view.activity.sweep.ShareRegisterSweepActivity;
import com.torsalin.chinabidding.view.activity.sweep.SignSweepActivity;
import com.torsalin.chinabidding.view.dialog.SYDialog;
import com.torsalin.chinabidding.xlog.XLog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

/**
 * Registers the screen under an ARouter path so it can be opened by path rather than by class.
 */
@Route(path = "/zzhl/CaptureActivity")

public class CaptureActivity extends BaseActivity<CaptureContract.IPresenter> implements CaptureContract.IView
        , View.OnClickListener {

    /**
     * Request code passed to PictureSelector when picking a gallery image, and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    /**
     * Owns the camera preview and decoding, and is reused to restart scanning and to decode a
     * picked image file.
     */
    private CaptureFragment captureFragment;
    private final String logTag = "CaptureActivity";

    /**
     * Copied from the bean in handleAppQrCode; jumpCaActivity switches on it, so it must be set
     * before any path reaches that method.
     */
    private String qrCodeType;
    /**
     * Extras for the next screen, created fresh in handleAppQrCode with the bean under
     * "bundle_object"; later callbacks add org details, isPerson and other flags before it is
     * handed on.
     */
    private Bundle bundle;
    private String tId;
    /**
     * Current account's user id and personal transaction code, read from preferences in onCreate
     * and compared with values carried in the scanned code.
     */
    private String userId;
    private String userPersonalTransactionCode;
    /**
     * Shows the decoded text; a long press copies it, and it is visible only when isDiscernPattern
     * is true at the moment the title is long-pressed.
     */
    private TextView codeMessage;
    /**
     * Set only when request 101 succeeds; most callbacks below dereference it, so they assume a
     * scan has already been parsed.
     */
    private QRCodeBean qrCodeBean;
    /**
     * Cleared again by againSweepCode; onBackPressed sends a "user cancelled" notice only while
     * this is true.
     */
    private boolean sweepCode;// 已扫码并进入处理流程
    private boolean isDiscernPattern;

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view, so every network result comes back through
        // the IView callbacks and httpRequestSucceed/httpRequestError below.
        mPresenter = new CapturePresenter(activity, this);
    }

    ImageView btn_video_login;
    ImageView btn_video_seal;
    ImageView btn_video_encrypt;
    ImageView btn_video_decrypt;

    /**
     * Wires the four guide-video buttons to onClick, which maps each one to its video.
     */
    @Override
    protected void initView() {
        super.initView();

        btn_video_login = findViewById(R.id.btn_video_login);
        btn_video_seal = findViewById(R.id.btn_video_seal);
        btn_video_encrypt = findViewById(R.id.btn_video_encrypt);
        btn_video_decrypt = findViewById(R.id.btn_video_decrypt);

        btn_video_login.setOnClickListener(this);
        btn_video_seal.setOnClickListener(this);
        btn_video_encrypt.setOnClickListener(this);
        btn_video_decrypt.setOnClickListener(this);

    }

    /**
     * 无身份加密
     **/
    private boolean noIdentityEncryption = false;

    /**
     * Sets up the scanner: event registration, account values, the scanner fragment with its
     * decode callback, and the long-press handlers on the decoded-text view and the title.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Subscribes to ShareResultEvent (see refresh); the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        mTitleBar.getLeftButton().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_back_white, 0, 0, 0);

        // Both values may be empty if nothing was stored; identity comparisons then simply fail to
        // match.
        userId = SPUtils.getString(context, "sp_user_id");
        userPersonalTransactionCode = SPUtils.getString(context, "sp_person_transaction_code");
        //1.获取fragment
        captureFragment = new CaptureFragment();
        //2.设置解析二维码的接口回调监听,接收解析结果
        captureFragment.setAnalyzeCallback(analyzeCallback);
        //3.Activity加载Fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
        // The camera initialization callback is a no-op, so nothing on this screen reacts to
        // camera startup.
        captureFragment.setCameraInitCallBack(e -> {
        });
        codeMessage = findViewById(R.id.codeMessage);
        // Returning true consumes the long press, so only the copy-and-toast action runs.
        codeMessage.setOnLongClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(codeMessage.getText().toString());
            showToast("复制成功");
            return true;
        });
        // Returning false leaves the long press unconsumed, so any other handling of it still runs
        // after the visibility toggle.
        mTitleBar.getTitleView().setOnLongClickListener(view -> {
            codeMessage.setVisibility(isDiscernPattern ? View.VISIBLE : View.GONE);
            return false;
        });

        // The status bar is made translucent in initStatusBar, so the title bar is given the
        // status-bar height to keep its content below the system icons.
        mTitleBar.setViewheight(StatusBarUtil.getStatusBarHeight(this));
    }

    @Override
    protected void initStatusBar() {
        // Lets the layout draw under the status bar; onCreate compensates with the title bar
        // height.
        StatusBarUtil.setTranslucentStatus(this);
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        // The bitmap is ignored; only the decoded text is sent on, and a loading dialog covers the
        // network parse whose result arrives as request code 101.
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {

            showDialog("正在获取二维码信息", true);

            mPresenter.analysisQRCode(result);
        }

        @Override
        public void onAnalyzeFailed() {
            // Only a toast is shown; this path does not restart scanning.
            showToast(getString(R.string.str_errorQRCode));
        }
    };

    interface AnalysisCode {
        void error(String errContent);

        void succeedResult(String qrCodeJson);
    }


    // 处理 -- app
    private void handleAppQrCode(QRCodeBean bean) {
        // Dispatches an app-type code by QRCodeType, either jumping straight to a target screen or
        // starting a presenter request whose callback continues the flow.
        qrCodeType = bean.QRCodeType;
        // A code without a type cannot be routed, so it is logged and an error dialog is shown
        // whose button restarts scanning.
        if (TextUtils.isEmpty(qrCodeType)) {
            showTips(getString(R.string.str_errorQRCode), true);
            XLog.tag("无法识别二维码").e(bean, new Throwable());
            return;
        }
        // A new bundle per scan keeps extras from an earlier code out of this one.
        bundle = new Bundle();
        bundle.putSerializable("bundle_object", bean);

        // The server is told the code was scanned before any branch runs, including the
        // unknown-type branch.
        mPresenter.setQRCodeIsScaned(bean.TId, qrCodeType);

        // From here on a back press counts as a cancel and is reported to the server.
        sweepCode = true;

        // Each case either navigates, shows an error, or starts a request; in the request cases
        // the matching callback decides what comes next.
        switch (qrCodeType) {

            case "01":  // 加密，只校验身份
            case "02":  // 解密，只校验身份
            case "03":  // 只签名，只校验身份
            case "09":  // 只签名，只校验身份
            case "12":  // 获取数据流签名签章 校验身份
            case "04":  // 签章，校验身份
                // A personal code (userType "01") passes if the transaction code matches the
                // account or the id number matches, then goes to a platform lookup; any other user
                // type goes to an organization lookup answered in VgetOrgUserInfo.
                showDialog("", true);
                //1.先判断用户类型
                if (StringUtil.sameStr(bean.userType, "01")) {
                    //个人
                    //2.校验人的身份
                    if (StringUtil.sameStr(bean.personalTransactionCode, userPersonalTransactionCode)
                            || isCheckBy()) {
                        //身份匹配
                        mPresenter.getPlatformByCode(null, bean.getPlatformCode(), true, null, bean.QRCodeSource);
                    } else {
                        //身份不匹配
                        identityError(bean);
                    }
                } else {
                    //企业
                    mPresenter.getOrgUserInfo(bean.unifiedTransactionCode);
                }
                break;

            case "10":  // 校验
                showDialog("", true);
                // The license check answers in checkLaunchLicense, which either jumps directly or
                // falls back to a certificate-ownership lookup.
                mPresenter.checkLaunchLicense(bean.signCertSn);
                break;

            case "16": // 无身份加密
                // The flag is kept in the field as well as the bundle because the request-201
                // handler reads the field to choose the target screen.
                noIdentityEncryption = true;
                bundle.putBoolean("noIdentityEncryption", true);// 无身份加密标识
                // Without a user type, or for a person without an id number, or for an
                // organization without a platform org code, the user goes straight to the
                // encryption-type screen; only codes carrying an identity are verified first.
                if (TextUtils.isEmpty(bean.userType)) {
                    // 跳转动态页面，选择加密类型
                    gotoActivity(NoIdentityEncryptionActivity.class, true, bundle);
                } else if (StringUtil.sameStr(bean.userType, "01")) {
                    // 个人
                    if (TextUtils.isEmpty(bean.idCard)) {
                        // 跳转动态页面，选择加密类型
                        gotoActivity(NoIdentityEncryptionActivity.class, true, bundle);
                    } else if (isCheckBy()) {
                        gotoActivity(NoIdentityEncryptionActivity.class, true, bundle);
                    } else {
                        identityError(bean);
                    }
                } else {
                    // 企业
                    if (TextUtils.isEmpty(bean.platformOrgCode)) {
                        // 跳转动态页面，选择加密类型
                        gotoActivity(NoIdentityEncryptionActivity.class, true, bundle);
                    } else {
                        String orgId = bean.platformOrgCode;
                        // The organization lookup is answered under request code 201, where an
                        // empty orgId is treated as an identity failure.
                        mPresenter.getUserOrgInfoByOrgCode(bean.getPlatformCode(), orgId);
                    }
                }
                break;
            case "11": // 加密，校验身份
                // Same shape as case "16" but with identity always verified, and success leads to
                // IdentityBindingSweepActivity rather than the no-identity screen.
                noIdentityEncryption = false;
                bundle.putBoolean("noIdentityEncryption", false);// 无身份加密标识
                if (StringUtil.sameStr(bean.userType, "01")) {
                    //个人
                    if (isCheckBy()) {
                        gotoActivity(IdentityBindingSweepActivity.class, true, bundle);
                    } else {
                        identityError(bean);
                    }
                } else {
                    // 校验单位
                    String orgId = bean.platformOrgCode;
                    mPresenter.getUserOrgInfoByOrgCode(bean.getPlatformCode(), orgId);
                }
                break;

            case "06":  // 登录
                // Login needs no local identity check; jumpCaActivity maps "06" to
                // LoginSweepActivity.
                jumpCaActivity(bundle);
                break;

            case "08": // 身份确认
            case "13": // 签署
            case "17": // 共享数据
            case "20": // 消息发送
            case "50": // 扫码认证
                // These types are verified on their target screens, so they are forwarded
                // directly.
                jumpCaActivity(bundle);
                break;

            case "15": // 签署，个人有身份信息时校验身份
                // Identity is checked only when the code is personal and carries an id number; a
                // personal code without one, or any organization code, is forwarded unchecked.
                if ("01".equals(bean.userType) && !TextUtils.isEmpty(bean.idCard) && !isCheckBy()) {
                    identityError(bean);
                } else {
                    jumpCaActivity(bundle);
                }
                break;

            case "14": // 解密，校验解密身份信息
                showDialog("正在校验解密身份信息", true);
                // The server checks the decrypting user against the code's user type, org code and
                // id card; the loading dialog stays up until a callback answers.
                mPresenter.setDecryptUserInfo(qrCodeType, bean.TId, bean.userType, bean.orgCode, bean.idCard);
                break;
            case "18":  // 共享数据
                // Shared-data codes skip jumpCaActivity and go to ShareDataBaseActivity with their
                // own bundle.
                toShareDataPageByType(bean);
                break;
            case "101":
                showDialog("", true);
                // Records a visit for the code's QRid behind a loading dialog.
                mPresenter.addVisit(bean.QRid);
                break;
            case "102": // 服务单引流 or 子项目引流
                // An empty serviceCode is rejected inside scanSubCoupon with an error dialog.
                scanSubCoupon(bean.serviceCode);
                break;
            default:
                // Any type not listed here asks the user to update the app.
                showNeedUpdateVersionView();
                break;
        }
    }

    /**
     * Reports the failed identity check as the exit reason, then shows an error dialog whose
     * button restarts scanning.
     */
    private void identityError(QRCodeBean bean) {
        mPresenter.setExitNoticeToAppServer(bean, "APP身份校验未通过");
        showTips(getString(R.string.person_info_error), true);
    }

    // 校验个人身份
    private boolean isCheckBy() {
        // Compares the stored id number with the code's idCard case-insensitively, either directly
        // or after MD5-hashing it, so a code may carry the number in plain or hashed form; for
        // example, a stored number ending in lowercase x still matches one ending in X.
        String idCard = qrCodeBean.idCard;
        String sp = SPUtils.getString(context, "sp_user_idnumber");
        return StringUtil.sameIgnoreCaseStr(sp, idCard)
                || StringUtil.sameIgnoreCaseStr(MD5Utils.md5(sp), idCard);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        selectPhoto(REQUEST_CODE_CAMERA);
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object result) {
        super.httpRequestSucceed(requestCode, result);
        switch (requestCode) {
            case 502:
                // A local bundle shadows the field here, so this branch forwards only the model
                // type and QRid.
                Bundle bundle = new Bundle();
                bundle.putString("bundle_model_type", "model_recommend");
                bundle.putString("bundle_id", qrCodeBean.QRid);
                gotoActivity(ModelSupportActivity.class, true, bundle);
                finish();
                break;
            case 101:   // 二维码识别
                // The bean is stored before dispatch because isCheckBy and the later callbacks
                // read qrCodeBean rather than a parameter.
                QRCodeBean bean = (QRCodeBean) result;
                qrCodeBean = bean;
                scanMessageGetSucceed(bean);
                break;
            case 601:
                // Turns the certificate owner into an OrgDetailsBean for the next screen, and
                // derives isPerson from the code's seal-ownership field rather than from the user
                // type.
                CaBelongBean belongBean = (CaBelongBean) result;
                OrgDetailsBean org = new OrgDetailsBean();
                org.initOrgDetails(belongBean.orgId, belongBean.orgCode, belongBean.orgName, belongBean.orgType);
                this.bundle.putSerializable("bundle_ORG", org);
                this.bundle.putBoolean("isPerson", qrCodeBean.getSealBelongIsPerson());
                jumpCaActivity(this.bundle);
                break;
            case 701:
                showDialog("", true);
                // Personal codes need no org details; for others, the returned owner becomes the
                // organization passed to the next screen.
                if (StringUtil.sameStr(qrCodeBean.userType, "01")) {
                    this.bundle.putBoolean("isPerson", true);
                    jumpCaActivity(this.bundle);
                } else {
                    CaBelongBean bean1 = (CaBelongBean) result;
                    OrgDetailsBean org1 = new OrgDetailsBean();
                    org1.initOrgDetails(bean1.orgId, bean1.orgCode, bean1.orgName, bean1.orgType);
                    this.bundle.putSerializable("bundle_ORG", org1);
                    this.bundle.putBoolean("isPerson", false);
                    jumpCaActivity(this.bundle);
                }
                break;
            case 201: // 获取单位信息
                OrgDetailsBean orgDetailsBean = (OrgDetailsBean) result;
                // An org result with an empty orgId means the account has no matching
                // organization, so identity fails; otherwise the org is added and the screen is
                // chosen by noIdentityEncryption.
                if (result != null && StringUtil.isEmpty(orgDetailsBean.orgId)) {
                    identityError(qrCodeBean);
                } else {
                    this.bundle.putSerializable("bundle_ORG", orgDetailsBean);
                    if (noIdentityEncryption) {
                        gotoActivity(NoIdentityEncryptionActivity.class, true, this.bundle);
                    } else {
                        gotoActivity(IdentityBindingSweepActivity.class, true, this.bundle);
                    }
                }
                break;

        }
    }

    @Override
    public void httpRequestError(int requestCode, String errorMsg) {
        super.httpRequestError(requestCode, errorMsg);
        switch (requestCode) {
            case 502:
                showTips(errorMsg, true, false);
                break;
            case 101:
                // A failed parse only shows a toast and restarts scanning so the user can try the
                // code again.
                showToast(errorMsg);
                againSweepCode();
                break;
            case 601:
                mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP查询证书所属信息失败");

                // A certificate-ownership failure is shown as an account mismatch, prompting the
                // user to switch to the account used for signing.
                showTips("用户信息不一致\n请使用签章时对应用户帐号进行操作", true);
                break;
            case 201:
                mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP获取单位信息失败");
                showTips(errorMsg, true);
                break;
            default:
                // Unlisted failures are reported as a certificate-validity failure; isAffirm true
                // makes the dialog button return to the home page.
                mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP获取证书有效期失败");
                showTips(errorMsg, true, true);
                break;

        }
    }

    // 处理 --- 网页
    private void handleWebQrCode(QRCodeBean bean) {
        // The scanner screen is not finished here, so backing out of the web page returns to it.
        IntentJumpUtil.getInstance().startWebActivity(context, bean.url, bean.QRCodeTitle);
    }

    // 处理 --- uni小程序
    private void handleUniQrCode(QRCodeBean bean) {
        // Parses the code's arguments as JSON, adds the stored token under "XAuthToken", opens the
        // mini program and registers its event callback before finishing this screen. Any
        // exception, such as invalid argument JSON, is reported to the server and shown as a
        // dialog.
        try {
            JSONObject jsonObject = new JSONObject(bean.arguments);
            jsonObject.put("XAuthToken", SPUtils.getString(App.getInstance(), "sp_user_token"));
            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
            configuration.arguments = jsonObject;
            IUniMP uniMP = DCUniMPSDK.getInstance().openUniMP(context, bean.appid, configuration);
            DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new ZZOnUniMPEventCallBack(uniMP));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            mPresenter.setExitNoticeToAppServer(bean, "小程序打开失败");

            showTips("二维码异常,请刷新二维码", true);
        }
    }

    // 提示当前版本不支持该类型二维码，需升级APP
    private void showNeedUpdateVersionView() {
        // The positive button opens this package's store listing through ACTION_VIEW and restarts
        // scanning; if no app can handle that intent the exception is caught and the rescan call
        // after it does not run. The negative button only restarts scanning.
        new GXAlertDialog.Builder(context)
                .setTitle("当前版本不支持该类型二维码，请升级APP")
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                            startActivity(intent);
                            CaptureActivity.this.againSweepCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CaptureActivity.this.againSweepCode();
                    }
                })
                .show();
    }

    private void scanMessageGetSucceed(QRCodeBean bean) {
        // Business type "01" is handled in-app, "02" as a web page and "03" as a uni mini program;
        // anything else gets the update prompt.
        if ("01".equals(bean.QRCodeBusinessType)) {
            handleAppQrCode(bean);
        } else if ("02".equals(bean.QRCodeBusinessType)) {
            handleWebQrCode(bean);
        } else if ("03".equals(bean.QRCodeBusinessType)) {
            handleUniQrCode(bean);
        } else {
            showNeedUpdateVersionView();
        }
    }

    /**
     * 根据二维码中的共享数据类型跳转共享数据页面
     */
    private void toShareDataPageByType(QRCodeBean bean) {
        // Without a data type it returns without navigating, showing a dialog or restarting the
        // scanner.
        if (bean.dataType == null) {
            return;
        }
        // Uses a fresh bundle carrying the code's orgCode and the bean, not the shared field.
        Bundle bundle = new Bundle();
        bundle.putString("orgCode", bean.orgCode);
        bundle.putSerializable("bundle_object", bean);
        gotoActivity(ShareDataBaseActivity.class, true, bundle);
    }

    /**
     * 服务单引流 or 子项目引流
     */
    private void scanSubCoupon(String type) {
        // An empty service code cannot open a model page, so an error dialog is shown whose button
        // restarts scanning.
        if (TextUtils.isEmpty(type)) {
            showTips(getString(R.string.str_errorQRCode), true, false);
            return;
        }
        Bundle bundle = new Bundle();
        // Opens ModelSupportActivity in "model_service" mode with the service code as its id.
        bundle.putString("bundle_model_type", "model_service");
        bundle.putString("bundle_id", type);
        gotoActivity(ModelSupportActivity.class, true, bundle);
    }

    @Override
    public void executeOnLoadDataError() {
        againSweepCode();
    }

    @Override
    public void VgetOrgUserInfo(OrgDetailsBean bean) {
        bundle.putSerializable("bundle_ORG", bean);
        if (StringUtil.sameStr(qrCodeBean.QRCodeType, "02")) { // 解密
            if (!bean.isMember() && !StringUtil.sameStr(bean.userId, userId)) { // 不是单位成员，且不是当前账号所属
                mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP身份校验未通过");

                showTips("您不是当前单位成员\n请使用交易平台帐号对应用户进行操作", true);
            } else {
                bundle.putBoolean("isPerson", false);
                jumpCaActivity(bundle);    // 跳转解密页面
            }
        } else {
            if (StringUtil.sameStr(bean.userId, userId)) {   // 单位用户是否为当前账号
                // 校验平台信息
                showDialog("", true);
                // Passing a null orgId and true here makes the platform and term checks treat the
                // signer as a person, even though the code came from an organization.
                if ((qrCodeBean.QRCodeType.equals("04") || qrCodeBean.QRCodeType.equals("12"))
                        && qrCodeBean.sealBelong.equals("01")) {    // 个人签章
                    mPresenter.getPlatformByCode(null, qrCodeBean.getPlatformCode(), true, null, qrCodeBean.QRCodeSource);
                } else {
                    mPresenter.getPlatformByCode(bean.orgId, qrCodeBean.getPlatformCode(), false, bean.orgName, qrCodeBean.QRCodeSource);
                }
            } else {
                identityError(qrCodeBean);
            }
        }
    }

    @Override
    public void VgetOrgUserInfoError() {
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP获取单位信息失败");
        showTips(getString(R.string.unit_info_error), true);
    }

    @Override
    public void selectScanPlatformTermStatusSuccess(CheckUserApplyPayStatusBean bean, boolean isPerson, String orgId, String orgName) {
        switch (bean.validStatus) {
            case "01":
                bundle.putBoolean("isPerson", isPerson);
                jumpCaActivity(bundle);
                break;
            case "02":
                if (!isPerson) {
                    // 单位：提示申请数字证书授权
                    mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户无数字证书授权");
                    showApplyCertDialog(orgId, orgName);
                }
                break;
            default:    // 未购买
                passiveBuyCert(isPerson);
                break;
        }
    }

    @Override
    public void getPlatformByCodeSuccess(SupportPlatformBean bean, String orgId, boolean isPerson, String orgName) {
        if ("01".equals(qrCodeBean.qrcodePlace)
                && "01".equals(bean.certRoamPermission)) {
            // 平台支持证书漫游
            roamCert(isPerson);
        } else {
            showDialog("", true);
            mPresenter.selectScanPlatformTermStatus(orgId, bean.platformCode, isPerson, orgName, qrCodeBean.QRCodeSource);
        }
    }

    @Override
    public void getPlatformFailed(String errorMsg) {
        showTips(errorMsg, true, true);
    }

    @Override
    public void checkLaunchLicense(HttpResult.HeaderBean result) {
        if (result != null && "0".equals(result.returnCode)) {// 0为认证成功，其他为认证失败
            bundle.putBoolean("isLicense", true);
            bundle.putBoolean("isPerson", qrCodeBean.getSealBelongIsPerson());
            jumpCaActivity(bundle);
        } else {
            showDialog("", true);
            mPresenter.getCaBelongInfoByCertSn(qrCodeBean.signCertSn, qrCodeBean.orgCode);
        }
    }

    /**
     * A stored value of "00" opens the roaming-certificate screen through ARouter, which leaves
     * this screen open; any other value jumps with bundle_roam_cert set and finishes.
     */
    private void roamCert(final boolean isPerson) {
        if ("00".equals(SPUtils.getString(context, "sp_user_roam_cert_open "))) {
            openRoamCert(isPerson);
        } else {
            bundle.putBoolean("isPerson", isPerson);
            bundle.putBoolean("bundle_roam_cert", true);
            jumpCaActivity(bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ShareResultEvent event) {
        if (event.getCode() == 0) {
            IntentJumpUtil.getInstance().backToHomePage(context);
        }
    }

    private void passiveBuyCert(boolean isPerson) {
        // Both purchase screens receive the shared bundle, so the bean and any org details added
        // earlier go with them.
        if (!isPerson) { // 组织
            gotoActivity(OrgPassiveBuyCertActivity.class, true, bundle);
        } else { // 个人
            gotoActivity(PersonalPassiveBuyCertActivity.class, true, bundle);
        }

    }

    private void openRoamCert(final boolean isPerson) {
        // The same flag is stored under two keys so the roaming screen can read either.
        bundle.putBoolean("isPerson", isPerson);
        bundle.putBoolean("loginUserType", isPerson);
        ARouter.getInstance().build("/scan/ScanRoamCertActivity").with(bundle).navigation();
    }

    @Override
    public void onBackPressed() {
        // A cancel is reported only after a parsed code entered processing; backing out of an idle
        // scanner sends nothing.
        if (sweepCode) {
            if (qrCodeBean != null) {
                mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户取消");
            }
        }
        super.onBackPressed();
    }

    private void showApplyCertDialog(String orgId, String orgName) {
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还没有申请数字证书授权，请申请后再使用")
                .setPositiveButton("立即申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new bundle carries only what the application screen needs, including
                        // the code's platform and a flag marking entry from the scan page.
                        Bundle bundle = new Bundle();
                        bundle.putString("orgId", orgId);
                        bundle.putString("orgName", orgName);
                        bundle.putString("PlatformCode", qrCodeBean.getPlatformCode());
                        bundle.putBoolean("is_from_scan_page", true);
                        gotoActivity(ApplyOrgCertActivity.class, true, bundle);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CaptureActivity.this.againSweepCode();
                    }
                })
                .show();
    }

    // 直接调用此方法即可重新扫码
    private void againSweepCode() {
        // The flag is cleared first so that a back press while rescanning is not reported as a
        // cancel.
        sweepCode = false;
        captureFragment.againSweepCode();
    }

    /**
     * Maps qrCodeType to its target screen, opens it with the given bundle, and finishes the
     * scanner so it is not left in the back stack; for example "15" goes to SignSweepActivity. An
     * unmapped type finishes without navigating.
     */
    public void jumpCaActivity(Bundle bundle) {
        Class<?> mClass;
        switch (qrCodeType) {
            case "01": // 加密
            case "16": // 无身份加密
                mClass = CaEncryptActivity.class;
                break;
            case "02": // 解密
            case "14": // 解密
                mClass = CADecodeActivity.class;
                break;
            case "03": // 只签名
            case "09": // 只签名
            case "10": // 校验
                mClass = CaSignElseActivity.class;
                break;
            case "04": // 扫码签章
            case "12": // 获取数据流签名签章
                mClass = CaSignActivity.class;
                break;
            case "06": // 扫码登录
                mClass = LoginSweepActivity.class;
                break;
            case "08": // 身份确认
                mClass = IdentityAffirmSweepActivity.class;
                break;
            case "13":
            case "15":
                mClass = SignSweepActivity.class;
                break;
            case "17": // 共享数据
                mClass = ShareRegisterSweepActivity.class;
                break;
            case "20": // 消息发送
                mClass = MessageSweepActivity.class;
                break;
            case "50":
                mClass = ScanAuthSweepActivity.class;
                break;
            default:
                finish();
                return;
        }
        gotoActivity(mClass, bundle);
        finish();
    }

    // 显示错误，重新扫码提示
    private void showTips(String errorCode, boolean isFinish) {
        // Keeps isAffirm false, so the dialog button restarts scanning rather than going home.
        showTips(errorCode, isFinish, false);
    }


    // 显示错误，重新扫码提示
    private void showTips(String errorCode, boolean isFinish, boolean isAffirm) {

        // Shows a non-cancelable error dialog with one button: with isAffirm it returns home;
        // otherwise it restarts scanning, falling back to home if restarting throws. Its width
        // fraction is parsed from a string resource.
        new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_apply_cert)
                .setBuildChildListener((dialog, dialogView, position) -> {
                    TextView title = dialogView.findViewById(R.id.title);
                    ImageView img = dialogView.findViewById(R.id.img);
                    img.setImageResource(R.mipmap.icon_fail_orange);
                    title.setText(errorCode);
                    title.getPaint().setFakeBoldText(true);
                    dialogView.findViewById(R.id.examine).setOnClickListener(view -> {
                        hintDialog();
                        if (isAffirm) {
                            backToHome();
                        } else {
                            try {
                                againSweepCode();
                            } catch (Exception e) {
                                backToHome();
                            }
                        }
                        dialog.dismiss();
                    });
                })
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setGravity(Gravity.CENTER)
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width)))
                .show();
    }

    private void backToHome() {
        // Delegates to the shared helper that returns to the home page.
        IntentJumpUtil.getInstance().backToHomePage(context);
    }

    /**
     * 打开相册
     */
    private void selectPhoto(int requestCode) {
        // API 33 and later need READ_MEDIA_IMAGES to read photos; older versions request
        // WRITE_EXTERNAL_STORAGE instead.
        String per;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {// 在Android 13上访问照片，须在应用程序的清单文件中声明 READ_MEDIA_IMAGES 权限。
            per = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            per = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        new XPermission(this).permissions(per).request(new PermissionListener() {
            @Override
            public void onSucceed() {
                // Once permission is granted, the gallery opens for exactly one image with no
                // camera option and a fixed 1:1 crop; the pick comes back to onActivityResult
                // under the given request code.
                PictureSelector.create(CaptureActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(false)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .freeStyleCropEnabled(false)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .compress(false)
                        .synOrAsy(true)
                        .withAspectRatio(1, 1)
                        .isDragFrame(true)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)
                        .forResult(requestCode);
            }

            @Override
            public void onFiled() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {// 判断是否成功
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                    if (mSelectList.size() > 0) {
                        LocalMedia localMedia = mSelectList.get(0);
                        String localPath;
                        // 图片选择结果回调
                        if (Constants.ISANDROIDQ) {
                            // 判断Android版本是否大于等于Android10
                            localPath = localMedia.getAndroidQToPath();
                        } else {
                            localPath = localMedia.getCutPath();
                        }
                        if (StringUtil.isEmpty(localPath)) {
                            showToast("图片获取失败");
                            return;
                        }
                        captureFragment.discernImageQRCode(localPath, analyzeCallback);
                    }
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_scan;
    }

    @Override
    public void getOrgInfoByIdSuccess(OrgDetailsBean orgDetails, SupportPlatformBean supportPlatform, boolean isPerson) {
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so the bus holds no reference after
        // destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        String title = "";
        String url = "";
        switch (view.getId()){
            case R.id.btn_video_login:
                title = "扫码登录";
                url = "http://manage.scanguide.example/smapp/guideVideo/如何扫码登录.mp4";
                break;
            case R.id.btn_video_seal:
                title = "扫码签章";
                url = "http://manage.scanguide.example/smapp/guideVideo/如何扫码签章.mp4";
                break;
            case R.id.btn_video_encrypt:
                title = "扫码加密";
                url = "http://manage.scanguide.example/smapp/guideVideo/如何扫码加密.mp4";
                break;
            case R.id.btn_video_decrypt:
                title = "扫码解密";
                url = "http://manage.scanguide.example/smapp/guideVideo/如何扫码解密.mp4";
                break;
        }
        bundle.putString("title",title);
        bundle.putString("url",url);
        gotoActivity(VideoPlayerActivity.class,bundle);
    }
}
