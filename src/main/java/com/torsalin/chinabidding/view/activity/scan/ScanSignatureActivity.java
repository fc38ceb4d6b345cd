/*
 * Runs a continuous seal-signing mode: it reads QR codes from the camera or a gallery image,
 * checks each scanned code against the settings this mode was opened with, then signs a hash or
 * message with the device certificate through SCAP and uploads the signature. Control moves
 * through presenter calls whose results come back to httpRequestSucceed or httpRequestError, keyed
 * by an httpType number. The decoded code goes to analysisQRCode and returns as type 6.
 * scanMessageGetSucceed then validates it and either marks it scanned or first looks up the
 * organization (type 3). Signing follows, optionally after registering the certificate (type 4)
 * and polling for the hash (type 5), and type 1 rearms the scanner for the next code. qrCodeBean,
 * tId, platformCode, qrCodeType and userType are filled from the latest scan and read by every
 * later step.
 */
package com.torsalin.chinabidding.view.activity.scan;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.scap.CFCACertificate;
import cfca.mobile.scap.SCAP;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SignHashBean;
import com.torsalin.chinabidding.app.bean.SignPageSettingData;
import com.torsalin.chinabidding.app.utils.GlideEngine;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.MD5Utils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.presenter.ScanSignaturePresenter;
import com.torsalin.chinabidding.view.dialog.SYDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

/**
 * 连续签章签名界面
 */
public class ScanSignatureActivity extends BaseActivity<ScanSignaturePresenter> implements View.OnClickListener {

    private final String logTag = "ScanSignatureActivity";
    private CaptureFragment captureFragment;

    /**
     * Shown only when the mode signs for a non-personal seal and an organization name was passed
     * in.
     */
    TextView tvOrgName;
    TextView tv_finish;
    private CaBean caBean;//签名参数
    private String userId;//登录用户id
    private SCAP mScap;
    private CFCACertificate signCert;


    /**
     * Read from the launching intent; roamCertType is forwarded with each upload.
     */
    public boolean isRoamCert;//是否是漫游证书
    private String roamCertType;//漫游证书类型



    private Handler handler;
    private Runnable runnable;
    /**
     * Consecutive failed hash queries; reset to 0 on a successful query or after giving up at 15.
     */
    private int fail;

    private static final int REQUEST_CODE_CAMERA = 102;


    private SignPageSettingData pageSettingData;
    private QRCodeBean qrCodeBean;

    //用于显示提示框的参数
    private int dialogTag;
    /**
     * Stored per scan so setQRCodeIsScaned can send it with tId.
     */
    private String qrCodeType;
    /**
     * "01" marks a personal user; it decides the identity check and whether orgId is sent.
     */
    private String userType;


    private String platformCode;//当前平台标识
    private String tId;//交易标识

    @Override
    protected void initPresenter() {
        mPresenter = new ScanSignaturePresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_signature;
    }

    @Override
    protected void initView() {
        super.initView();
        tvOrgName = findViewById(R.id.tv_orgName);
        tv_finish = findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Expects extras "bundle_object" (SignPageSettingData carrying caBean), "bundle_object1"
        // (the signing certificate), "bundle_roam_cert" and "bundle_roam_cert_type".
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mScap = SCAP.getInstance(context);

        //接收传递的页面设置参数
        Bundle bundle = getIntent().getExtras();
        pageSettingData = (SignPageSettingData) bundle.getSerializable("bundle_object");//设置参数
        signCert = bundle.getParcelable("bundle_object1");//签名证书
        caBean = pageSettingData.caBean;//签名参数
        isRoamCert = bundle.getBoolean("bundle_roam_cert");//是否是漫游证书
        roamCertType = bundle.getString("bundle_roam_cert_type");//漫游证书类型
        // sealBelong "01" means a personal seal, so no organization line is shown.
        if (!StringUtil.sameStr("01", pageSettingData.sealBelong) && !StringUtil.isEmpty(pageSettingData.orgName) && tvOrgName != null) {
            tvOrgName.setVisibility(View.VISIBLE);
            tvOrgName.setText("当前签章机构：" + pageSettingData.orgName);
        } else {
            tvOrgName.setVisibility(View.GONE);
        }
        //扫码页面
        captureFragment = new CaptureFragment();
        // Camera scans and gallery images both report through analyzeCallback, so every code
        // follows the same path.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();

        userId = SPUtils.getString(context, "sp_user_id");//用于单位信息判断
        mTitleBar.setViewheight(StatusBarUtil.getStatusBarHeight(context));
        StatusBarUtil.initStatusBar(this, true, false, true);

    }

    /**
     * Checks run in a fixed order and each failure stops with a tip: the code type must be "04",
     * the platform must equal the one this mode started on, tId and sealBelong must be non-empty,
     * and seal ownership must match the mode. A personal user passes if the stored transaction
     * code matches or isCheckBy accepts the ID card, and the code is then marked scanned at once.
     * Any other user type goes through an organization lookup whose type 3 result does the
     * marking.
     */
    private void scanMessageGetSucceed(QRCodeBean qrCodeBean) {
        qrCodeType = qrCodeBean.getQRCodeType();
        String personTransactionCode = qrCodeBean.personalTransactionCode;//个人交易流水号
        String orgTransactionCode = qrCodeBean.unifiedTransactionCode;//机构交易流水号
        userType = qrCodeBean.userType;//01：个人
        String sealBelong = qrCodeBean.sealBelong;//签署印章归属 01：个人 其他：单位
        tId = qrCodeBean.TId;//二维码标识
        platformCode = qrCodeBean.getPlatformCode();
        String spPersonTransactionCode = SPUtils.getString(context, "sp_person_transaction_code");//本地存储的个人交易流水号

        //二维码类型、二维码签状态、用户类型
        if (!StringUtil.sameStr("04", qrCodeType)) {//二维码类型错误
            dialogTag = 1;
            showHintDialog("当前连续签章，如需识别其他二维码，请点击退出", "", "退出");
            return;
        }

        if (!StringUtil.sameStr(pageSettingData.platformCode, platformCode)) {
            showTips("交易平台信息发生改变，请退出连续签章模式");
            return;
        }

        if (!checkCharacter(tId, sealBelong)) {
            showTips("二维码异常，请刷新二维码");
            return;
        }

        if (!StringUtil.sameStr(sealBelong, pageSettingData.sealBelong)) {//签署印章归属
            if (StringUtil.sameStr("01", pageSettingData.sealBelong)) {
                showTips("当前签章模式只可签署个人印章");
            } else {
                showTips("当前签章模式只可签署单位印章");
            }
            return;
        }


        if (StringUtil.sameStr(userType, "01")) {
            if (!StringUtil.sameStr(personTransactionCode, spPersonTransactionCode) && !isCheckBy()) {//个人用户
                showTips(getString(R.string.person_info_error));
                return;
            }
            setQRCodeIsScaned();//个人直接设置二维码已被扫描
        } else {
            mPresenter.getOrgUserInfo(orgTransactionCode);//单位用户需要验证通过后才能设置二维码被扫描
        }
    }

    /**
     * Both buttons rearm the scanner. The positive button also leaves the mode when dialogTag is
     * 1, first notifying the server if a code has been scanned. Only callers that set dialogTag to
     * 1 reach this, and the value is never cleared.
     */
    public void showHintDialog(String title, String content, String left) {
        new GXAlertDialog.Builder(context)
                .setTitle(title).setMessage(content).setPositiveButton(left, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                captureFragment.againSweepCode();
                if (dialogTag == 1) {//连续签章退出模式
                    if (qrCodeBean != null) {
                        mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP退出连续签章");
                    }
                    IntentJumpUtil.getInstance().backToHomePage(context);
                }

            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                captureFragment.againSweepCode();
            }
        }).show();
    }

    /**
     * 二维码解析回调
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        // The raw decoded text is sent unparsed; the parsed QRCodeBean returns as httpType 6.
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            showDialog("正在获取二维码信息", true);
            //提交二维码信息，获取二维码信息
            mPresenter.analysisQRCode(result);

        }

        @Override
        public void onAnalyzeFailed() {
            // If rearming the scanner throws, the user is sent home, but the error dialog below is
            // still shown.
            try {
                captureFragment.againSweepCode();
            } catch (Exception e) {
                IntentJumpUtil.getInstance().backToHomePage(context);
            }
            new GXAlertDialog.Builder(context)
                    .setTitle(R.string.str_errorQRCode)
                    .setPositiveButton("确定", null)
                    .show();
        }
    };


    private String codeDataAnalysis(String result) {
        result = result.replaceAll(" ", "");
        if (result.contains("?") && result.contains("http")) {
            String[] strings = result.split("\\?");
            if (strings.length > 1 && !TextUtils.isEmpty(strings[1])) {
                try {
                    result = new String(Base64.decode(strings[1], Base64.URL_SAFE));
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "";
                }
                if (result.contains("QRCodeType")) {
                    if (result.contains("=")) {
                    }
                }
            } else {
                result = "";
            }
        } else {
            result = "";
        }
        return result;


    }


    /**
     * Returns false when any argument is null or empty, and true for an empty argument list. For
     * example, ("abc", "") gives false.
     */
    public boolean checkCharacter(String... args) {
        for (int i = 0, j = args.length; i < j; i++) {
            if (StringUtil.isEmpty(args[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_finish) {
            onBackPressed();
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // 识别相册中的二维码
        selectPhoto(REQUEST_CODE_CAMERA);
    }

    /**
     * 选择图片
     *
     * @param code
     */
    private void selectPhoto(int code) {
        // Picks exactly one image, crops it square without compression and returns it to
        // onActivityResult under the given request code.
        PictureSelector.create(this)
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
                .loadImageEngine(GlideEngine.createGlideEngine())
                .compress(false)
                .synOrAsy(true)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isDragFrame(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)
                .forResult(code);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images.size() > 0) {
                        LocalMedia media = images.get(0);
                        String path;
                        // Android Q uses the converted path; earlier versions use the crop output
                        // path.
                        if (Constants.ISANDROIDQ) {
                            // Android Q 使用转换后的路径
                            path = media.getAndroidQToPath();
                        } else {
                            path = media.getCutPath();
                        }

                        if (StringUtil.isEmpty(path)) {
                            showTips("图片获取失败");
                            return;
                        }
                        // Decoding the image calls the same analyzeCallback as a camera scan.
                        captureFragment.discernImageQRCode(path, analyzeCallback);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The result comes back as httpType 2, which leads to signing.
     */
    private void setQRCodeIsScaned() {
        mPresenter.setQRCodeIsScaned(tId, qrCodeType);
    }


    /**
     * 进行签名
     */
    private void sign(String hashCode, String message) {
        String sealEncode;
        String signedData;
        String algType;
        String signCertEncode;
        String signCertSerialNumber;


        // Only SM2 certificates are labelled "SM2"; every other certificate type is sent as "RSA".
        boolean isSign2 = signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2);
        algType = isSign2 ? "SM2" : "RSA";
        // A hash is preferred when both are present; the call fails only when both are empty.
        if (TextUtils.isEmpty(hashCode) && TextUtils.isEmpty(message)) {
            showTips("二维码格式错误,请重新扫码");
            UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "未获取到签章信息");
            return;
        }
        try {
            if (!TextUtils.isEmpty(hashCode)) {
                signedData = hashCode;
                // Both inputs arrive Base64 (NO_WRAP) encoded. The original Base64 text is kept in
                // signedData for upload, and only the decoded bytes are signed.
                byte[] bytes = Base64.decode(hashCode, Base64.NO_WRAP);
                sealEncode = mScap.signHashData(Utils.getMD5PinCode(context), bytes, caBean.hashType(), caBean.signType(), signCert);
            } else {
                signedData = message;
                byte[] bytes = Base64.decode(message, Base64.NO_WRAP);
                sealEncode = mScap.signMessage(Utils.getMD5PinCode(context), bytes, caBean.hashType(), caBean.signType(), signCert);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showTips("二维码格式错误,请重新扫码");
            UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "证书签名值获取失败");
            return;
        }
        signCertSerialNumber = signCert.getSerialNumber();
        signCertEncode = signCert.getCertEncode();
        // orgId is sent as "" for personal users ("01"). qrCodeBean must be set, since its
        // sealImageType is read here. The server reply arrives as httpType 1.
        mPresenter.appSetSignInfoToAppService(
                SPUtils.getString(context, "sp_user_phone"),
                signCertSerialNumber, signedData, sealEncode, signCertEncode, algType,
                tId, platformCode,
                (StringUtil.sameStr(userType, "01")) ? "" : pageSettingData.orgId,
                SPUtils.getString(context, "sp_user_id"),
                pageSettingData.caOrgType,
                caBean.caType, qrCodeBean.sealImageType, caBean.algorithmType, roamCertType, null);

        showDialog("正在签章", true);
    }


    @Override
    public void httpRequestSucceed(int httpType, Object object) {
        super.httpRequestSucceed(httpType, object);
        if (httpType == 1) {
            showToast("签章成功");
            // Waits 3000 ms before scanning again so the same code is not read immediately.
            captureFragment.againSweepCode(3000L);
        } else if (httpType == 2) {
            // Flow type "03" registers the certificate first (type 4), then fetches the hash from
            // the server (type 5), and signs that hash instead of the one carried in the QR code.
            if (StringUtil.sameStr("03", caBean.flowType)) {
                showDialog("正在签章", false);
                mPresenter.setSignCertInfo(SPUtils.getString(context, "sp_user_phone"), tId, signCert.getSerialNumber(),
                        platformCode, caBean.caOrgType,
                        signCert.getCertEncode(), caBean.algorithmType, caBean.flowType);
                return;
            }
            sign(qrCodeBean.hashCode, qrCodeBean.message);
        } else if (httpType == 3) {
            OrgDetailsBean bean = (OrgDetailsBean) object;
            // An organization user may sign only when the organization record's userId equals the
            // logged-in user id from SPUtils.
            if (!StringUtil.sameStr(bean.userId, userId)) {
                showTips(getString(R.string.person_info_error));
                return;
            }
            setQRCodeIsScaned();
        } else if (httpType == 4) {//设置公钥
            showDialog("正在获取签名信息", false);
            mPresenter.getSignHashInfo(tId);
        } else if (httpType == 5) {//查询
            // A successful query ends any retry run, so the next polling sequence again gets 15
            // retries.
            fail = 0;
            SignHashBean hashBean = (SignHashBean) object;
            sign(hashBean.getHashCode(), hashBean.getMessage());
        } else if (httpType == 6) {
            qrCodeBean = (QRCodeBean) object;
            scanMessageGetSucceed(qrCodeBean);
        }

    }

    @Override
    public void httpRequestError(int httpType, String msg) {
        super.httpRequestError(httpType, msg);
        if (httpType == 1) {
            showTips("签章失败:" + msg);

        } else if (httpType == 3) {
            showTips("单位信息获取失败\n请使用交易平台帐号对应用户进行操作");
        } else if (httpType == 4) {//设置公钥
            showTips("设置公钥失败");
        } else if (httpType == 5) {//查询

            // The handler is created lazily on the first failed query and reused for later
            // retries.
            if (handler == null) {
                handler = new Handler();
            }
            // fail starts at 0 and rises once per scheduled retry. After 15 failed retries the
            // 16th failure stops polling and shows a tip.
            if (fail >= 15) {
                hintDialog();
                showTips("获取签名信息失败");
                fail = 0;
                return;
            }
            fail++;

            // 延时重新查询签名信息
            runnable = () -> {
                showDialog("正在获取签名信息", false);
                mPresenter.getSignHashInfo(tId);
            };

            handler.postDelayed(
                    runnable, 8 * 1000
            );
        } else if (httpType == 6) {
            showToast(msg);
            captureFragment.againSweepCode();
        }

    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen. It asks for confirmation, and exiting also notifies the
        // server.
        dialogTag = 1;
        showHintDialog("退出连续签章模式", "", "退出");
    }

    /**
     * Accepts the scan when the stored ID number equals the code's idCard ignoring case, or when
     * its MD5 does. This supports codes that carry either the plain or the hashed number.
     */
    private boolean isCheckBy() {
        String idCard = qrCodeBean.idCard;
        String userIdCard = SPUtils.getString(context, "sp_user_idnumber");
        return StringUtil.sameIgnoreCaseStr(userIdCard, idCard) ||
                StringUtil.sameIgnoreCaseStr(MD5Utils.md5(userIdCard), idCard);
    }

    private void showTips(String content) {
        // The dialog cannot be cancelled by back or an outside tap. Only its button closes it, and
        // that button also rearms the scanner, so scanning resumes only after the user
        // acknowledges the tip.
        new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_apply_cert)
                .setBuildChildListener((dialog, view, tag) -> {
                    TextView textView = view.findViewById(R.id.title);
                    ImageView imageView = view.findViewById(R.id.img);
                    imageView.setImageResource(R.mipmap.icon_fail_orange);
                    textView.setText(content);
                    textView.getPaint().setFakeBoldText(true);
                    view.findViewById(R.id.examine).setOnClickListener(v -> {
                        captureFragment.againSweepCode();
                        dialog.dismiss();
                    });

                })
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setGravity(Gravity.CENTER)
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width)))
                .show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pending hash-query retry so no request or dialog fires after the screen is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
    }
}
