package com.torsalin.chinabidding.common.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.databinding.CommonLayoutDialogPictureSelectorBinding;
import com.torsalin.chinabidding.common.dialog.base.BaseDialog;
import com.torsalin.chinabidding.common.tools.GlideEngine;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Bottom sheet that offers camera or gallery. Each path asks for its runtime permission, then
 * starts the picture selector. Results come back to the activity's onActivityResult with
 * DIALOG_CAMERA or DIALOG_PHOTO.
 */
public class PictureSelectDialog extends BaseDialog implements View.OnClickListener {


    CommonLayoutDialogPictureSelectorBinding binding;
    /**
     * Request codes checked by the host activity's onActivityResult. Changing them means changing
     * every caller that matches on them.
     */
    public static final int DIALOG_CAMERA = 1001;
    public static final int DIALOG_PHOTO = 1002;
    private Activity activity;
    private boolean mIsAvatar;

    /**
     * isAvatar picks the cropping flows (openCamera/openPhoto, square 1:1 crop). Otherwise it uses
     * the uncropped flows (onCamera/onPhoto).
     */
    public PictureSelectDialog( Activity activity , boolean isAvatar ) {

        super(activity);
        this.activity = activity;
        this.mIsAvatar = isAvatar;
        // The window is shaped here in the constructor so the sheet sits at the bottom and spans
        // the full display width. For example, a 1080 px wide screen gives params.width = 1080.
        Window alertDialogWindow = this.getWindow();
        alertDialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = alertDialogWindow.getAttributes();
        Point size = new Point();
        Display display = alertDialogWindow.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        int width = size.x;
        params.width = width;
        alertDialogWindow.setAttributes(params);
    }

    /**
     * Camera capture for non-avatar use: crop is off, so the crop-frame and ratio settings below
     * have no effect.
     */
    private void onCamera() {

        // 打开相机
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(false)// 是否裁剪 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropFrame(true)// 是否显示裁剪框 true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false  true or false
                .isDragFrame(true)// 是否可拖动裁剪框(固定)  true or false
                .compress(false)// 是否压缩 true or false
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义  int  1:1
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .glideOverride(155, 155)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)// 设置相册Activity方向，不设置默认使用系统
                .isAndroidQTransform(true)// Android Q 下是否转换为沙盒路径
                .forResult(DIALOG_CAMERA);// 结果回调onActivityResult code
    }

    /**
     * Single-image gallery pick without cropping. isCamera(true) also allows taking a new photo
     * from inside the gallery.
     */
    private void onPhoto() {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()//默认为.PictureMimeType.ofImage()
                .maxSelectNum(1)// 最大选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可以预览图片 true or false
                .isCamera(true)// 是否有拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .rotateEnabled(true)// 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)// 设置相册Activity方向，不设置默认使用系统
                .isAndroidQTransform(true)// Android Q 下是否转换为沙盒路径
                .forResult(DIALOG_PHOTO);//结果回调onActivityResult code
    }

    /**
     * Camera capture for avatars with a forced 1:1 crop. showCropFrame and showCropGrid are called
     * twice, and the later false values are the ones used.
     */
    private void openCamera() {

        // 打开相机
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .enableCrop(true)// 是否裁剪 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .isDragFrame(true)// 是否可拖动裁剪框(固定)  true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义  int  1:1
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)// 设置相册Activity方向，不设置默认使用系统
                .isAndroidQTransform(true)// Android Q 下是否转换为沙盒路径
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .forResult(DIALOG_CAMERA);// 结果回调onActivityResult code
    }

    /**
     * Gallery pick for avatars: exactly one image, cropped 1:1, with no in-gallery camera and no
     * preview.
     */
    private void openPhoto() {

        // 进入相册
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(1)// 最大选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(false)// 是否可以预览图片 true or false
                .previewVideo(false)// 是否可以预览视频 true or false
                .enablePreviewAudio(false) // 是否可以预览音频 true or false
                .isCamera(false)// 是否有拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)
                .compress(false)// 是否压缩 true or false
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义  int  1:1
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .isDragFrame(true)// 是否可拖动裁剪框(固定)  true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .isAndroidQTransform(true)// Android Q 下是否转换为沙盒路径
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)// 设置相册Activity方向，不设置默认使用系统
                .forResult(DIALOG_PHOTO);//结果回调onActivityResult code
    }

    @Override
    protected void initDialog() {

        // The three buttons share this listener, and onClick tells them apart by view id.
        binding.btnCancelDialog.setOnClickListener(this);
        binding.btnSelectPhoto.setOnClickListener(this);
        binding.btnTakePhoto.setOnClickListener(this);
    }

    @Override
    protected View getDialogView() {

        binding = CommonLayoutDialogPictureSelectorBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onClick( View v ) {

        int i = v.getId();
        if (i == R.id.btn_cancel_dialog) {
            // 取消：仅关闭弹窗
        } else if (i == R.id.btn_select_photo) {

            String permission;
            // From API 33 on, image reading needs READ_MEDIA_IMAGES. Older versions fall back to
            // the storage permission.
            if (Build.VERSION.SDK_INT >= 33) {
                permission = Manifest.permission.READ_MEDIA_IMAGES;
            } else {
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            }
            // The callback may run after dismiss() below, so it uses only the activity and fields,
            // not the dialog's views.
            PermissionUtils.applyPermission(granted -> {
                if (granted) {

                    if (mIsAvatar) {
                        openPhoto();
                    } else {
                        onPhoto();
                    }
                } else {
                    // On denial, the failure dialog is shown with the exact permission that was
                    // requested.
                    PermissionUtils.showPermissionFailedDialog(getContext(), permission);
                }
            }, permission);
        } else if (i == R.id.btn_take_photo) {

            PermissionUtils.applyPermission(granted -> {
                if (granted) {

                    if (mIsAvatar) {

                        openCamera();
                    } else {
                        onCamera();
                    }
                } else {
                    PermissionUtils.showPermissionFailedDialog(getContext(), Manifest.permission.CAMERA);
                }
            }, Manifest.permission.CAMERA);

        }
        // Runs for every button, cancel included, and runs right after the permission request
        // starts, not after its result.
        dismiss();

    }
}
