/*
 * Collects a written reason and one supporting image for a request to change an organisation's
 * administrator, then submits them in two chained presenter calls. Picking the image goes through
 * a permission check, a camera-or-gallery bottom dialog and onActivityResult, which keeps the
 * first chosen item in entrustCertificate. Tapping the image again opens a preview whose result
 * can clear it. Submitting first uploads the image (request code 1); its success yields a file
 * relation id that the application call (request code 2) sends with the organisation id and the
 * reason. When the presenter reports that manual review is needed, the same application is resent
 * with a different final flag.
 */
package com.torsalin.chinabidding.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.utils.GlideEngine;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.CheckUtil;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.contract.ApplyAdminContract;
import com.torsalin.chinabidding.presenter.ApplyAdminPresenter;
import com.torsalin.chinabidding.view.dialog.SYDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.quavania.dokit.config.HostConfig;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 提交管理员变更申请
 */
public class ApplyAdminActivity extends BaseActivity<ApplyAdminPresenter> implements ApplyAdminContract.IView, View.OnClickListener {

    /**
     * Request code for the certificate picker; onActivityResult acts on this code and PHOTO_back.
     */
    private final static int REQUEST_CODE_AUTH = 100;
    private final static int REQUEST_CODE_IDEN = 101;
    private final static int REQUEST_CODE_LICE = 102;
    private final static int REQUEST_CODE_LEGAL = 103;

    TextView tvOrgName;
    TextView tv_apply_name;
    EditText edit;
    TextView entrust_certificate;
    ImageView img_addCertificate;
    RelativeLayout btn_commit;

    /**
     * Organisation passed in the intent under orgInfo; its id is used for the submission and for
     * the template link.
     */
    private OrgDetailsBean orgInfoBean;
    private LocalMedia entrustCertificate;//委托书
    /**
     * Kept from the upload result so that a manual-review resubmission reuses it without uploading
     * again.
     */
    private String fileRelationId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_admin;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ApplyAdminPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        tvOrgName = findViewById(R.id.tv_org_name);
        tv_apply_name = findViewById(R.id.tv_apply_name);
        edit = findViewById(R.id.edit);
        entrust_certificate = findViewById(R.id.entrust_certificate);
        img_addCertificate = findViewById(R.id.img_add_certificate);
        btn_commit = findViewById(R.id.btn_commit);
        entrust_certificate.setOnClickListener(this);
        img_addCertificate.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        // Reads extras without a null check, so the activity must be started with an extras
        // bundle; the name is shown only when orgInfo is present.
        orgInfoBean = (OrgDetailsBean) getIntent().getExtras().getSerializable("orgInfo");
        if (orgInfoBean != null) {
            tvOrgName.setText(orgInfoBean.orgName);
        }
        // The applicant name comes from preferences under sp_user_real_name.
        tv_apply_name.setText(SPUtils.getString(context, "sp_user_real_name"));
    }

    private void showTipDialog() {
        GXAlertDialog mGxAlertDialog = new GXAlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("仅限原管理员离职未交接或不再使用APP且无法联系时提交\n如管理员仍正常使用，请联系原管理员转让。")
                .setPositiveButton("继续申请", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setNegativeButton("退出申请", (dialog, which) -> {
                    finish();
                }).create();
        mGxAlertDialog.show();
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_commit) {
            // Stops when the reason field fails CheckUtil's check; the certificate is checked
            // next, and only when both pass does the upload start.
            if (!CheckUtil.checkEditText(context, edit)) {
                return;
            }
            if (entrustCertificate == null || StringUtil.isEmpty(entrustCertificate.getCompressPath())) {
                showToast("请上传证明文件");
                return;
            }
            uploadFile();
        } else if (viewId == R.id.entrust_certificate) {
            openPowerofAttorney();
        } else if (viewId == R.id.img_add_certificate) {
            // A chosen image with a path opens the preview, which returns under PHOTO_back;
            // otherwise the permission flow starts a new pick.
            if (entrustCertificate != null && !StringUtil.isEmpty(entrustCertificate.getCompressPath())) {
                IntentJumpUtil.getInstance().startPreviewPhoto(activity, entrustCertificate, PHOTO_back);
            } else {//选择照片
                showPermissionBottomDialog(REQUEST_CODE_AUTH);
            }
        }
    }

    private void showPermissionBottomDialog(int requestCode) {
        String permissionReadExtra;
        // Android 13 (API 33) and later use READ_MEDIA_IMAGES, while earlier releases ask for
        // WRITE_EXTERNAL_STORAGE; camera is requested alongside either one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionReadExtra = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permissionReadExtra = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        String finalPermissionReadExtra = permissionReadExtra;
        PermissionUtils.applyPermission(isGranted -> {
            // The photo dialog opens only when the callback reports the permissions granted;
            // otherwise the failure dialog is given the storage or media permission.
            if (isGranted) {
                showSelectPhotoDialog(requestCode);
            } else {
                PermissionUtils.showPermissionFailedDialog(context, finalPermissionReadExtra);
            }
        }, Manifest.permission.CAMERA, finalPermissionReadExtra);
    }

    private void showSelectPhotoDialog(int requestCode) {
        // Bottom sheet at full screen width; take-photo and pick-photo both forward the same
        // request code, so either result lands in the same branch of onActivityResult.
        new SYDialog.Builder(context).setAnimStyle(R.style.AnimUp).setBuildChildListener((dialog, view, layoutRes) -> {
            View btnTakePhoto = view.findViewById(R.id.btn_take_photo);
            btnTakePhoto.setOnClickListener(v -> {
                openCemera(requestCode);
                dialog.dismiss();
            });
            View btnSelectPhoto = view.findViewById(R.id.btn_select_photo);
            btnSelectPhoto.setOnClickListener(v -> {
                dialog.dismiss();
                selectPhoto(requestCode);
            });
            view.findViewById(R.id.btn_cancel_dialog).setOnClickListener((v) -> {
                dialog.dismiss();
            });
        }).setScreenWidthP(1.0f).show();
    }

    private void openCemera(int requestCode) {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)//横竖屏控制
                .forResult(requestCode);
    }


    private void selectPhoto(int requestCode) {
        // Single-selection gallery with no camera tile and with compression off, so the result
        // carries no compressed file and onActivityResult fills the compress path itself.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .compress(false)
                .glideOverride(155, 155)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)//横竖屏控制
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving any earlier certificate in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_AUTH:
                    List<LocalMedia> selectLists = PictureSelector.obtainMultipleResult(data);
                    // An empty list leaves the certificate unchanged; with a selection, only the
                    // first item is kept.
                    if (selectLists.size() > 0) {
                        entrustCertificate = selectLists.get(0);
                        // The chosen path is copied into the compress path field, which is the one
                        // field the submit check, the preview check and the upload read;
                        // Constants.ISANDROIDQ picks the Android Q path over the plain one.
                        if (Constants.ISANDROIDQ) {
                            entrustCertificate.setCompressPath(entrustCertificate.getAndroidQToPath());
                        } else {
                            entrustCertificate.setCompressPath(entrustCertificate.getPath());
                        }
                        ImageUtils.loadImage(context, entrustCertificate.getCompressPath(), R.mipmap.bg_upload_file, img_addCertificate);
                    }
                    break;
                case PHOTO_back:
                    // Clearing the certificate and loading an empty path shows the upload
                    // placeholder again, so the next tap on the image starts a new pick.
                    entrustCertificate = null;
                    ImageUtils.loadImage(context, "", R.mipmap.bg_upload_file, img_addCertificate);
                    break;
            }
        }
    }

    /**
     * Request code for the preview screen; its value 1 does not collide with REQUEST_CODE_AUTH
     * (100).
     */
    private final int PHOTO_back = 0x001;
    private final int PHOTO_IDENTITY = 0x002;
    private final int PHOTO_LICENSE = 0x003;
    private final int PHOTO_LEGAL = 0x004;

    private void uploadFile() {
        showDialog("正在上传附件", false);
        // The upload reads the certificate's compress path, which onClick has already checked is
        // non-empty.
        mPresenter.uploadFileBatchServlet(new File(entrustCertificate.getCompressPath()));
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object o) {
        super.httpRequestSucceed(requestCode, o);
        // 1：附件上传，2：提交管理员变更申请
        if (requestCode == 1) {
            showDialog("正在提交申请", false);
            fileRelationId = (String) o;
            mPresenter.applyOrgManagerChange(orgInfoBean.orgId, fileRelationId, CheckUtil.getTextString(edit), "00");
        } else if (requestCode == 2) {
            showToast("申请成功，请您耐心等待人工审核");
            // finish runs 800 ms after the toast, scheduled on a one-shot Timer.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    finish();
                }
            };
            new Timer().schedule(timerTask, 800);
        }
    }

    @Override
    public void httpRequestError(int requestCode, String error) {
        super.httpRequestError(requestCode, error);
        // Only a failed application (code 2) hides the dialog and shows a toast here; a failed
        // upload gets no handling in this method beyond the base class call.
        if (requestCode == 2) {
            hintDialog();
            showToast("申请提交失败，请稍后重试");
        }
    }

    @Override
    public void needArtificial(String error) {
        // The server's message is shown in a dialog that cannot be cancelled. Choosing manual
        // review resends the application with flag 01, using the stored file relation id and the
        // current reason text. The other button only closes the dialog so the reason can be
        // edited.
        new GXAlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(error)
                .setPositiveButton("转人工审核", (dialog, which) -> {
                    dialog.dismiss();
                    showDialog("", true);
                    mPresenter.applyOrgManagerChange(orgInfoBean.orgId, fileRelationId, CheckUtil.getTextString(edit), "01");
                })
                .setNegativeButton("返回修改", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }

    //打开管理员变更证明预览页面
    private void openPowerofAttorney() {
        // The preview and share links are built the same way from the host, the PDF template path,
        // a fixed template type and code, and the organisation id; both are passed with a title to
        // the routed PDF page.
        String previewUrl=HostConfig.getHost()+"common/getPdfTemplate"+"?templateType=01&templateCode=managerchangesharefile&orgId="+orgInfoBean.orgId;
        String shareUrl=HostConfig.getHost()+"common/getPdfTemplate"+"?templateType=01&templateCode=managerchangesharefile&orgId="+orgInfoBean.orgId;
        String title="示例平台-管理员变更证明";
        ARouter.getInstance().build("/org/PreviewSharePdfActivity")
                .withString("previewUrl", previewUrl)
                .withString("shareUrl", shareUrl)
                .withString("title",title)
                .navigation();
    }
}
