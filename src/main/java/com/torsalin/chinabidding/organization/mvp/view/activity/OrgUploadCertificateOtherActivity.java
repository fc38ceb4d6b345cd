/*
 * Collects four document photos for organization certification, uploads them, and then moves on to
 * the approval-info screen. Each image view or button runs a permission check, then a
 * camera-or-gallery dialog, and the chosen path returns through onActivityResult under one of four
 * request codes. The next button checks the paths, uploads each file under one shared UUID, and
 * counts the upload callbacks in vUploadFileSuccess. When the last one arrives, the presenter
 * submits the certificate record, and its success callback routes onward with the injected flags.
 * The download button opens the authorization letter template in the PDF preview screen.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.SYDialog;
import com.torsalin.chinabidding.common.mvp.view.BaseMvpActivity;
import com.torsalin.chinabidding.common.tools.GlideEngine;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.FastClickUtil;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.ToastUtil;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.databinding.OrgActivityUploadCertificateOtherBinding;
import com.torsalin.chinabidding.organization.mvp.contract.OrgUploadCertificateOtherContract;
import com.torsalin.chinabidding.organization.mvp.model.OrgUploadCertificateOtherModel;
import com.torsalin.chinabidding.organization.mvp.presenter.OrgUploadCertificateOtherPresenter;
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

@Route(path = "/org/OrgUploadCertificateOtherActivity")
public class OrgUploadCertificateOtherActivity extends BaseMvpActivity<OrgUploadCertificateOtherPresenter> implements OrgUploadCertificateOtherContract.View {

    /**
     * Request codes for the picker activities; each one decides which of the four path fields and
     * image views onActivityResult fills.
     */
    public static final int REQUEST_CODE_CERTIFICATE = 100;
    public static final int REQUEST_CODE_LEGAL = 101;
    public static final int REQUEST_CODE_LEGAL_BACK = 102;
    public static final int REQUEST_CODE_BUSINESS = 103;
    private String mBusinessPath;
    /**
     * Holds the index of the last upload started, not a count. It starts at -1 and goes up once
     * per file sent, so four files leave it at 3 and three files leave it at 2. vUploadFileSuccess
     * compares it with the number of successes handled before the current one.
     */
    private int mImgCount = -1;
    @Autowired(name = "bundle_ORG")
    OrgDetailsBean orgDetailsBean;
    @Autowired
    boolean isSealFlow;
    @Autowired
    boolean isFromLegal;
    private String mCertificatePath;
    private String mLegalPath;
    private String mLegalBackPath;
    private String mUuid;
    /**
     * Number of upload successes already handled; vUploadFileSuccess reads it before incrementing
     * it.
     */
    private int fileUpdateNumber = 0;
    private OrgActivityUploadCertificateOtherBinding mBinding;

    @Override
    protected View getContentView() {
        mBinding = OrgActivityUploadCertificateOtherBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initContract() {
        // Fills orgDetailsBean and both flags from the intent before the presenter is created;
        // initView, the next button and openPowerOfAttorney all read these fields.
        ARouter.getInstance().inject(this);
        mPresenter = new OrgUploadCertificateOtherPresenter(new OrgUploadCertificateOtherModel(), this);
    }

    @Override
    public void initView() {
        // The seal flow and the registration flow share this screen and differ only in the title
        // text and the step indicator mode.
        String title = isSealFlow ? "单位盖章" : "认证审核";
        mBinding.mTitleBar.setTitleText(title);
        mBinding.stepView.setFunction(isSealFlow ? StepView.ORG_PAYMENT_OTHER : StepView.ORG_REGISTER_OTHER);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Tapping an image picks a photo when none is set and previews the chosen one otherwise,
        // while the separate button always re-picks. The other three images follow the same
        // pattern.
        mBinding.ivUploadBusiness.setOnClickListener(view -> {
            if (TextUtils.isEmpty(mBusinessPath)) {
                showPermissionBottomDialog(REQUEST_CODE_BUSINESS);
            } else {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressPath(mBusinessPath);
                IntentJumpUtil.getInstance().startPreviewPhoto(OrgUploadCertificateOtherActivity.this, localMedia, 0);
            }
        });
        mBinding.btnUploadBusiness.setOnClickListener(view -> showPermissionBottomDialog(REQUEST_CODE_BUSINESS));
        mBinding.ivUpload.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mCertificatePath)) {
                showPermissionBottomDialog(REQUEST_CODE_CERTIFICATE);
            } else {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressPath(mCertificatePath);
                IntentJumpUtil.getInstance().startPreviewPhoto(OrgUploadCertificateOtherActivity.this, localMedia, 0);
            }
        });
        mBinding.btnUpload.setOnClickListener(v -> showPermissionBottomDialog(REQUEST_CODE_CERTIFICATE));
        mBinding.ivUploadLegal.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mLegalPath)) {
                showPermissionBottomDialog(REQUEST_CODE_LEGAL);
            } else {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressPath(mLegalPath);
                IntentJumpUtil.getInstance().startPreviewPhoto(OrgUploadCertificateOtherActivity.this, localMedia, 0);
            }
        });
        mBinding.btnUploadLegal.setOnClickListener(view -> showPermissionBottomDialog(REQUEST_CODE_LEGAL));
        mBinding.ivUploadLegalBack.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mLegalBackPath)) {
                showPermissionBottomDialog(REQUEST_CODE_LEGAL_BACK);
            } else {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressPath(mLegalBackPath);
                IntentJumpUtil.getInstance().startPreviewPhoto(OrgUploadCertificateOtherActivity.this, localMedia, 0);
            }
        });
        mBinding.btnUploadLegalBack.setOnClickListener(view -> showPermissionBottomDialog(REQUEST_CODE_LEGAL_BACK));
        // Required photos are checked in order, and the first missing one stops the submit with a
        // toast.
        mBinding.btnNext.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mBusinessPath)) {
                ToastUtil.showShortToast(mContext, "请上传商业登记证");
                return;
            }

            // The power of attorney is required only when the ID number stored in preferences
            // under "sp_user_idnumber" differs from orgDetailsBean.legalIdNumber; otherwise it is
            // optional.
            String userIdNumber = SPUtils.getString(OrgUploadCertificateOtherActivity.this, "sp_user_idnumber");
            if (!userIdNumber.equals(orgDetailsBean.legalIdNumber)) {
                if (TextUtils.isEmpty(mCertificatePath)) {
                    ToastUtil.showShortToast(mContext, "请上传授权委托书");
                    return;
                }
            }
            if (TextUtils.isEmpty(mLegalPath)) {
                ToastUtil.showShortToast(mContext, "请上传法人代表证件照正面");
                return;
            }
            if (TextUtils.isEmpty(mLegalBackPath)) {
                ToastUtil.showShortToast(mContext, "请上传法人代表证件照反面");
                return;
            }
            // The checks above run on every tap, but loading and uploads start only when
            // FastClickUtil.isFastClick() returns true. The paths are checked again because the
            // power of attorney may be absent, and then only three files are sent.
            if (FastClickUtil.isFastClick()) {
                showLoading();
                // A fresh UUID for each submission ties together all files of this attempt; it is
                // sent with every upload and later passed to the presenter for every document
                // field.
                mUuid = CommonUtils.uuid();
                if (!TextUtils.isEmpty(mBusinessPath)) {
                    uploadFile(mBusinessPath, mUuid, "foreignOrg_companyInfo");
                    mImgCount++;
                }
                if (!TextUtils.isEmpty(mCertificatePath)) {
                    uploadFile(mCertificatePath, mUuid, "foreignOrg_otherInfo");
                    mImgCount++;
                }
                if (!TextUtils.isEmpty(mLegalPath)) {
                    uploadFile(mLegalPath, mUuid, "legalRepresentative");
                    mImgCount++;
                }
                if (!TextUtils.isEmpty(mLegalBackPath)) {
                    uploadFile(mLegalBackPath, mUuid, "legalRepresentativeSide");
                    mImgCount++;
                }
            }
        });
        mBinding.btnDownload.setOnClickListener(v -> {
            openPowerOfAttorney();
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored. Each case takes the first selected item,
        // prefers its Android Q copy path and falls back to the plain path, and then shows the
        // re-pick button.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case REQUEST_CODE_CERTIFICATE:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        if (!TextUtils.isEmpty(selectList.get(0).getAndroidQToPath())) {
                            mCertificatePath = selectList.get(0).getAndroidQToPath();
                        } else {
                            mCertificatePath = selectList.get(0).getPath();
                        }
                        mBinding.btnUpload.setVisibility(View.VISIBLE);
                    }
                    // This runs even when the list is empty, so the view shows the earlier path,
                    // with the upload icon given as the fallback resource.
                    ImageUtils.loadImage(mContext,
                            mCertificatePath, R.mipmap.org_icon_upload_authorization, mBinding.ivUpload);
                    break;
                case REQUEST_CODE_LEGAL:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        if (!TextUtils.isEmpty(selectList.get(0).getAndroidQToPath())) {
                            mLegalPath = selectList.get(0).getAndroidQToPath();
                        } else {
                            mLegalPath = selectList.get(0).getPath();
                        }
                        mBinding.btnUploadLegal.setVisibility(View.VISIBLE);
                    }
                    ImageUtils.loadImage(mContext,
                            mLegalPath, R.mipmap.org_icon_upload_authorization, mBinding.ivUploadLegal);
                    break;
                case REQUEST_CODE_LEGAL_BACK:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        if (!TextUtils.isEmpty(selectList.get(0).getAndroidQToPath())) {
                            mLegalBackPath = selectList.get(0).getAndroidQToPath();
                        } else {
                            mLegalBackPath = selectList.get(0).getPath();
                        }
                        mBinding.btnUploadLegalBack.setVisibility(View.VISIBLE);
                    }
                    ImageUtils.loadImage(mContext,
                            mLegalBackPath, R.mipmap.org_icon_upload_authorization, mBinding.ivUploadLegalBack);
                    break;
                case REQUEST_CODE_BUSINESS:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        if (!TextUtils.isEmpty(selectList.get(0).getAndroidQToPath())) {
                            mBusinessPath = selectList.get(0).getAndroidQToPath();
                        } else {
                            mBusinessPath = selectList.get(0).getPath();
                        }
                        mBinding.btnUploadBusiness.setVisibility(View.VISIBLE);
                    }
                    ImageUtils.loadImage(mContext,
                            mBusinessPath, R.mipmap.org_icon_upload_authorization, mBinding.ivUploadBusiness);
                    break;
            }
        }
    }

    @Override
    public void vUploadFileSuccess() {
        // With four uploads mImgCount is 3. Successes arrive while fileUpdateNumber is 0, 1, 2 and
        // 3, and only the fourth matches, so the certificate record is submitted once, after every
        // file has reported back.
        if (fileUpdateNumber == mImgCount) {
            // The same UUID goes into every slot, matching the value each file was uploaded under;
            // without a power of attorney the last slot is sent empty.
            if (!TextUtils.isEmpty(mCertificatePath)) {
                mPresenter.foreignOrgUploadLegalCertificate(
                        orgDetailsBean.orgId, mUuid, mUuid, mUuid, mUuid);
            } else {
                mPresenter.foreignOrgUploadLegalCertificate(
                        orgDetailsBean.orgId, mUuid, mUuid, mUuid, "");
            }
        }
        fileUpdateNumber++;
    }


    @Override
    public void vUploadFileError() {
        // A failed upload clears both counters, so the next submit starts again from -1 and 0;
        // successes already counted in this attempt are discarded.
        mImgCount = -1;
        fileUpdateNumber = 0;
    }

    @Override
    public void vUploadLegalCertificateSuccess() {
        skipToNext(orgDetailsBean.orgId);
    }

    /**
     * Forwards the org id and type plus both flow flags to the approval-info screen, then closes
     * this one so that back navigation does not return to the upload step.
     */
    private void skipToNext(String orgId) {
        ARouter.getInstance().build("/org/OrgApprovalInfoActivity")
                .withString("orgId", orgId)
                .withString("orgType", orgDetailsBean.orgType)
                .withBoolean("isSealFlow", isSealFlow)
                .withBoolean("isFromLegal", isFromLegal)
                .navigation();
        finish();
    }

    /**
     * Sends one image as a multipart request: the folder name and the submission UUID go as text
     * parts alongside the file itself, all typed multipart/form-data.
     */
    private void uploadFile(String path, String uuid, String folder) {
        File file = new File(path);
        RequestBody requestFileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody position = RequestBody.create(MediaType.parse("multipart/form-data"), folder);
        RequestBody biith = RequestBody.create(MediaType.parse("multipart/form-data"), uuid);
        // The upload name is the file's own name with .jpg appended, so photo.png is sent as
        // photo.png.jpg.
        MultipartBody.Part multiPartFile = MultipartBody.Part.createFormData("file", file.getName() + ".jpg", requestFileBody);
        mPresenter.UploadFileServlet(position, biith, multiPartFile);
    }

    public void showPermissionBottomDialog(int requestCode) {
        // On Android 13 (TIRAMISU) and later, media access uses READ_MEDIA_IMAGES, while older
        // versions ask for WRITE_EXTERNAL_STORAGE. Either one is requested together with CAMERA,
        // and the dialog opens only if the grant succeeds.
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        }
        String finalPermission = permission;
        PermissionUtils.applyPermission(isGrant -> {
            if (isGrant) {
                showBottomDialog(requestCode);
            } else {
                // The denial dialog names only the storage or media permission, not CAMERA.
                PermissionUtils.showPermissionFailedDialog(mContext, finalPermission);
            }
        }, Manifest.permission.CAMERA, permission);
    }

    /**
     * Each button in this full-width sheet dismisses it first. The request code passes through to
     * the camera or the gallery, so the result lands in the matching onActivityResult case.
     */
    public void showBottomDialog(int requestCode) {  //弹出一个底部的布局
        new SYDialog.Builder(mContext)
                .setAnimStyle(R.style.AnimUp)
                .setBuildChildListener((dialog, view, layoutRes) -> {
                    Button bt_take_photo = view.findViewById(R.id.btn_take_photo);
                    Button bt_select_photo = view.findViewById(R.id.btn_select_photo);
                    Button btn_cancel_dialog = view.findViewById(R.id.btn_cancel_dialog);
                    bt_take_photo.setOnClickListener(v -> {
                        dialog.dismiss();
                        openCamera(requestCode);
                    });
                    bt_select_photo.setOnClickListener(v -> {
                        dialog.dismiss();
                        selectPhoto(requestCode);
                    });
                    btn_cancel_dialog.setOnClickListener(v -> dialog.dismiss());
                })
                .setScreenWidthP(1f)
                .show();
    }

    /**
     * Captures one photo with the orientation locked; the result comes back through
     * onActivityResult under requestCode.
     */
    private void openCamera(int requestCode) {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .minimumCompressSize(100)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)
                .forResult(requestCode);
    }

    /**
     * Picks a single image from the gallery, with compression off and no camera tile in the grid;
     * the result comes back under requestCode.
     */
    private void selectPhoto(int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .loadImageEngine(GlideEngine.createGlideEngine())
                .compress(false)
                .glideOverride(155, 155)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)
                .forResult(requestCode);
    }

    private void openPowerOfAttorney() {
        // Organization name and legal name are appended directly into the template query after the
        // configured host. The same URL serves as both preview and share source, and no
        // previewType is sent, so the preview screen names the file from the title.
        String previewUrl = HostConfig.getHost() + "common/getPdfTemplate?templateType=01&templateCode=letterauthfile&orgName=" + orgDetailsBean.orgName + "&legalName=" + orgDetailsBean.legalRealName;
        ARouter.getInstance()
                .build("/org/PreviewSharePdfActivity")
                .withString("previewUrl", previewUrl)
                .withString("shareUrl", previewUrl)
                .withString(  "title", "法定代表人授权委托书")
                .navigation();
    }
}
