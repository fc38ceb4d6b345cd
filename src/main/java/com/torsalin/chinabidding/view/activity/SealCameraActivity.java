/*
 * Captures a photo inside a framed box and returns the saved file path to the caller. initView
 * sizes the frame from the screen: a square, or a 120:300 strip when the "bundle_type" extra is
 * true. It also stretches the preview to a 1920:1080 height. The capture button calls takePhoto,
 * which stops the preview, then decodes, rotates and crops the picture off the UI thread, saves it
 * as PNG and finishes with RESULT_OK and a "result" extra. Failures return to the UI thread to
 * restore the preview, the lamp button's selected state tracks the lamp, and an orientation
 * listener keeps mOrientation snapped to a multiple of 90.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.common.widget.CustomCameraPreview;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.presenter.EmptyPresenter;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

public class SealCameraActivity extends BaseActivity<EmptyContract.IPresenter> implements EmptyContract.IView, View.OnClickListener {

    CustomCameraPreview cameraSurface;
    ImageView cameraClose;
    ImageView cameraTake;
    RelativeLayout cameraOption;
    RelativeLayout rlCameraPreview;
    ImageView btnCameraLamp;
    TitleBar mTitleBar;
    View statusview;
    LinearLayout cameraContainer;

    public static final int REQUEST_CODE = 19;

    /**
     * Last device orientation, stored as 0, 90, 180 or 270 by AlbumOrientationEventListener.
     */
    private int mOrientation;
    private AlbumOrientationEventListener mAlbumOrientationEventListener;

    /**
     * True when the "bundle_type" extra is set, which gives the frame the short 120:300 shape
     * instead of a square.
     */
    private boolean mIsSign;

    @Override
    protected void initPresenter() {
        mPresenter = new EmptyPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        cameraSurface = (CustomCameraPreview) findViewById(R.id.camera_surface);
        cameraClose = (ImageView) findViewById(R.id.camera_close);
        cameraTake = (ImageView) findViewById(R.id.camera_take);
        cameraOption = (RelativeLayout) findViewById(R.id.camera_option);
        rlCameraPreview = (RelativeLayout) findViewById(R.id.rl_camera_preview);
        btnCameraLamp = (ImageView) findViewById(R.id.btn_camera_lamp);
        mTitleBar = (TitleBar) findViewById(R.id.mTitleBar);
        statusview = findViewById(R.id.status_view_height);
        cameraContainer = (LinearLayout) findViewById(R.id.camera_container);


        cameraSurface.setOnClickListener(this);
        cameraTake.setOnClickListener(this);
        cameraClose.setOnClickListener(this);
        btnCameraLamp.setOnClickListener(this);

        //读取拍摄类型
        Intent intent = getIntent();
        // A missing extra defaults to false, which gives the square frame.
        mIsSign = intent.getBooleanExtra("bundle_type", false);

        /* 状态栏占位高度 */
        LinearLayout.LayoutParams statuParams = new LinearLayout.LayoutParams(0, StatusBarUtil.getStatusBarHeight(this));
        // The zero-width placeholder takes the status bar height, because initStatusBar makes the
        // status bar translucent over the layout.
        statusview.setLayoutParams(statuParams);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        //预览框宽度取屏幕短边的0.75倍
        int cameraWidth = (int) (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) * 0.75);
        //签名拍照时高度按120:300的比例，否则为正方形
        int cameraHeight = mIsSign ? (int) (cameraWidth * 120.0F / 300.0F) : cameraWidth;

        // The frame is sized from the shorter screen side. On a 1080 by 2340 screen the width is
        // 810, and the height is also 810, or 810*120/300 = 324 for the short strip.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cameraWidth, cameraHeight);
        rlCameraPreview.setLayoutParams(params);

        /* 预览高度按1920:1080的比例计算 */
        int previewHeight = displayMetrics.widthPixels * 1920 / 1080;

        // The preview height is the screen width times 1920/1080, so 1080 wide gives 1920. The
        // crop in rotateBitmapByDegree depends on how cameraContainer's height compares with this
        // one.
        RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, previewHeight);
        cameraSurface.setLayoutParams(previewParams);

        mAlbumOrientationEventListener = new AlbumOrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL);
        // The listener is enabled only when the device can report orientation; otherwise
        // mOrientation stays 0.
        if (mAlbumOrientationEventListener.canDetectOrientation())
            mAlbumOrientationEventListener.enable();

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentStatus(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seal_camera;
    }

    private void takePhoto() {
        // Shows a progress dialog and disables the preview view, so taps cannot trigger focus
        // while a capture is in progress.
        showDialog("\u6b63\u5728\u62cd\u6444", true);
        cameraSurface.setEnabled(false);
        cameraSurface.takePhoto(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, final Camera camera) {
                // The static flag is reset as soon as the callback arrives. The preview stays
                // stopped while the image is processed; only takeFailed restarts it.
                CustomCameraPreview.safeToTakePicture = true;
                camera.stopPreview();
                // Decoding, rotating and saving run on a new thread rather than the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //解码照片，旋转后保存为PNG
                            Bitmap bitmap = data != null ? FileUtil.byteToBitmap(data) : null;
                            // A null byte array, a failed decode and any exception all lead to
                            // takeFailed.
                            if (bitmap != null) {
                                bitmap = rotateBitmapByDegree(bitmap, 90);

                                String signPhoto = FileUtil.saveSignImageBoxPng(SealCameraActivity.this,bitmap);
                                // The bitmap is recycled once it is saved, so it must not be used
                                // after this point.
                                if (!bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                                Intent intent = new Intent();
                                intent.putExtra("result",signPhoto);
                                // The saved path goes back under "result" with RESULT_OK, and the
                                // activity finishes from this worker thread.
                                setResult(RESULT_OK,intent);
                                SealCameraActivity.this.finish();
                            } else {
                                takeFailed(camera);
                            }
                        } catch (Exception e) {
                            takeFailed(camera);
                        }
                    }
                }).start();
            }
        });
    }

    private void takeFailed(final Camera camera) {
        // Runs on the UI thread because it touches views and the dialog. It closes the dialog,
        // re-enables the preview view and restarts the camera preview so the user can retry.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hintDialog();
                showToast("\u62cd\u7167\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                cameraSurface.setEnabled(true);
                camera.startPreview();
            }
        });

    }

    /**
     * Rotates by the given degree, then crops the rotated image to the share of the preview
     * covered by cameraContainer; takePhoto always passes 90.
     */
    public Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {

        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        Bitmap returnBm = null;
        try {
            // 按旋转矩阵生成新的Bitmap
            returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        // If createBitmap throws OutOfMemoryError, the unrotated input is kept. The input is
        // recycled only when a new bitmap has replaced it.
        if (returnBm == null) {
            returnBm = bitmap;
        }
        if (bitmap != returnBm) {
            bitmap.recycle();
        }

        // 按取景容器与预览的高度比例裁剪
        switch (degree) {
            case 90:
                // Keeps the top rows in proportion to the container-to-preview height ratio. With
                // a container of 600 and a preview of 1920 the ratio is 0.3125, so a
                // 3000-pixel-tall image keeps 937 rows.
                returnBm = Bitmap.createBitmap(returnBm, 0, 0, returnBm.getWidth(),
                        (int) (returnBm.getHeight() * ((float) cameraContainer.getHeight() / cameraSurface.getHeight())));
                break;
            case 180:
                // The 180 and 360 branches apply the same ratio to the width instead of the
                // height.
                Bitmap offsetBm = Bitmap.createBitmap(returnBm,
                        (int) (returnBm.getWidth() * (1 - (float) cameraContainer.getHeight() / cameraSurface.getHeight())),
                        0,
                        (int) (returnBm.getWidth() * ((float) cameraContainer.getHeight() / cameraSurface.getHeight())),
                        returnBm.getHeight());
                returnBm = Bitmap.createBitmap(returnBm, 0, 0,
                        (int) (returnBm.getWidth() * ((float) cameraContainer.getHeight() / cameraSurface.getHeight())),
                        offsetBm.getHeight());
                break;
            case 360:
                returnBm = Bitmap.createBitmap(returnBm, 0, 0,
                        (int) (returnBm.getWidth() * ((float) cameraContainer.getHeight() / cameraSurface.getHeight())),
                        returnBm.getHeight());
                break;
            default:
                break;
        }
        return returnBm;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_surface:
                cameraSurface.focus();
                break;
            case R.id.camera_take:
                takePhoto();
                break;
            case R.id.camera_close:
                finish();
                break;
            case R.id.btn_camera_lamp:
                // The selected state mirrors the lamp: selected means on, so a tap turns the lamp
                // off, and the state is flipped afterwards.
                if (v.isSelected()) {
                    cameraSurface.turnOfLamp();
                } else {
                    cameraSurface.turnOnLamp();
                }
                v.setSelected(!v.isSelected());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the button state is reset on pause; the lamp itself is switched off in onDestroy.
        btnCameraLamp.setSelected(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraSurface != null) {
            cameraSurface.turnOfLamp();
        }
    }

    /**
     * Snaps raw sensor angles to multiples of 90 and ignores unknown readings.
     */
    private class AlbumOrientationEventListener extends OrientationEventListener {
        public AlbumOrientationEventListener(Context context) {
            super(context);
        }

        public AlbumOrientationEventListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation == ORIENTATION_UNKNOWN) {
                return;
            }
            // Integer division rounds down, so 89 gives 0, and 275 and 359 both give 270.
            orientation = orientation / 90 * 90 % 360;
            if (orientation != mOrientation) {
                mOrientation = orientation;
            }
        }
    }

    public static void start(Context context) {
    }

}
