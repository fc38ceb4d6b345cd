/*
 * Screen in the organization flow where the user picks or photographs a power-of-attorney image,
 * uploads it and moves on to the next step. initContract injects the route extras before building
 * the presenter, and initView reads the injected isSealFlow flag to choose the title and step bar.
 * onActivityResult stores the chosen path, and pressing next uploads that file as multipart form
 * data under a fresh uuid. The presenter's callbacks then chain: vUploadFileSuccess requests OCR
 * with mode "00", and needArtificial offers a retry with mode "01" that also sets
 * mIsManualService. vUploadOrgFileOCR routes to the approval screen or the remittance screen
 * depending on that flag, then finishes.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.IDialog;
import com.torsalin.chinabidding.common.dialog.SYDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseMvpActivity;
import com.torsalin.chinabidding.common.tools.GlideEngine;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.FastClickUtil;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.ToastUtil;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.databinding.OrgActivityUploadCertificateBinding;
import com.torsalin.chinabidding.organization.mvp.contract.OrgUploadCertificateContract;
import com.torsalin.chinabidding.organization.mvp.model.OrgUploadCertificateModel;
import com.torsalin.chinabidding.organization.mvp.presenter.OrgUploadCertificatePresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.quavania.dokit.config.HostConfig;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@Route(path = "/org/OrgUploadCertificateActivity")
public class OrgUploadCertificateActivity extends BaseMvpActivity<OrgUploadCertificatePresenter> implements OrgUploadCertificateContract.View {
    private OrgActivityUploadCertificateBinding mBinding;
    /**
     * Request code shared by the permission dialog, both pickers and onActivityResult, where it is
     * the only case handled.
     */
    public static final int REQUEST_CODE_CERTIFICATE = 100;
    /**
     * Local path of the selected image; while it is empty or null, next is blocked and tapping the
     * image opens the picker instead of a preview.
     */
    private String mCertificatePath;
    /**
     * Uuid sent with the file upload and reused by both OCR requests, including the manual-review
     * retry.
     */
    private String mCertificateUuid;

    /**
     * Filled from the "bundle_ORG" extra; its orgId is read by the OCR calls, the routing and the
     * PDF link, so it must be supplied at launch.
     */
    OrgDetailsBean orgDetailsBean;

    boolean isSealFlow;

    boolean isFromLegal;

    /**
     * Set true only when the user accepts manual review and reset to false on each upload success;
     * skipToNext uses it to choose the next screen.
     */
    private boolean mIsManualService;

    @Override
    protected View getContentView() {
        mBinding = OrgActivityUploadCertificateBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initContract() {
        // Fills orgDetailsBean and the two flags before the presenter is created.
        ARouter.getInstance().inject(this);
        this.mPresenter = new OrgUploadCertificatePresenter(new OrgUploadCertificateModel(), this);
    }

    @Override
    public void initView() {
        // The seal flow gets the seal title and the payment step bar; otherwise the registration
        // ones are used.
        String title = isSealFlow ? "单位盖章" : "授权认证";
        mBinding.mTitleBar.setTitleText(title);
        mBinding.stepView.setFunction(isSealFlow?StepView.ORG_PAYMENT:StepView.ORG_REGISTER);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mBinding.ivUpload.setOnClickListener(v -> {
            // Before a pick, the image area opens the chooser; after a pick, it previews the
            // stored path at index 0.
            if (TextUtils.isEmpty(mCertificatePath)) {
                showPermissionBottomDialog(REQUEST_CODE_CERTIFICATE);
            } else {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressPath(mCertificatePath);
                IntentJumpUtil.getInstance().startPreviewPhoto(this, localMedia, 0);
            }
        });
        // Re-pick button, made visible in onActivityResult once an image has been chosen.
        mBinding.btnUpload.setOnClickListener(v -> showPermissionBottomDialog(REQUEST_CODE_CERTIFICATE));
        mBinding.btnNext.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mCertificatePath)) {
                ToastUtil.showShortToast(mContext, "请上传授权委托书");
                return;
            }
            // Proceeds only when FastClickUtil.isFastClick returns true; otherwise the tap does
            // nothing.
            if (FastClickUtil.isFastClick()) {
                showLoading();
                // A new uuid is made for each attempt, so pressing next again sends the file under
                // a fresh id.
                mCertificateUuid = CommonUtils.uuid();
                uploadFile(mCertificatePath, mCertificateUuid, "legalCertificate");
            }
        });
        mBinding.btnDownload.setOnClickListener(v -> openPowerOfAttorney());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous path untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CERTIFICATE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        // Prefers getAndroidQToPath when it is non-empty and falls back to
                        // getPath.
                        if (!TextUtils.isEmpty(selectList.get(0).getAndroidQToPath())) {
                            mCertificatePath = selectList.get(0).getAndroidQToPath();
                        } else {
                            mCertificatePath = selectList.get(0).getPath();
                        }
                        mBinding.btnUpload.setVisibility(View.VISIBLE);
                    }
                    // Runs even for an empty result list, reloading whatever path was kept.
                    ImageUtils.loadImage(mContext, mCertificatePath, R.mipmap.org_icon_upload_authorization, mBinding.ivUpload);
                    break;
            }
        }
    }

    /**
     * 文件上传成功
     */
    @Override
    public void vUploadFileSuccess() {
        // Clears manual mode so that a new upload first tries automatic recognition with mode
        // "00".
        mIsManualService = false;
        mPresenter.uploadOrgFileOCR(orgDetailsBean.orgId, mCertificateUuid, "legalCertificate", "00");
    }

    /**
     * 文件识别提交成功
     */
    @Override
    public void vUploadOrgFileOCR() {
        ToastUtil.showShortToast(this, "提交成功");
        // Reached after either OCR request succeeds; mIsManualService decides where skipToNext
        // goes.
        skipToNext(orgDetailsBean.orgId);
    }

    @Override
    public void needArtificial(String content) {
        // The given content becomes the message of the manual-review prompt.
        showErrorDialog(content);
    }

    /**
     * 跳转到下一步
     */
    private void skipToNext(String orgId) {
        if (mIsManualService) {
            ARouter.getInstance().build("/org/OrgApprovalInfoActivity")
                    .withString("orgId", orgId)
                    .withString("orgType", orgDetailsBean.orgType)
                    .withBoolean("isSealFlow", isSealFlow)
                    .withBoolean("isFromLegal", isFromLegal)
                    .navigation();
        } else {
            ARouter.getInstance().build("/org/OrgAuthenticationRemitActivity")
                    .withSerializable("bundle_ORG", orgDetailsBean)
                    .withBoolean("isSealFlow", isSealFlow)
                    .withBoolean("isFromLegal", isFromLegal)
                    .navigation();
        }

        // Closes this screen after routing, so pressing back on the next screen does not return
        // here.
        finish();
    }

    /**
     * 上传文件
     */
    private void uploadFile(String path, String uuid, String fileClass) {
        // The multipart file name gets ".jpg" appended to the file's own name, so "a.jpg" is sent
        // as "a.jpg.jpg".
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // fileClass and uuid are sent as plain string form fields alongside the file part.
        RequestBody fileClassBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileClass);
        RequestBody uuidBody = RequestBody.create(MediaType.parse("multipart/form-data"), uuid);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName() + ".jpg", requestFile);
        mPresenter.UploadFileServlet(fileClassBody, uuidBody, body);
    }


    /**
     * 动态添加权限对话框
     */
    public void showPermissionBottomDialog(int requestCode) {
        // API 33 and above request READ_MEDIA_IMAGES, while older versions request
        // WRITE_EXTERNAL_STORAGE; the camera permission is requested in both cases.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;


        PermissionUtils.applyPermission(access -> {
            if (access) {
                showBottomDialog(requestCode);
            } else {
                // On denial, the failure dialog is given only the storage or media permission, not
                // the camera permission.
                PermissionUtils.showPermissionFailedDialog(mContext, permission);
            }
        }, Manifest.permission.CAMERA, permission);
    }

    /**
     * 显示拍照和图库底部对话框
     */
    public void showBottomDialog(int requestCode) {
        // Full-width sheet whose three buttons each dismiss it first, then open the camera, open
        // the gallery, or do nothing.
        new SYDialog.Builder(mContext)
                .setAnimStyle(R.style.AnimUp)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        Button btnTakePhoto = view.findViewById(R.id.btn_take_photo);
                        Button btnSelectPhoto = view.findViewById(R.id.btn_select_photo);
                        Button btnCancel = view.findViewById(R.id.btn_cancel_dialog);

                        btnTakePhoto.setOnClickListener(v -> {
                            dialog.dismiss();
                            openCamera(requestCode);
                        });

                        btnSelectPhoto.setOnClickListener(v -> {
                            dialog.dismiss();
                            selectPhoto(requestCode);
                        });
                        btnCancel.setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                    }
                })
                .setScreenWidthP(1.0f)
                .show();
    }

    /**
     * Camera capture; the result returns to onActivityResult under requestCode.
     */
    private void openCamera(int requestCode) {
        // 单独拍照
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .minimumCompressSize(100)// 小于多少压缩
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)// 设置屏幕方向
                .forResult(requestCode);
    }

    private void selectPhoto(int requestCode) {
        // The gallery opens in single-selection mode, so onActivityResult reads only index 0.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .compress(false)// 是否压缩
                .glideOverride(155, 155) // glide 加载宽高
                .minimumCompressSize(100)// 小于多少压缩
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)// 设置屏幕方向
                .forResult(requestCode);
    }

    /**
     * 显示弹窗，询问是否转为人工审核
     */
    public void showErrorDialog(String content) {
        new GXAlertDialog.Builder(this)
                .setTitle("是否转入人工审核")
                .setMessage(content)
                .setPositiveButton("转人工审核", (dialog, which) -> {
                    // Marks manual mode before resubmitting the same uuid with mode "01", so a
                    // success routes to the approval screen.
                    mIsManualService = true;
                    showLoading();
                    mPresenter.uploadOrgFileOCR(orgDetailsBean.orgId, mCertificateUuid, "legalCertificate", "01");
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

    /**
     * 打开授权委托书
     */
    private void openPowerOfAttorney() {
        // Builds the authorization-letter PDF link from the host plus orgId, and passes the same
        // URL for both preview and sharing.
        String previewUrl = HostConfig.getHost() + "common/getPdfTemplate?templateType=01&templateCode=letterauthfile&orgId=" + orgDetailsBean.orgId;
        ARouter.getInstance().build("/org/PreviewSharePdfActivity")
                .withString("previewUrl", previewUrl)
                .withString("shareUrl", previewUrl)
                .withString("title", "法定代表人授权委托书")
                .navigation();
    }
}
