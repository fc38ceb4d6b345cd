/*
 * Captures an ID card photo and returns the saved JPEG path to the calling screen. navToCamera
 * starts the page with the type doubling as the request code, and initView picks the outline image
 * and hint for that type. The shutter button disables itself and the option button, stops the
 * preview once the picture arrives, and on a background thread decodes, rotates by 90 degrees,
 * crops to the outline and saves. Back on the UI thread, success sets the result and finishes.
 * Failure shows a message, re-enables both buttons and restarts the preview.
 */
package com.torsalin.chinabidding.common.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.View;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.databinding.CommonActivityCameraBinding;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.common.widget.CustomCameraPreview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 身份证拍照：取景框内拍摄身份证人像面（102）或国徽面（103），裁剪为框内部分后保存，
 * 文件路径以 "result" 返回给调用页面的 onActivityResult。
 */
public class CameraActivity extends BaseMvpActivity {

    /**
     * These values serve as the request code and are also embedded in the saved file name.
     */
    public static final int TYPE_IDCARD_FRONT = 102;
    public static final int TYPE_IDCARD_BACK = 103;
    private static final String EXTRA_TYPE = "type";

    CommonActivityCameraBinding binding;
    private int mType;

    /**
     * 打开拍照页面，type 同时作为 requestCode
     */
    public static void navToCamera(Context context, int type) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        // With a non-Activity context nothing is started, because only an Activity can receive the
        // result.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, type);
        }
    }

    @Override
    protected View getContentView() {
        binding = CommonActivityCameraBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public void initContract() {

    }

    @Override
    public void initView() {
        // A missing extra falls back to the portrait side.
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_IDCARD_FRONT);
        if (mType == TYPE_IDCARD_BACK) {
            binding.cameraCrop.setImageResource(R.mipmap.icon_id_emblem);
            binding.tvTip.setText("请将身份证国徽面放入框内，并对齐边缘拍摄");
        } else {
            binding.cameraCrop.setImageResource(R.mipmap.icon_id_per);
            binding.tvTip.setText("请将身份证人像面放入框内，并对齐边缘拍摄");
        }
        // The card outline only guides the user; the photo stays visible through it.
        binding.cameraCrop.setAlpha(0.3f);
    }

    @Override
    public void initListener() {
        // Tapping the preview asks the camera view to refocus.
        binding.cameraSurface.setOnClickListener(v -> binding.cameraSurface.focus());
        binding.cameraTake.setOnClickListener(v -> takePhoto());
        binding.cameraClose.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {

    }

    private void takePhoto() {
        showLoading("正在拍摄");
        // Both buttons stay disabled until processing ends, so a second capture cannot start; they
        // are re-enabled only on failure.
        binding.cameraOption.setEnabled(false);
        binding.cameraTake.setEnabled(false);
        binding.cameraSurface.takePhoto(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, final Camera camera) {
                CustomCameraPreview.safeToTakePicture = true;
                // The preview is stopped while the photo is processed, and it is restarted only if
                // processing fails.
                camera.stopPreview();
                // Decoding, cropping and saving run off the UI thread.
                new Thread(() -> {
                    // path stays null for null data, an undecodable image or any thrown exception,
                    // and the UI step treats null as failure.
                    String path = null;
                    try {
                        Bitmap bitmap = data != null ? FileUtil.byteToBitmap(data) : null;
                        if (bitmap != null) {
                            // Rotation comes first so that the bitmap's axes match the on-screen
                            // preview whose geometry cropToFrame scales from.
                            path = saveJpg(cropToFrame(rotate(bitmap, 90)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // path is reassigned above, so this effectively-final copy is what the UI
                    // lambda can capture.
                    String result = path;
                    runOnUiThread(() -> {
                        hideLoading();
                        if (result != null) {
                            setResult(RESULT_OK, new Intent().putExtra("result", result));
                            finish();
                        } else {
                            showMessage("拍照失败，请重试");
                            binding.cameraOption.setEnabled(true);
                            binding.cameraTake.setEnabled(true);
                            camera.startPreview();
                        }
                    });
                }).start();
            }
        });
    }

    /**
     * The input bitmap is recycled unless createBitmap returned that same object, so callers must
     * use only the returned bitmap.
     */
    private Bitmap rotate(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Keeps the part of the photo under the frame: the frame's place in the preview is scaled to
     * the photo's size. Without measured views the whole photo is kept.
     */
    private Bitmap cropToFrame(Bitmap bitmap) {
        View preview = binding.cameraSurface;
        View frame = binding.cameraCropContainer;
        if (preview.getWidth() == 0 || preview.getHeight() == 0 || frame.getWidth() == 0 || frame.getHeight() == 0) {
            return bitmap;
        }
        int[] previewPos = new int[2];
        int[] framePos = new int[2];
        preview.getLocationOnScreen(previewPos);
        frame.getLocationOnScreen(framePos);
        // Example: a 1080×1920 preview and a 3024×5376 photo give a scale of 2.8 on both axes. A
        // 900×570 frame at offset (90, 600) then crops left 252, top 1680, width 2520 and height
        // 1596.
        float scaleX = (float) bitmap.getWidth() / preview.getWidth();
        float scaleY = (float) bitmap.getHeight() / preview.getHeight();
        // Offsets are clamped to 0 for a frame that starts above or left of the preview, and the
        // sizes are capped so the crop stays inside the bitmap.
        int left = Math.max(0, (int) ((framePos[0] - previewPos[0]) * scaleX));
        int top = Math.max(0, (int) ((framePos[1] - previewPos[1]) * scaleY));
        int width = Math.min(bitmap.getWidth() - left, (int) (frame.getWidth() * scaleX));
        int height = Math.min(bitmap.getHeight() - top, (int) (frame.getHeight() * scaleY));
        // A frame lying entirely outside the scaled photo leaves nothing to crop, so the whole
        // photo is returned.
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (cropped != bitmap) {
            bitmap.recycle();
        }
        return cropped;
    }

    private String saveJpg(Bitmap bitmap) throws Exception {
        File dir = new File(FileUtil.getSavePhotoPath(this));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The type and a millisecond timestamp in the name give each capture its own file.
        File file = new File(dir, "idcard_" + mType + "_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            // The bitmap is recycled even when compressing or writing throws, so it must not be
            // used after saveJpg.
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
