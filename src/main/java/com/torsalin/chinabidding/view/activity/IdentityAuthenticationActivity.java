/*
 * Collects photos of the front and back of an identity card and submits them in one of two modes
 * picked from the launch extras. With an org bean in the extras it works in organisation mode, for
 * the legal representative. Without extras it works in personal mode. Each photo tap runs a
 * permission check, then a bottom sheet, then a tips dialog, and then the camera or the gallery;
 * onActivityResult stores the chosen path and shows it. Submit then takes one of two routes. One
 * uploads each org file and runs OCR after the second upload succeeds. The other sends one batch
 * upload and then an identity check. Both routes end by finishing the screen and posting EventBus
 * events.
 */
package com.torsalin.chinabidding.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.EditRefreshEvent;
import com.torsalin.chinabidding.app.utils.GlideEngine;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.view.CameraActivity;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.contract.IdentityAuthenticationContract;
import com.torsalin.chinabidding.identify.event.FinishIdentityEvent;
import com.torsalin.chinabidding.identify.event.PersonalCompleteEvent;
import com.torsalin.chinabidding.identify.event.UpdateIdentityStateEvent;
import com.torsalin.chinabidding.presenter.IdentityAuthenticationPresenter;
import com.torsalin.chinabidding.view.dialog.IDialog;
import com.torsalin.chinabidding.view.dialog.SYDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdentityAuthenticationActivity extends BaseActivity<IdentityAuthenticationContract.IPresenter> implements IdentityAuthenticationContract.IView, View.OnClickListener {

    /**
     * Request code for the org-info editor opened from the title bar; its result reloads the legal
     * data and clears both photos in onActivityResult.
     */
    private static final int EDIT_ORG_INFO = 203;

    ImageView photoPerson;
    ImageView photoEmblem;

    ImageView tips;
    Button submit;

    ImageView deleteFace;
    ImageView deleteEmblem;
    ImageView enlargeEmblem;
    ImageView enlargeFace;

    ImageView faceVerification;
    ImageView emblemVerification;
    TextView title;
    TextView tvInfo;

    /**
     * REQUEST_CODE_FACE and REQUEST_CODE_BACK are also the gallery request codes, while camera
     * captures come back as 102 and 103, so these, 102, 103 and EDIT_ORG_INFO must stay distinct
     * for onActivityResult to tell them apart.
     */
    public static final int REQUEST_CODE_FACE = 100;
    public static final int REQUEST_CODE_BACK = 101;
    final int UNIT_UPDATA = 201;     //企业版
    final int PERSONAGE_UPDATA = 202;   //个人版
    /**
     * Set once in initData to UNIT_UPDATA or PERSONAGE_UPDATA; only onRightClick reads it.
     */
    int pageType;
    /**
     * Generated in initData and sent unchanged with both org uploads and the later OCR request.
     */
    private String uuid;
    private boolean faceIssuccess = false;
    private boolean emblemIssuccess = false;
    private OrgDetailsBean orgInfo;
    private String faceFailMsg = "";
    private String emblemFailMsg = "";
    /**
     * Local path of the front image picked in this session; null or "" means none and blocks
     * submit. Server images shown in initData do not fill it.
     */
    private String facePath;
    private String emblemPath;
    /**
     * Counts upload-success callbacks so that the follow-up call runs once, on the second of the
     * two uploads; VuploadFileOCRError resets it to 0.
     */
    private int fileUpdateNumber = 0;
    /**
     * When both legalName and legalIdNumber are non-empty, submit takes the org upload route and
     * the face-verification redirect is skipped afterwards.
     */
    private String legalName = "";
    private String legalIdNumber = "";
    private String orgId = "";
    private String termOfValidity;
    private String orgCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new IdentityAuthenticationPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();

        // EventBus refuses to register the same subscriber twice, so the check guards a repeated
        // initView; onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        photoPerson = findViewById(R.id.photoPerson);
        photoEmblem = findViewById(R.id.photoEmblem);
        tips = findViewById(R.id.tips);
        submit = findViewById(R.id.submit);
        deleteFace = findViewById(R.id.deleteFace);
        deleteEmblem = findViewById(R.id.deleteEmblem);
        enlargeFace = findViewById(R.id.enlargeFace);
        enlargeEmblem = findViewById(R.id.enlargeEmblem);
        faceVerification = findViewById(R.id.faceVerification);
        emblemVerification = findViewById(R.id.emblemVerification);
        title = findViewById(R.id.title);
        tvInfo = findViewById(R.id.tv_info);
        photoPerson.setOnClickListener(this);
        photoEmblem.setOnClickListener(this);
        tips.setOnClickListener(this);
        submit.setOnClickListener(this);
        deleteFace.setOnClickListener(this);
        deleteEmblem.setOnClickListener(this);
        enlargeEmblem.setOnClickListener(this);
        enlargeFace.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPersonInfo(FinishIdentityEvent event) {
        finish();
    }

    @Override
    public void initData() {
        uuid = CommonUtils.uuid();
        Bundle bundle = getIntent().getExtras();
        // Any extras bundle is taken to carry an OrgDetailsBean under "orgInfo", since its fields
        // are read without a null check.
        if (bundle != null) {//企业用户认证
            orgInfo = (OrgDetailsBean) bundle.getSerializable("orgInfo");
            legalName = orgInfo.legalRealName;
            legalIdNumber = orgInfo.legalIdNumber;
            orgId = orgInfo.orgId;
            orgCode = orgInfo.orgCode;

            title.setText(R.string.admin_identity_prove_title);
            mTitleBar.setTitle("法定代表人证件照");
            pageType = UNIT_UPDATA;
            mTitleBar.getRightImageView().setVisibility(View.GONE);
            // An existing server image is shown with its delete and enlarge icons, but facePath
            // stays unset, so submit still needs a fresh photo and uses the "new" toast variant.
            if (!TextUtils.isEmpty(orgInfo.legalRepresentativeDownUrl)) {
                ImageUtils.loadImage(context, orgInfo.legalRepresentativeDownUrl, R.mipmap.icon_id_per, photoPerson);
                deleteFace.setVisibility(View.VISIBLE);
                enlargeFace.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(orgInfo.legalRepresentativeSideDownUrl)) {
                ImageUtils.loadImage(context, orgInfo.legalRepresentativeSideDownUrl, R.mipmap.icon_id_emblem, photoEmblem);
                deleteEmblem.setVisibility(View.VISIBLE);
                enlargeEmblem.setVisibility(View.VISIBLE);
            }

        } else {
            // In personal mode the right title icon is hidden once the stored upload flag is "01",
            // which VAuthenticateUserIdentity and VuploadFileServlet write.
            mTitleBar.getRightImageView().setVisibility(("01".equals(SPUtils.getString(this, "sp_user_uploadIdCard")) ? View.INVISIBLE : View.VISIBLE));
            title.setText(R.string.person_identity_prove_title);
            mTitleBar.setTitle("身份认证");
            pageType = PERSONAGE_UPDATA;
        }
        submit.setText(R.string.update);
        tvInfo.setText(R.string.aut_des);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Deleting restores the placeholder and sets the path to ""; TextUtils.isEmpty treats
            // "" like null, so submit is blocked again until a new photo is picked.
            case R.id.deleteEmblem:
                emblemVerification.setVisibility(View.GONE);
                enlargeEmblem.setVisibility(View.GONE);
                deleteEmblem.setVisibility(View.GONE);
                photoEmblem.setImageResource(R.mipmap.icon_id_emblem);
                emblemPath = "";
                break;
            case R.id.deleteFace:

                faceVerification.setVisibility(View.GONE);
                enlargeFace.setVisibility(View.GONE);
                deleteFace.setVisibility(View.GONE);
                photoPerson.setImageResource(R.mipmap.icon_id_per);
                facePath = "";
                break;
            case R.id.enlargeEmblem:
                previewEmblem();
                break;
            case R.id.enlargeFace:
                previewFace();
                break;
            // The back side passes REQUEST_CODE_BACK and the front passes REQUEST_CODE_FACE; this
            // code travels through every dialog and picks the onActivityResult branch.
            case R.id.photoEmblem:
                showPermissionBottomDialog(REQUEST_CODE_BACK);
                break;
            case R.id.photoPerson:
                showPermissionBottomDialog(REQUEST_CODE_FACE);
                break;
            case R.id.submit:
                // The dialog is shown before validation, so each early return below must call
                // hintDialog to close it.
                showDialog("", false);

                if (TextUtils.isEmpty(facePath)) {
                    hintDialog();
                    if (orgInfo != null && !TextUtils.isEmpty(orgInfo.legalRepresentativeDownUrl)) {
                        showToast(R.string.update_new_face_idcard);
                    } else {
                        showToast(R.string.update_face_idcard);
                    }

                    return;
                }
                if (TextUtils.isEmpty(emblemPath)) {
                    hintDialog();
                    if (orgInfo != null && !TextUtils.isEmpty(orgInfo.legalRepresentativeSideDownUrl)) {
                        showToast(R.string.update_new_emblem_idcard);
                    } else {
                        showToast(R.string.update_emblem_idcard);
                    }

                    return;
                }
                // Organisation route: two uploadOrgFile calls share uuid and the user id and
                // differ only in the type key; their successes arrive in VuploadOrgFile. Otherwise
                // one batch upload sends both files, and its success arrives in
                // VuploadFileBatchServlet.
                if (!TextUtils.isEmpty(legalIdNumber) && !TextUtils.isEmpty(legalName)) {
                    mPresenter.uploadOrgFile(orgId, uuid, SPUtils.getString(this, "sp_user_id"), "legalRepresentative", facePath);
                    mPresenter.uploadOrgFile(orgId, uuid, SPUtils.getString(this, "sp_user_id"), "legalRepresentativeSide", emblemPath);
                } else {
                    mPresenter.uploadFileBatchServlet(new File(facePath), new File(emblemPath), "idNumberFront", "idNumberReverseSide");
                }
                break;
            case R.id.tips:
                tips();
                break;
        }
    }

    /**
     * The preview prefers the local path and falls back to the server URL from orgInfo; with
     * neither, nothing opens.
     */
    private void previewFace() {
        LocalMedia media = new LocalMedia();
        if (!TextUtils.isEmpty(facePath)) {
            media.setCompressPath(facePath);
        } else {
            if (orgInfo == null || TextUtils.isEmpty(orgInfo.legalRepresentativeDownUrl))
                return;
            media.setCompressPath(orgInfo.legalRepresentativeDownUrl);
        }
        IntentJumpUtil.getInstance().startPreviewPhoto(this, media, 0);
    }

    private void previewEmblem() {
        LocalMedia media = new LocalMedia();
        if (!TextUtils.isEmpty(emblemPath)) {
            media.setCompressPath(emblemPath);
        } else {
            if (orgInfo == null || TextUtils.isEmpty(orgInfo.legalRepresentativeSideDownUrl))
                return;
            media.setCompressPath(orgInfo.legalRepresentativeSideDownUrl);
        }

        IntentJumpUtil.getInstance().startPreviewPhoto(this, media, 0);
    }

    @Override
    public void onRightClick() {
        // Only organisation mode opens the editor, passing the current bean and bundle_Type 1; in
        // personal mode the tap does nothing.
        if (pageType == UNIT_UPDATA) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("orgInfo", orgInfo);
            bundle.putInt("bundle_Type", 1);

            IntentJumpUtil.getInstance().startActivityForResult(activity, ModifyOrgInfoActivity.class, bundle, EDIT_ORG_INFO);
        }
    }

    private void tips() {
        new GXAlertDialog.Builder(this)
                .setTitle(R.string.id_number_distinguish)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) ->
                        dialog.dismiss()).show();
    }

    /**
     * 进入拍照
     *
     * @param requestCode 请求码
     */
    public void showTipsDialog(int requestCode) {
        // Shown before capture or selection; on confirm, codes 102 and 103 open CameraActivity
        // with that code, and any other code (100 or 101) opens the gallery.
        new SYDialog.Builder(this)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.common_dialog_tips)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {

                        View sureView = view.findViewById(R.id.sure);
                        sureView.setOnClickListener(v -> {
                            dialog.dismiss();
                            if (requestCode == 102 || requestCode == 103) {
                                CameraActivity.navToCamera(context, requestCode);
                            } else {
                                selectPhoto(requestCode);//相册
                            }
                        });


                    }
                })
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setScreenWidthP(Float.parseFloat(getResources().getString(R.string.dialog_width)))
                .show();
    }

    /**
     * 检查权限
     */
    public void showPermissionBottomDialog(int requestCode) {
        String storagePermission;
        // From API 33 (Android 13), image access needs READ_MEDIA_IMAGES instead of the broad
        // storage permission. Both camera and storage must be granted; on failure the dialog names
        // only the storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        PermissionUtils.applyPermission(success -> {
            if (success) {
                showBottomDialog(requestCode);
            } else {
                PermissionUtils.showPermissionFailedDialog(context, storagePermission);
            }
        }, Manifest.permission.CAMERA, storagePermission);
    }

    /**
     * 底部拍照弹出框
     *
     * @param requestCode
     */
    public void showBottomDialog(int requestCode) {
        // Take-photo maps REQUEST_CODE_FACE to 102 and any other code to 103 for the camera.
        // Select-photo keeps 100 or 101 for the gallery. Both close the sheet before the tips
        // dialog opens.
        new SYDialog.Builder(activity).setAnimStyle(R.style.AnimUp).setBuildChildListener((dialog, view, layoutRes) -> {
            Button btnTakePhoto = view.findViewById(R.id.btn_take_photo);
            btnTakePhoto.setOnClickListener(v -> {
                dialog.dismiss();
                if (requestCode == REQUEST_CODE_FACE) {
                    showTipsDialog(102);

                } else {
                    showTipsDialog(103);
                }
            });

            Button btnXCX = view.findViewById(R.id.btn_select_photo);
            btnXCX.setOnClickListener(v -> {
                dialog.dismiss();
                showTipsDialog(requestCode);
            });

            Button btnCancel = view.findViewById(R.id.btn_cancel_dialog);
            btnCancel.setOnClickListener(v -> dialog.dismiss());
        }).setScreenWidthP(1.0f).show();
    }

    /**
     * Opens a single-image gallery with no in-picker camera, cropping or compression; the pick
     * comes back to onActivityResult under requestCode, 100 or 101.
     */
    private void selectPhoto(int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)//最少选用1张
                .imageSpanCount(4)// 每行显示个数
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)
                .enableCrop(false)
                .compress(false)
                .hideBottomControls(true)
                .isGif(false)
                .minimumCompressSize(100)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .previewEggs(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)
                .forResult(requestCode);//结果回调
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the earlier photo and path stay as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The editor returns an updated bean; both photos are cleared so that they are
                // picked again for the new legal data.
                case EDIT_ORG_INFO:
                    orgInfo = data.getParcelableExtra("orgInfo");
                    legalName = orgInfo.legalRealName;
                    legalIdNumber = orgInfo.legalIdNumber;
                    orgId = orgInfo.orgId;
                    orgCode = orgInfo.orgCode;

                    faceVerification.setVisibility(View.GONE);
                    enlargeFace.setVisibility(View.GONE);
                    deleteFace.setVisibility(View.GONE);
                    photoPerson.setImageResource(R.mipmap.icon_id_per);
                    facePath = "";

                    emblemVerification.setVisibility(View.GONE);
                    enlargeEmblem.setVisibility(View.GONE);
                    deleteEmblem.setVisibility(View.GONE);
                    photoEmblem.setImageResource(R.mipmap.icon_id_emblem);
                    emblemPath = "";
                    break;
                case REQUEST_CODE_FACE:
                    showDialog("", true);
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        // The Android Q path is used when the picker filled it; otherwise the
                        // plain path is used. hintDialog runs only when a pick exists.
                        if (!TextUtils.isEmpty(selectList.get(0).getAndroidQToPath())) {
                            facePath = selectList.get(0).getAndroidQToPath();
                        } else {
                            facePath = selectList.get(0).getPath();
                        }
                        hintDialog();
                        enlargeFace.setVisibility(View.VISIBLE);
                        deleteFace.setVisibility(View.VISIBLE);
                        faceVerification.setVisibility(View.VISIBLE);
                        ImageUtils.loadImage(context, facePath, R.mipmap.icon_id_per, photoPerson);

                    }
                    break;
                case REQUEST_CODE_BACK:
                    showDialog("", true);
                    List<LocalMedia> country = PictureSelector.obtainMultipleResult(data);
                    if (country.size() > 0) {
                        if (!TextUtils.isEmpty(country.get(0).getAndroidQToPath())) {
                            emblemPath = country.get(0).getAndroidQToPath();
                        } else {
                            emblemPath = country.get(0).getPath();
                        }
                        hintDialog();
                        enlargeEmblem.setVisibility(View.VISIBLE);
                        deleteEmblem.setVisibility(View.VISIBLE);
                        emblemVerification.setVisibility(View.VISIBLE);
                        ImageUtils.loadImage(context, emblemPath, R.mipmap.icon_id_emblem, photoEmblem);

                    }
                    break;
                // 102 and 103 come from CameraActivity, which returns the saved file path in the
                // "result" extra; an empty value leaves the photo unchanged.
                case 102:
                    showDialog("", true);
                    if (data != null) {
                        String imagePath = data.getStringExtra("result");
                        if (!TextUtils.isEmpty(imagePath)) {
                            facePath = imagePath;
                            hintDialog();
                            enlargeFace.setVisibility(View.VISIBLE);
                            deleteFace.setVisibility(View.VISIBLE);
                            faceVerification.setVisibility(View.VISIBLE);
                            ImageUtils.loadImage(context, facePath, R.mipmap.icon_id_per, photoPerson);


                        }
                    }
                    break;
                case 103:
                    showDialog("", true);
                    if (data != null) {
                        String imagePath = data.getStringExtra("result");
                        if (!TextUtils.isEmpty(imagePath)) {
                            emblemPath = imagePath;
                            hintDialog();
                            enlargeEmblem.setVisibility(View.VISIBLE);
                            deleteEmblem.setVisibility(View.VISIBLE);
                            emblemVerification.setVisibility(View.VISIBLE);

                            ImageUtils.loadImage(context, emblemPath, R.mipmap.icon_id_emblem, photoEmblem);

                        }
                    }
                    break;
            }

        }

    }


    @Override
    public void VuploadFileBatchServlet() {
        mPresenter.authenticateUserIdentity();
    }

    @Override
    public void VuploadFileOCR() {
        showToast("认证成功");
        finish();
    }

    @Override
    public void VAuthenticateUserIdentity() {
        SPUtils.putString(this, "sp_user_uploadIdCard", "01");
        if ((TextUtils.isEmpty(legalIdNumber) || TextUtils.isEmpty(legalName)) && !"01".equals(SPUtils.getString(context, "sp_user_faceIdentification"))) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_Type", "faceVerify");
            gotoActivity(FaceDiscernActivity.class, bundle);
        }

        finish();
        EventBus.getDefault().post(new PersonalCompleteEvent());
        EventBus.getDefault().post(new UpdateIdentityStateEvent());
        EventBus.getDefault().post(new EditRefreshEvent());
    }

    @Override
    public void VuploadFileServlet() {
        if (fileUpdateNumber == 1) {
            SPUtils.putString(this, "sp_user_uploadIdCard", "01");
            EventBus.getDefault().post(new UpdateIdentityStateEvent());

            mPresenter.perfectingPersonalInfo(SPUtils.getString(this, "sp_user_id"),
                    SPUtils.getString(context, "sp_user_phone"), SPUtils.getString(context, "sp_user_idnumber"),
                    SPUtils.getString(context, "sp_user_email"), "", "", termOfValidity);

        }

        fileUpdateNumber++;

    }

    @Override
    public void VuploadOrgFile() {
        if (fileUpdateNumber == 1) {
            mPresenter.uploadOrgFileOCR(orgId, uuid, "legalRepresentative");
        }

        fileUpdateNumber++;
    }

    @Override
    public void VuploadFileOCRError() {
        fileUpdateNumber = 0;
    }

    @Override
    public void VperfectingPersonalInfo() {
        if ((TextUtils.isEmpty(legalIdNumber) || TextUtils.isEmpty(legalName)) && !"01".equals(SPUtils.getString(context, "sp_user_faceIdentification"))) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_Type", "faceVerify");
            gotoActivity(FaceDiscernActivity.class, bundle);
        }
        finish();
        EventBus.getDefault().post(new PersonalCompleteEvent());
    }

    private void downloadLegalImage() {
    }

}
