/*
 * Collects a person's name, ID number and photos of both sides of their ID card, uploads the
 * photos, and then passes the data on to face recognition. Tapping either card image asks for
 * camera and image-storage permissions. It then offers a bottom dialog to shoot with the in-app
 * camera or pick from the gallery, and the chosen path comes back through onActivityResult into
 * facePath or backPath. Submitting requires both text fields and both paths, after which
 * uploadFile sends a multipart request through the presenter. Success callbacks chain the steps:
 * code 2 starts the ID check, and code 1 forwards the enriched VerifyUserBean to
 * FaceDiscernActivity.
 */
package com.torsalin.chinabidding.view.activity.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.VerifyUserBean;
import com.torsalin.chinabidding.app.utils.GlideEngine;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.mvp.view.CameraActivity;
import com.torsalin.chinabidding.common.util.CheckUtil;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.presenter.user.ChangeTelPresenter;
import com.torsalin.chinabidding.view.activity.FaceDiscernActivity;
import com.torsalin.chinabidding.view.dialog.IDialog;
import com.torsalin.chinabidding.view.dialog.PictureSelectDialog;
import com.torsalin.chinabidding.view.dialog.SYDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VerifyIdentityActivity extends BaseActivity<ChangeTelPresenter> implements View.OnClickListener {
    /**
     * Serves two roles: it tells the dialogs which card side is being filled, and it is the
     * gallery request code. Requests 100 and 101 come back to onActivityResult under the same
     * value.
     */
    public final static int REQUEST_CODE_FACE = 100;
    public final static int REQUEST_CODE_BACK = 101;
    //现场拍照：人像面、国徽面
    private final static int body_front_camera = 102;
    /**
     * Codes 102 and 103 are routed to CameraActivity by showTipsDialog, and the photo path returns
     * in the "result" extra.
     */
    private final static int body_back_camera = 103;
    private final int PHOTO_back = 0x01;
    private PictureSelectDialog dialog;
    EditText editName, editIdNumber;
    //身份证正面照、背面照
    ImageView imgFont, imgBack;
    private ImageView checkedView;
    private String uuid;
    /**
     * Empty until a photo is chosen. onClick treats an empty path as a missing photo, and
     * uploadFile turns each path into a File.
     */
    private String facePath = "";
    private String backPath = "";
    /**
     * Read from the "bundle_object" extra set by the previous screen. Its modify id keys both the
     * upload and the ID check, and the bean is passed on to face recognition with the results
     * added.
     */
    private VerifyUserBean verifyUserBean;

    @Override
    protected void initPresenter() {
        mPresenter = new ChangeTelPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();

        editName = findViewById(R.id.editName);
        editIdNumber = findViewById(R.id.editIdNumber);
        imgFont = findViewById(R.id.img_front);
        imgBack = findViewById(R.id.img_rear);
        findViewById(R.id.img_front).setOnClickListener(this);
        findViewById(R.id.img_rear).setOnClickListener(this);
        findViewById(R.id.btnCert).setOnClickListener(this);
        // Returning true consumes long presses on the submit button, so only a normal tap reaches
        // onClick.
        findViewById(R.id.btnCert).setOnLongClickListener(v -> true);
        uuid = CommonUtils.uuid();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            verifyUserBean = (VerifyUserBean) bundle.getSerializable("bundle_object");
        }

        // Deferred by 200 ms so the keyboard request for the name field runs after initView has
        // returned.
        editName.postDelayed(() -> showSoftInputFromWindow(editName), 200);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_identity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_front) {//身份证正面照片
            //基本权限都同意直接跳转到拍照，有但凡一个不同意进行权限申请入口
            showPermissionBottomDialog(REQUEST_CODE_FACE);
        } else if (id == R.id.img_rear) {//身份证反面照片
            showPermissionBottomDialog(REQUEST_CODE_BACK);
        } else if (id == R.id.btnCert) {//提交验证
            // Returns early when checkEditText rejects either field, so no photo check or upload
            // takes place.
            if (!CheckUtil.checkEditText(context, editName, editIdNumber)) {
                return;
            }

            if (facePath.isEmpty()) {
                showToast("请上传人像面照片");
                return;
            }

            if (backPath.isEmpty()) {
                showToast("请上传国徽面照片");
                return;
            }
            // Reached only when both fields pass and both photo paths are non-empty.
            uploadFile();
        }
    }


    public void showPermissionBottomDialog(int requestCode) {
        hideKeyboard();
        String permissionStr;
        // From API 33, image access is granted through READ_MEDIA_IMAGES, while older versions use
        // the storage permission.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionStr = android.Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permissionStr = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        final String permissionName = permissionStr;
        // Camera and storage are requested together, and the bottom dialog opens only when isOK is
        // true. On refusal, the failure dialog receives only the storage or media permission name.
        PermissionUtils.applyPermission(isOK -> {
            if (isOK) {
                showBottomDialog(requestCode);
            } else {
                PermissionUtils.showPermissionFailedDialog(VerifyIdentityActivity.this, permissionName);
            }
        }, android.Manifest.permission.CAMERA, permissionStr);
    }

    public void showBottomDialog(final int requestCode) {
        View view= LayoutInflater.from(this).inflate(R.layout.layout_dialog_new, null);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        // Shooting maps the side to a camera code, sending 100 to 102 and any other value to 103.
        // Selecting keeps 100 or 101, so showTipsDialog sends that request to the gallery.
        view.findViewById(R.id.btn_take_photo).setOnClickListener(v-> {
            dialog.dismiss();
            if(requestCode == REQUEST_CODE_FACE){
                showTipsDialog(body_front_camera);
            }else {
                showTipsDialog(body_back_camera);
            }
        });

        view.findViewById(R.id.btn_select_photo).setOnClickListener(v-> {
            dialog.dismiss();
            showTipsDialog(requestCode);
        });

        view.findViewById(R.id.btn_cancel_dialog).setOnClickListener(v->dialog.dismiss());

        dialog.show();

        // A transparent background, bottom gravity and full width make the dialog sit as a
        // full-width strip at the bottom of the screen.
        Window window = dialog.getWindow();
        if(window!=null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(layoutParams);
        }
    }

    //需要现场拍照的展示说明弹框
    public void showTipsDialog(final int requestCode) {
        // The dialog can be dismissed with the back button but not by touching outside it, and it
        // takes 80% of the screen width.
        new SYDialog.Builder(this).setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.common_dialog_tips)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View dialogView, int layoutRes) {
                        dialogView.findViewById(R.id.sure).setOnClickListener(v -> {
                            dialog.dismiss();
                            // Only 102 and 103 open the custom camera; the request code passes
                            // through, so the result returns under the same value.
                            if (requestCode == body_front_camera || requestCode == body_back_camera) {
                                //调用自定义相机
                                CameraActivity.navToCamera(context, requestCode);
                            } else {
                                //选择图片
                                selectPhoto(requestCode);
                            }
                        });
                    }
                }).setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setScreenWidthP(0.8f)
                .show();
    }

    /**
     * Opens the gallery for exactly one image, with no crop, no compression and no camera button.
     * The result arrives in onActivityResult under requestCode.
     */
    private void selectPhoto(int requestCode) {
        //选择图片
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(false)//是否裁剪
                .compress(false)
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false) //是否显示gif图片
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)
                .previewEggs(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isAndroidQTransform(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)
                .forResult(requestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current paths and images stay unchanged.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            // Stays 0 unless checkedView matches one of the two card images, and is used as the
            // placeholder in the 1001/1002 and PHOTO_back branches.
            int defaultImage = 0;
            if (checkedView == imgFont) {
                defaultImage = R.mipmap.icon_id_per;
            } else if (checkedView == imgBack) {
                defaultImage = R.mipmap.icon_id_emblem;
            }

            switch (requestCode) {
                case 1001:
                case 1002:
                    //图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() <= 0) {
                        return;
                    }
                    LocalMedia media = selectList.get(0);

                    if (Constants.ISANDROIDQ) {
                        //Android Q版本获取的是RealPath
                        media.setCompressPath(media.getAndroidQToPath());
                    } else {
                        media.setCompressPath(media.getPath());
                    }
                    checkedView.setTag(R.id.image_type, media);
                    ImageUtils.loadImage(context, media.getCompressPath(), defaultImage, checkedView);
                    break;

                case PHOTO_back:
                    //图片删除
                    checkedView.setTag(R.id.image_type, null);
                    ImageUtils.loadImage(context, "", defaultImage, checkedView);
                    break;

                // The camera returns a file path rather than a LocalMedia list, and an empty or
                // missing path leaves backPath as it was.
                case body_back_camera:
                    if (data != null) {
                        String path = data.getStringExtra("result");
                        if (!TextUtils.isEmpty(path)) {
                            // The assignment inside the call stores the camera path in backPath
                            // before the image is loaded.
                            ImageUtils.loadImage(VerifyIdentityActivity.this, backPath = path, R.mipmap.icon_id_emblem, imgBack);
                        }
                    }
                    break;

                case REQUEST_CODE_FACE:
                    //图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        // Prefers the Android Q copy path when it is non-empty and otherwise falls
                        // back to the plain path.
                        if (!TextUtils.isEmpty(selectList.get(0).getAndroidQToPath())) {
                            facePath = selectList.get(0).getAndroidQToPath();
                        } else {
                            facePath = selectList.get(0).getPath();
                        }
                    }
                    // Runs even when the list is empty. In that case the previous facePath is
                    // reloaded; for example, with "" the portrait placeholder is shown.
                    ImageUtils.loadImage(VerifyIdentityActivity.this, facePath, R.mipmap.icon_id_per, imgFont);
                    break;

                case REQUEST_CODE_BACK:
                    //图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        if (!TextUtils.isEmpty(selectList.get(0).getAndroidQToPath())) {
                            backPath = selectList.get(0).getAndroidQToPath();
                        } else {
                            backPath = selectList.get(0).getPath();
                        }
                        ImageUtils.loadImage(VerifyIdentityActivity.this, backPath, R.mipmap.icon_id_emblem, imgBack);
                        break;
                    }
                    // 未选到图片时继续按人像面拍照结果处理
                case body_front_camera:
                    if (data != null) {
                        String path = data.getStringExtra("result");
                        if (!TextUtils.isEmpty(path)) {
                            ImageUtils.loadImage(VerifyIdentityActivity.this, facePath = path, R.mipmap.icon_id_per, imgFont);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The loading dialog opened here is hidden in httpRequestSucceed.
     */
    private void uploadFile() {
        showDialog("", true);
        // Both text parts are sent as multipart bodies: the fixed type "phoneChange" and the
        // modify id from verifyUserBean.
        RequestBody requestType = RequestBody.create(MediaType.parse("multipart/form-data"), "phoneChange");
        RequestBody keyId = RequestBody.create(MediaType.parse("multipart/form-data"), verifyUserBean.getModifyId());

        // Both paths were checked as non-empty in onClick before this call.
        File faceFile = new File(facePath), backFile = new File(backPath);
        MultipartBody.Builder builder = new MultipartBody.Builder();

        RequestBody mixFile = RequestBody.create(MediaType.parse("multipart/form-data"), faceFile);
        // Both parts share the field name "file", with the front added before the reverse. Each
        // filename gets a side prefix and a ".jpg" suffix, so "/x/123.jpg" becomes
        // "idCardFront_123.jpg.jpg".
        builder.addFormDataPart("file", "idCardFront_" + faceFile.getName() + ".jpg", mixFile);

        mixFile = RequestBody.create(MediaType.parse("multipart/form-data"), backFile);
        builder.addFormDataPart("file", "idCardReverse_" + backFile.getName() + ".jpg", mixFile);

        mPresenter.uploadFileBatchServlet(requestType, keyId, builder.build());
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object data) {
        super.httpRequestSucceed(requestCode, data);
        hintDialog();
        if (requestCode == 1) {
            Bundle bundle = new Bundle();
            verifyUserBean.setIdentityContent((VerifyUserBean) data);
            verifyUserBean.setRealName(CheckUtil.getTextString(editName));
            verifyUserBean.setIdNumber(CheckUtil.getTextString(editIdNumber));
            bundle.putSerializable("bundle_object", verifyUserBean);
            bundle.putString("bundle_Type", "accountVerify");
            gotoActivity(FaceDiscernActivity.class, bundle);
        } else if (requestCode == 2) {
            showDialog("正在校验用户信息", false);
            mPresenter.checkUserIdCard(verifyUserBean.getModifyId(), CheckUtil.getTextString(editName), CheckUtil.getTextString(editIdNumber));
        }
    }

    @Override
    public void httpRequestError(int requestCode, String error) {
        // Shows the same toast whatever the request code or error text.
        super.httpRequestError(requestCode, error);
        showToast("用户信息校验失败，请重新完善信息");
    }
}
