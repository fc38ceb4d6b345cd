/*
 * Drives the android.hardware.Camera from the surface's lifecycle. surfaceCreated opens the camera
 * through CamParaUtil, picks preview and picture sizes, turns on continuous focus when it is
 * offered and starts the preview; surfaceDestroyed stops and releases the camera. takePhoto, focus
 * and the torch methods return early while no camera is held, and they catch RuntimeException so
 * that a camera error is logged instead of thrown. The static safeToTakePicture flag is shared by
 * every instance.
 */
package com.torsalin.chinabidding.common.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.torsalin.chinabidding.common.util.CamParaUtil;

import java.util.List;

/**
 * Camera preview on a surface: the back camera opens when the surface appears and is released when
 * it goes. It takes a picture, focuses on demand and switches the torch.
 */
public class CustomCameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CustomCameraPreview";

    /**
     * False from takePhoto until the picture callback sets it back, so a second tap does not call
     * takePicture while one is running.
     */
    public static boolean safeToTakePicture = true;

    private Camera mCamera;

    public CustomCameraPreview(Context context) {
        this(context, null);
    }

    public CustomCameraPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null camera leaves mCamera null, so the other methods do nothing until the surface is
        // created again.
        mCamera = CamParaUtil.openCamera();
        if (mCamera == null) {
            Log.e(TAG, "camera unavailable");
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            // A null from getBestSize keeps the camera's default size.
            Camera.Size previewSize = CamParaUtil.getBestSize(parameters.getSupportedPreviewSizes());
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            Camera.Size pictureSize = CamParaUtil.getBestSize(parameters.getSupportedPictureSizes());
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only when the camera lists it, since setParameters throws on
            // an unsupported value.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(parameters);
            // The sensor is mounted landscape; the preview is shown upright in portrait.
            mCamera.setDisplayOrientation(90);
            // The preview display has to be set before startPreview is called.
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            // The flag is reset on each new preview, so a capture cut short by the surface going
            // away does not leave picture taking blocked.
            safeToTakePicture = true;
        } catch (Exception e) {
            // A failure here is only logged; the camera stays open and is still released in
            // surfaceDestroyed.
            Log.e(TAG, "start preview failed", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // The preview is stopped before release, and mCamera is cleared so that later calls
            // see no camera.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void takePhoto(Camera.PictureCallback pictureCallback) {
        if (mCamera == null || !safeToTakePicture) {
            return;
        }
        // The flag is cleared before takePicture, so a second call during the capture returns
        // early; it is restored here only if takePicture throws.
        safeToTakePicture = false;
        try {
            mCamera.takePicture(null, null, pictureCallback);
        } catch (RuntimeException e) {
            Log.e(TAG, "take picture failed", e);
            safeToTakePicture = true;
        }
    }

    public void focus() {
        if (mCamera == null) {
            return;
        }
        try {
            // Any focus in progress is cancelled first so the new autoFocus starts fresh; the null
            // callback means no focus result is reported.
            mCamera.cancelAutoFocus();
            mCamera.autoFocus(null);
        } catch (RuntimeException e) {
            Log.e(TAG, "focus failed", e);
        }
    }

    public void turnOnLamp() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnOfLamp() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            // A mode the camera does not list is skipped without error; a null list means the
            // camera has no flash.
            if (flashModes != null && flashModes.contains(mode)) {
                parameters.setFlashMode(mode);
                mCamera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "set flash mode failed", e);
        }
    }
}
