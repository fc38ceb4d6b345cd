/*
 * Lets the user pick a photo of the organization's business license, preview or clear it, and
 * upload it for the organization passed in the "orgInfo" extra. Tapping the image asks for camera
 * and image permission and then opens a picture dialog. The picked file arrives in
 * onActivityResult and is held in filePath, where an empty value means nothing is chosen.
 * Submitting runs two presenter calls in order: the multipart upload in uploadFile, then, from its
 * VUploadFileServlet callback, the OCR request that reuses the same uuid and file id. The OCR
 * callback posts RefreshOrgListEvent and shows a dialog whose button finishes the screen.
 */
package com.torsalin.chinabidding.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.event.RefreshOrgListEvent;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.FastClickUtil;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionListener;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.common.util.permissionutils.XPermission;
import com.torsalin.chinabidding.contract.OrgBusinessContract;
import com.torsalin.chinabidding.presenter.OrgBusinessPresenter;
import com.torsalin.chinabidding.view.dialog.PictureSelectDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传营业执照
 */

public class OrgBusinessActivity extends BaseActivity<OrgBusinessContract.IPresenter> implements OrgBusinessContract.IView, View.OnClickListener {
    ImageView photoBusiness ;
    Button submit ;
    TextView tvInfo ;
    ImageView delete;
    ImageView enlarge;
    private Bundle bundle ;
    private OrgDetailsBean orgInfo ;
    /**
     * Local path of the picked image. Empty means none is picked, which blocks submit and makes
     * preview fall back to the server URL.
     */
    private String filePath = "";
    /**
     * Generated fresh in uploadFile and sent with the file, then read again by VUploadFileServlet
     * so the OCR request names the same upload.
     */
    private String uuid ;
    private List<LocalMedia> backLocalMedia;

    @Override
    protected void initPresenter() {
        mPresenter = new OrgBusinessPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orgbusiness ;
    }

    @Override
    protected void initView() {
        super.initView();
        photoBusiness = findViewById(R.id.photoBusiness) ;
        submit = findViewById(R.id.submit) ;
        tvInfo = findViewById(R.id.tv_info);
        delete = findViewById(R.id.delete) ;
        enlarge = findViewById(R.id.enlarge) ;
        photoBusiness.setOnClickListener(this);
        submit.setOnClickListener(this);
        delete.setOnClickListener(this);
        enlarge.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tvInfo.setText(R.string.aut_des);
        bundle = getIntent().getExtras() ;
        if (bundle != null) {
            orgInfo = (OrgDetailsBean) bundle.getSerializable("orgInfo");
        }
        // An existing license URL is loaded with the placeholder chosen by orgType ("01" picks
        // org_icon_upload_business1, anything else org_icon_upload_license) and shows the enlarge
        // button. Otherwise only that placeholder is shown and enlarge is hidden.
        if (!TextUtils.isEmpty(orgInfo.businessLicenseDownUrl)) {
            ImageUtils.loadImage(context, orgInfo.businessLicenseDownUrl, "01".equals(orgInfo.orgType)
                    ? R.mipmap.org_icon_upload_business1 : R.mipmap.org_icon_upload_license, photoBusiness);
            enlarge.setVisibility(View.VISIBLE);
        } else {
            enlarge.setVisibility(View.GONE);
            photoBusiness.setImageResource("01".equals(orgInfo.orgType) ? R.mipmap.org_icon_upload_business1 : R.mipmap.org_icon_upload_license);
        }
        if (App.getInstance().isLegalApp()) {
            mTitleBar.getLeftButton().setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.back_btn_white, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photoBusiness: {
                // On API 33 (TIRAMISU) and above the image permission is READ_MEDIA_IMAGES, and on
                // older releases it is WRITE_EXTERNAL_STORAGE. It is always requested together
                // with CAMERA, and the picker opens only if both are granted.
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                new XPermission(activity).permissions(Manifest.permission.CAMERA, permission)
                        .request(new PermissionListener() {
                            @Override
                            public void onSucceed() {
                                showBottomDialog();
                            }

                            @Override
                            public void onFiled() {
                                PermissionUtils.showPermissionFailedDialog(context, permission);
                            }
                        });
                break;
            }
            case R.id.submit: {
                // Submit is refused with a toast until a local image has been picked. A license
                // already on the server does not count on its own.
                if (TextUtils.isEmpty(filePath)) {
                    showToast("请上传单位证照信息");
                    return ;
                }
                uploadFile();
                break;
            }
            case R.id.delete: {
                deleteFilePath();
                break;
            }
            case R.id.enlarge: {
                previewImage();
                break;
            }
        }
    }

    private void previewImage() {
        LocalMedia localMedia = new LocalMedia();
        // A freshly picked local file wins over the stored server URL. With neither, the method
        // returns without opening anything.
        if (!TextUtils.isEmpty(filePath)) {
            localMedia.setCompressPath(filePath);
        } else {
            if (orgInfo == null || TextUtils.isEmpty(orgInfo.businessLicenseDownUrl)) {
                return ;
            }
            localMedia.setCompressPath(orgInfo.businessLicenseDownUrl);
        }
        IntentJumpUtil.getInstance().startPreviewPhoto(this,localMedia,0);
    }

    public void showBottomDialog() {
        // The dialog opens only when FastClickUtil.isFastClick() returns true, which gates
        // repeated taps on the image.
        if (FastClickUtil.isFastClick()) {
            new PictureSelectDialog(this, false).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for request codes 1001 or 1002 are handled, and only the first of
        // the returned media items is used.
        if( resultCode== RESULT_OK &&(requestCode==1001|| requestCode==1002)){
            backLocalMedia = PictureSelector.obtainMultipleResult(data);
            if (backLocalMedia.size() > 0) {
                // The Android Q copy path is preferred when it is set; otherwise the plain media
                // path is used.
                if (!TextUtils.isEmpty(backLocalMedia.get(0).getAndroidQToPath())) {
                    filePath = backLocalMedia.get(0).getAndroidQToPath();
                } else {
                    filePath = backLocalMedia.get(0).getPath();
                }
                ImageUtils.loadImage(context, filePath, "01".equals(orgInfo.orgType) ? R.mipmap.org_icon_upload_business1 : R.mipmap.org_icon_upload_license, photoBusiness);
                delete.setVisibility(View.VISIBLE);
                enlarge.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            orgInfo = intent.getExtras().getParcelable("orgInfo");
        }
    }

    @Override
    public void VUploadFileServlet() {
        // The file id must match the service field sent in uploadFile, so both use the same "01"
        // test on orgType.
        String fileId = "01".equals(orgInfo.orgType) ? "foreignOrg_companyInfo" : "businessLicense" ;
        mPresenter.uploadOrgFileOCR(orgInfo.orgId, uuid, fileId);
    }

    @Override
    public void VuploadOrgFileOCR() {
        hintDialog();
        showTips();
        // Posted on the default EventBus so subscribers to RefreshOrgListEvent can react to the
        // finished upload.
        EventBus.getDefault().post(new RefreshOrgListEvent());
    }

    private void showTips() {
        // The dialog cannot be cancelled, so the only way out is the confirm button, which
        // dismisses it and finishes this activity.
        new GXAlertDialog.Builder(OrgBusinessActivity.this).setTitle("上传成功").
                setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }).
                setCancelable(false).show();
    }

    private void deleteFilePath() {
        delete.setVisibility(View.GONE);
        enlarge.setVisibility(View.GONE);
        // Clearing filePath returns submit to its blocked state and sends preview back to the
        // server URL.
        filePath = "";
        photoBusiness.setImageResource("01".equals(orgInfo.orgType) ? R.mipmap.org_icon_upload_business1 : R.mipmap.org_icon_upload_license);
    }

    private void uploadFile() {
        // A new uuid for each submit ties this upload to the OCR call made later in
        // VUploadFileServlet.
        uuid = CommonUtils.uuid();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath));
        String service = "01".equals(orgInfo.orgType) ? "foreignOrg_companyInfo" : "businessLicense" ;
        RequestBody serve = RequestBody.create(MediaType.parse("multipart/form-data"), service);
        RequestBody admin = RequestBody.create(MediaType.parse("multipart/form-data"), uuid);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", filePath + ".jpg", requestFile);
        showDialog("", true);
        mPresenter.UploadFileServlet(serve, admin, body);
    }

}
