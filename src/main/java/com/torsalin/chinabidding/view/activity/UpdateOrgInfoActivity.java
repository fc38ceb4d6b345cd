/*
 * Runs the organisation-information change screen. It prefills the form from the serialized
 * "orgInfo" extra, then collects images through a chain: permission request, a bottom sheet,
 * PictureSelector, and back through onActivityResult, which stores each image's local path. commit
 * validates the form and asks for confirmation, then sets ocrStatus and isManualService and calls
 * uploadFile. The presenter reports the upload through VuploadFileBatchServlet, which sends the
 * edit request; VorgLegalEdit or VorgLegalEditError then ends the flow. One uuid per upload is
 * shared by the upload and edit calls. Failures counted in failedCount eventually unlock a
 * manual-review resubmission.
 */
package com.torsalin.chinabidding.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.AuditTaskEvent;
import com.torsalin.chinabidding.app.utils.GlideEngine;
import com.torsalin.chinabidding.app.widget.RoundAngleImageView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.view.PublicWebActivity;
import com.torsalin.chinabidding.common.util.CheckUtil;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionListener;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.common.util.permissionutils.XPermission;
import com.torsalin.chinabidding.contract.UpdateOrgInfoContract;
import com.torsalin.chinabidding.presenter.UpdateOrgInfoPresenter;
import com.torsalin.chinabidding.view.dialog.SYDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 单位信息变更
 */
public class UpdateOrgInfoActivity extends BaseActivity<UpdateOrgInfoContract.IPresenter> implements UpdateOrgInfoContract.IView, View.OnClickListener {

    /**
     * These views are bound in initView and stay null until then, so anything that touches them
     * must run after initView.
     */
    EditText etOrgName;
    TextView tvOrgCode;
    EditText etOrgCode;
    ImageView ivOrgLicense;
    ImageView ivProveFile;
    LinearLayout llOrgLicense;
    EditText tvLegalName;
    EditText etLegalNumber;
    RoundAngleImageView ivLegalFace;
    RoundAngleImageView ivLegalBack;
    LinearLayout llLegal;
    RoundAngleImageView ivOrgAccessory;
    LinearLayout llOrgAccessory;
    CheckBox tvIsRead;
    LinearLayout llAgreement;
    TextView tvOrgTag;
    TextView tvOrgNameTag;
    ScrollView scrollView;
    LinearLayout llLegalPic;
    /**
     * Each path is the local file of a chosen image, and "" means none is chosen. commit checks
     * these with TextUtils.isEmpty, and onImageDelete resets them to "".
     */
    private String mLicensePath = "";
    private String mProvePath = ""; // 变更文件
    private String mLegalFacePath = "";
    private String mLegalBackPath = "";
    private String mAccessoryPath = ""; // 账号附件

    /**
     * Preview launches add this offset to the selection code, so a license preview comes back as
     * 100 + 104 = 204, the code onImageDelete matches. The selection codes 103–107 and the offset
     * codes 203–207 must stay disjoint.
     */
    public static final int REQUEST_CODE_PREVIEW_MASK = 100;
    public static final int REQUEST_CODE_LICENSE = 104;
    public static final int REQUEST_CODE_PROVE = 103;
    public static final int REQUEST_CODE_LEGAL_FACE = 105;
    public static final int REQUEST_CODE_LEGAL_BACK = 106;
    public static final int REQUEST_CODE_ACCESSORY = 107;
    /**
     * showDataView and commit dereference this directly, so the screen expects the "orgInfo" extra
     * to be present.
     */
    private OrgDetailsBean mOrgInfo;
    /**
     * Regenerated on every uploadFile call; the same value is passed to the upload and to the
     * following orgLegalEdit calls.
     */
    private String uuid;
    /**
     * Sent to orgLegalEdit as "01" when true and "00" when false, and also picks the success
     * message in VorgLegalEdit.
     */
    private boolean isManualService;

    /**
     * Only authenticationFail increments this, and the shown code never resets it; from the third
     * failure on, the dialogs offer manual review.
     */
    private int failedCount = 0;
    private static final int MAX_FAILED_COUNT = 3;
    /**
     * Set on confirmation from orgType, forced back to "00" when the user picks manual review, and
     * read by VorgLegalEdit to choose its message.
     */
    private String ocrStatus = "00";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_org_info;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this view so that it can call the V… callbacks below.
        mPresenter = new UpdateOrgInfoPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        etOrgName = findViewById(R.id.et_org_name);
        tvOrgCode = findViewById(R.id.tv_org_code);
        etOrgCode = findViewById(R.id.et_org_code);
        ivOrgLicense = findViewById(R.id.iv_org_license);
        ivProveFile = findViewById(R.id.iv_prove_file);
        llOrgLicense = findViewById(R.id.ll_org_license);
        tvLegalName = findViewById(R.id.tv_legal_name);
        etLegalNumber = findViewById(R.id.et_legal_number);
        ivLegalFace = findViewById(R.id.iv_legal_face);
        ivLegalBack = findViewById(R.id.iv_legal_back);
        llLegal = findViewById(R.id.ll_legal);
        ivOrgAccessory = findViewById(R.id.iv_org_accessory);
        llOrgAccessory = findViewById(R.id.ll_org_accessory);
        tvIsRead = findViewById(R.id.tv_isRead);
        llAgreement = findViewById(R.id.ll_agreement);
        tvOrgTag = findViewById(R.id.tv_org_tag);
        tvOrgNameTag = findViewById(R.id.tv_org_name_tag);
        scrollView = findViewById(R.id.scrollView);
        llLegalPic = findViewById(R.id.ll_legal_pic);

        // Every click is routed to onClick, which dispatches on the view id.
        ivOrgLicense.setOnClickListener(this);
        ivProveFile.setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        ivLegalFace.setOnClickListener(this);
        ivLegalBack.setOnClickListener(this);
        findViewById(R.id.img_unit_tips).setOnClickListener(this);
        findViewById(R.id.img_prove_tips).setOnClickListener(this);
        findViewById(R.id.img_legal_tips).setOnClickListener(this);
        findViewById(R.id.img_accessory_tips).setOnClickListener(this);
        ivOrgAccessory.setOnClickListener(this);
        findViewById(R.id.tv_clause).setOnClickListener(this);
    }

    /**
     * These labels default to the business-license wording, which is kept when orgType is not "01"
     * or when no orgInfo is given. They are reused in tips and in commit's toasts.
     */
    private String noticeStr = "营业执照";
    private String noticeCodeStr = "统一社会信用代码或单位唯一标识";

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            mOrgInfo = (OrgDetailsBean) getIntent().getExtras().getSerializable("orgInfo");
        }
        if (mOrgInfo != null) {
            // For orgType "01" the labels switch to business-registration-certificate wording;
            // every other value, including null, keeps the license and unified-social-credit-code
            // wording.
            if (!"01".equals(mOrgInfo.orgType)) {
                noticeStr = "营业执照";
                noticeCodeStr = "统一社会信用代码或单位唯一标识";
            } else {
                noticeStr = "商业登记证";
                noticeCodeStr = "商业登记证号";
            }
        }
        tvOrgTag.setText(noticeStr);
        tvOrgNameTag.setText(noticeCodeStr);
        showDataView();
    }

    private void showDataView() {
        mTitleBar.setTitle("单位信息变更");
        etOrgName.setText(mOrgInfo.orgName);
        tvOrgCode.setText(mOrgInfo.getOrgCode());
        etLegalNumber.setText(mOrgInfo.getLegalIdNumber());
        tvLegalName.setText(mOrgInfo.legalRealName);
        // Puts the cursor after the prefilled legal name so that editing appends to it.
        tvLegalName.setSelection(tvLegalName.getText().length());
    }

    private void showTips(String str, boolean isFinish) {
        // Posts an AuditTaskEvent on every call, including the purely informational tips from
        // onClick, before showing the dialog.
        EventBus.getDefault().post(new AuditTaskEvent());
        // The dialog cannot be cancelled, so the user must press the button; the activity finishes
        // only when isFinish is true.
        new GXAlertDialog.Builder(context)
                .setTitle(str)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (isFinish) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void VuploadFileBatchServlet(String fileId) {
        // This is the second step after a successful upload. It sends the trimmed form text plus
        // the uuid created in uploadFile, and maps isManualService to "01" or "00".
        mPresenter.orgLegalEdit(mOrgInfo.orgId,
                etOrgName.getText().toString().trim(),
                tvLegalName.getText().toString().trim(),
                etLegalNumber.getText().toString().trim(),
                uuid, isManualService ? "01" : "00");
    }

    @Override
    public void VorgLegalEdit() {
        // Each branch finishes the activity. For example, orgType "01" sets ocrStatus "01" on
        // confirmation, which leads to the "submitted, under manual review" message whatever
        // isManualService is.
        hintDialog();
        if ("00".equals(ocrStatus)) {
            if (isManualService) {
                showTips("已提交人工审核，请耐心等待", true);
            } else {
                showTips("变更成功", true);
            }
        } else {
            showTips("提交成功，单位信息变更正在人工审核中，请耐心等待", true);
        }
    }

    @Override
    public void VorgLegalEditError(String Msg) {
        // Shows the server message with the option to retry as a manual review. The retry
        // resubmits only the edit, reusing the current uuid and always sending "01", without
        // uploading the files again.
        new GXAlertDialog.Builder(context)
                .setTitle(Msg)
                .setPositiveButton("转人工审核", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isManualService = true;
                        showDialog("", true);
                        mPresenter.orgLegalEdit(mOrgInfo.orgId,
                                etOrgName.getText().toString().trim(),
                                tvLegalName.getText().toString().trim(),
                                etLegalNumber.getText().toString().trim(),
                                uuid, "01");
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    // Cancelling clears the manual flag, so a later commit starts from automatic
                    // handling.
                    isManualService = false;
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        // Tip icons show non-finishing dialogs, image views start picking, btn_commit validates,
        // and tv_clause opens the service-policy page in PublicWebActivity.
        switch (v.getId()) {
            case R.id.img_unit_tips:
                showTips("请上传新的" + noticeStr, false);
                break;
            case R.id.img_prove_tips:
                showTips("请上传变更证明文件，中国大陆单位请上传工商开具的变更证明", false);
                break;
            case R.id.img_legal_tips:
                showTips("请上传新的法定代表人证明附件", false);
                break;
            case R.id.btn_commit:
                commit();
                break;

            case R.id.iv_org_license:
                // Each image view passes its own request code so that the result can be routed
                // back to the matching path field.
                selectOrPreviewImage(REQUEST_CODE_LICENSE, mLicensePath);
                break;
            case R.id.iv_prove_file:
                selectOrPreviewImage(REQUEST_CODE_PROVE, mProvePath);
                break;
            case R.id.iv_legal_face:
                selectOrPreviewImage(REQUEST_CODE_LEGAL_FACE, mLegalFacePath);
                break;
            case R.id.iv_legal_back:
                selectOrPreviewImage(REQUEST_CODE_LEGAL_BACK, mLegalBackPath);
                break;
            case R.id.iv_org_accessory:
                selectOrPreviewImage(REQUEST_CODE_ACCESSORY, mAccessoryPath);
                break;
            case R.id.tv_clause:
                Intent intent = new Intent(activity, PublicWebActivity.class);
                intent.putExtra("url", "http://portal.example/smapp/announcement/departInfoChangeServicePolicy.html");
                intent.putExtra("title", "单位信息变更服务说明");
                startActivity(intent);
                break;
        }
    }


    private void selectOrPreviewImage(int reqeust, String pathData) {
        showBottomDialog(reqeust);
    }

    /**
     * Wraps the path as the LocalMedia compress path and starts a preview whose result code is
     * offset by REQUEST_CODE_PREVIEW_MASK. onActivityResult sends that code to onImageDelete.
     */
    private void previewImg(int reqeust, String path) {
        LocalMedia localMedia = new LocalMedia();
        localMedia.setCompressPath(path);
        IntentJumpUtil.getInstance().startPreviewPhoto(this, localMedia, REQUEST_CODE_PREVIEW_MASK + reqeust);
    }

    private void commit() {

        // The checks run in order, and the first failure shows a toast and stops: ID number, name,
        // license, ID front, ID back, organisation name, proof file when the name changed, then
        // agreement.
        if (TextUtils.isEmpty(etLegalNumber.getText())) {
            showToast("证件号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvLegalName.getText())) {
            showToast("姓名不能为空");
            return;
        }

        if (TextUtils.isEmpty(mLicensePath)) {
            showToast("请上传" + noticeStr);
            return;
        }
        if (TextUtils.isEmpty(mLegalFacePath)) {
            // Only this check scrolls, bringing the legal-representative picture block into view
            // before the toast.
            scrollView.scrollTo(0, llLegalPic.getBottom());
            showToast("请上传法定代表人身份证正面");
            return;
        }
        if (TextUtils.isEmpty(mLegalBackPath)) {
            showToast("请上传法定代表人身份证反面");
            return;
        }
        if (TextUtils.isEmpty(etOrgName.getText())) {
            showToast("单位名称不能为空");
            return;
        }
        // A proof file is demanded only when the entered name differs from the loaded orgName
        // according to StringUtil.sameStr; an unchanged name makes it optional.
        if (!StringUtil.sameStr(mOrgInfo.orgName, CheckUtil.getTextString(etOrgName))
                && TextUtils.isEmpty(mProvePath)) {
            showToast("请上传变更证明文件，中国大陆单位请上传工商开具的变更证明");
            return;
        }
        if (!tvIsRead.isChecked()) {
            showToast("您需要阅读并同意《单位信息变更服务说明》");
            return;
        }
        // The confirmation warns that a successful change revokes the legal-representative seal
        // authorisation. Nothing is uploaded unless the user presses confirm.
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("单位信息变更成功后，会收回您的法定代表人章授权，确认提交吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each confirmed commit starts as an automatic submission, clearing any
                        // manual flag left from an earlier retry.
                        isManualService = false;
                        if ("01".equals(mOrgInfo.orgType)) {
                            ocrStatus = "01";
                        } else {
                            ocrStatus = "00";
                        }
                        uploadFile();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }


    /**
     * Uses the same threshold as authenticationFail but only reads failedCount and never
     * increments it. Below three the dialog just informs; at three or more it offers manual
     * review.
     */
    public void showDialog(String msg) {

        if (failedCount < MAX_FAILED_COUNT) {
            new GXAlertDialog.Builder(context)
                    .setTitle(msg)
                    .setPositiveButton("确定", null)
                    .setCancelable(false)
                    .show();
        } else {
            new GXAlertDialog.Builder(context)
                    .setTitle(msg)
                    .setMessage("您可提交人工审核。人工审核期间，请耐心等待")
                    .setPositiveButton("转人工审核", (dialog, which) -> {
                        // Choosing manual review sets ocrStatus "00" and isManualService true
                        // before uploading again, so VorgLegalEdit then shows the manual-review
                        // waiting message.
                        ocrStatus = "00";
                        isManualService = true;
                        uploadFile();
                    })
                    .setNegativeButton("取消", null)
                    .setCancelable(false)
                    .show();
        }
    }

    private void uploadFile() {
        // A new uuid is made per call, so resubmissions through these dialogs get a fresh id,
        // unlike the edit-only retry in VorgLegalEditError.
        uuid = CommonUtils.uuid();
        showDialog("正在提交变更...", true);
        // The proof file is optional and is passed as null when none is chosen. commit checked the
        // other three paths as non-empty before the first upload.
        String provePath = null;
        if (!TextUtils.isEmpty(mProvePath)) {
            provePath = new File(mProvePath).getPath();
        }
        mPresenter.uploadFileBatchServlet(new File(mLicensePath),
                new File(mLegalFacePath), new File(mLegalBackPath),
                (provePath == null ? null : new File(provePath)), uuid);
    }


    /**
     * 过滤掉 名称中的中英文括号
     */
    private String filterName(String msg) {
        // Removes both ASCII and full-width parentheses, so "A(B)" becomes "AB", and maps null to
        // "".
        if (msg != null) {
            msg = msg.replaceAll("\\(", "");
            msg = msg.replaceAll("\\)", "");
            msg = msg.replaceAll("（", "");
            msg = msg.replaceAll("）", "");
        } else {
            msg = "";
        }
        return msg;
    }

    public void showBottomDialog(int code) {
        String permission;
        // Android 13 (TIRAMISU) and later ask for READ_MEDIA_IMAGES, while older versions ask for
        // WRITE_EXTERNAL_STORAGE. CAMERA is always requested alongside it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        XPermission xPermission = new XPermission(activity).permissions(Manifest.permission.CAMERA, permission);

        // The picker sheet opens only if both permissions are granted. On failure the dialog names
        // only the storage or media permission.
        xPermission.request(new PermissionListener() {
            @Override
            public void onSucceed() {
                showSelectPhotoDialog(code);
            }

            @Override
            public void onFiled() {
                PermissionUtils.showPermissionFailedDialog(context, permission);
            }
        });
    }

    private void showSelectPhotoDialog(int photoType) {
        // The full-width bottom sheet offers camera, gallery or cancel. The request code is
        // carried through so the chosen image returns to onActivityResult with the same code.
        new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setBuildChildListener((dialog, view, position) -> {
                    view.findViewById(R.id.btn_take_photo)
                            .setOnClickListener(v -> {
                                openCemera(photoType);
                                dialog.dismiss();
                            });
                    view.findViewById(R.id.btn_select_photo)
                            .setOnClickListener(v -> {
                                dialog.dismiss();
                                selectPhoto(photoType);
                            });
                    view.findViewById(R.id.btn_cancel_dialog)
                            .setOnClickListener(v -> {
                                dialog.dismiss();
                            });
                })
                .setScreenWidthP(1.0f)
                .show();
    }

    private void openCemera(int photoType) {
        // The camera result is a single image delivered under photoType, which is one of the
        // selection request codes.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .minimumCompressSize(100)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)
                .forResult(photoType);
    }

    private void selectPhoto(int photoType) {
        // Gallery selection is single-choice with compression off and the in-gallery camera
        // hidden. The result comes back under photoType like the camera result.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageSpanCount(4)
                .selectionMode(1) // single selection
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .compress(false)
                .glideOverride(155, 155)
                .minimumCompressSize(100)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)
                .forResult(photoType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancelled pick, are ignored, so the previous
        // image and path stay.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_LICENSE
                    || requestCode == REQUEST_CODE_PROVE
                    || requestCode == REQUEST_CODE_LEGAL_FACE
                    || requestCode == REQUEST_CODE_LEGAL_BACK
                    || requestCode == REQUEST_CODE_ACCESSORY) {

                onImageSelected(requestCode, data);

            } else {
                // Any other OK code goes to onImageDelete, which silently ignores codes it does
                // not list.
                onImageDelete(requestCode, data);
            }
        }
    }

    private void onImageDelete(int requestCode, Intent data) {
        switch (requestCode) {
            // These cases match the preview offset, for example 103 + 100 = 203 for the proof
            // file. Each clears the path and restores its placeholder, so commit treats that image
            // as missing again.
            case REQUEST_CODE_PROVE + 100:// 证明
                mProvePath = "";
                ivProveFile.setImageResource(R.mipmap.pic_other_file);
                break;
            case REQUEST_CODE_LICENSE + 100:// 营业执照
                mLicensePath = "";
                ivOrgLicense.setImageResource(R.mipmap.pic_licence);
                break;
            case REQUEST_CODE_LEGAL_FACE + 100:// 法人脸面
                mLegalFacePath = "";
                ivLegalFace.setImageResource(R.mipmap.pic_legal_face);
                break;
            case REQUEST_CODE_LEGAL_BACK + 100:// 法人反面
                mLegalBackPath = "";
                ivLegalBack.setImageResource(R.mipmap.pic_legal_back);
                break;
            case REQUEST_CODE_ACCESSORY + 100:// 其他附件
                mAccessoryPath = "";
                ivOrgAccessory.setImageResource(R.mipmap.icon_add_img);
                break;
        }
    }

    private void onImageSelected(int requestCode, Intent data) {

        // An empty result list leaves the state unchanged. Otherwise only the first item is used,
        // since selection is single.
        List<LocalMedia> selectListPhoto = PictureSelector.obtainMultipleResult(data);
        if (selectListPhoto.size() > 0) {
            LocalMedia photo = selectListPhoto.get(0);
            String selectUrl;
            // getAndroidQToPath is preferred whenever it is non-empty, and getPath is the
            // fallback.
            if (!TextUtils.isEmpty(photo.getAndroidQToPath())) {
                selectUrl = photo.getAndroidQToPath();
            } else {
                selectUrl = photo.getPath();
            }
            switch (requestCode) {
                case REQUEST_CODE_PROVE:
                    mProvePath = selectUrl;
                    ImageUtils.loadImage(context, selectUrl, R.mipmap.pic_other_file, ivProveFile);
                    break;
                case REQUEST_CODE_LICENSE:
                    mLicensePath = selectUrl;
                    ImageUtils.loadImage(context, selectUrl, R.mipmap.pic_licence, ivOrgLicense);
                    break;
                case REQUEST_CODE_LEGAL_FACE:
                    mLegalFacePath = selectUrl;
                    ImageUtils.loadImage(context, selectUrl,R.mipmap.pic_legal_face, ivLegalFace);
                    break;
                case REQUEST_CODE_LEGAL_BACK:
                    mLegalBackPath = selectUrl;
                    ImageUtils.loadImage(context, selectUrl,R.mipmap.pic_legal_back, ivLegalBack);
                    break;
                case REQUEST_CODE_ACCESSORY:
                    mAccessoryPath = selectUrl;
                    ImageUtils.loadImage(context, selectUrl,R.mipmap.icon_add_img, ivOrgAccessory);
                    break;
            }
        }
    }

    public void authenticationFail(String str1, String errorMsg) {
        // Incrementing first means the third call (count 3) is the first to offer manual review.
        // The first two calls (counts 1 and 2) show the error message with only an OK button.
        failedCount++;

        if (failedCount < MAX_FAILED_COUNT) {
            new GXAlertDialog.Builder(context)
                    .setTitle(str1)
                    .setMessage(errorMsg)
                    .setPositiveButton("确定", null)
                    .setCancelable(false)
                    .show();
        } else {
            new GXAlertDialog.Builder(context)
                    .setTitle(str1)
                    .setMessage("您可提交人工审核。人工审核期间，请耐心等待")
                    .setPositiveButton("转人工审核", (dialog, witch) -> {
                        // Same manual-review path as in showDialog: it forces ocrStatus "00", sets
                        // the manual flag, and runs a full re-upload with a new uuid.
                        ocrStatus = "00";
                        isManualService = true;
                        uploadFile();
                    })
                    .setNegativeButton("取消", null)
                    .setCancelable(false)
                    .show();
        }
    }
}
