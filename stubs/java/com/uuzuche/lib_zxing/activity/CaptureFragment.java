// Stand-in for the uuzuche lib_zxing fork's CaptureFragment (JitPack-only): an androidx Fragment showing the
// camera preview in a plain SurfaceView and decoding QR codes from its frames (and from image files) with
// com.google.zxing:core. A missing camera or permission is reported through CameraInitCallBack.
package com.uuzuche.lib_zxing.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface CameraInitCallBack {
        void callBack(Exception e);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private CameraInitCallBack cameraInitCallBack;
    private SurfaceView surfaceView;
    private boolean surfaceReady;
    private Camera camera;
    /** A frame is wanted; cleared while one is decoded and after a code was found. */
    private boolean scanning;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public void setCameraInitCallBack(CameraInitCallBack callBack) {
        this.cameraInitCallBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a bare camera preview is returned here; lib_zxing's fragment inflates a layout with
        // a viewfinder drawn over the preview.
        surfaceView = new SurfaceView(inflater.getContext());
        surfaceView.getHolder().addCallback(this);
        return surfaceView;
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        decoder.shutdownNow();
        super.onDestroy();
    }

    /** Scans again after a result (or a failed attempt). */
    public void againSweepCode() {
        scanning = true;
        if (camera != null) camera.setOneShotPreviewCallback(this);
    }

    public void againSweepCode(long delayMillis) {
        handler.postDelayed(this::againSweepCode, delayMillis);
    }

    /** Decodes a QR code from an image file; the answer comes on the main thread. */
    public void discernImageQRCode(String path, CodeUtils.AnalyzeCallback callback) {
        // the image is read on the caller's thread; only the decoding runs on the decoder's
        Bitmap bitmap = loadBitmap(path);
        int w = bitmap == null ? 0 : bitmap.getWidth(), h = bitmap == null ? 0 : bitmap.getHeight();
        int[] pixels = new int[w * h];
        if (bitmap != null) bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        decoder.execute(() -> {
            final String result = bitmap == null ? null : decode(new RGBLuminanceSource(w, h, pixels));
            handler.post(() -> {
                if (result != null) callback.onAnalyzeSuccess(bitmap, result);
                else callback.onAnalyzeFailed();
            });
        });
    }

    private void openCamera() {
        if (camera != null) return;
        try {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("camera permission not granted");
            }
            if (Camera.getNumberOfCameras() == 0) throw new IllegalStateException("no camera on this device");
            camera = Camera.open();
            if (camera == null) throw new IllegalStateException("no back-facing camera");
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size best = null;
            long screen = (long) Math.max(ZXingLibrary.screenWidth, 1) * Math.max(ZXingLibrary.screenHeight, 1);
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                if (best == null || Math.abs((long) size.width * size.height - screen) < Math.abs((long) best.width * best.height - screen)) best = size;
            }
            if (best != null) parameters.setPreviewSize(best.width, best.height);
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
            startPreview();
        } catch (Exception e) {
            closeCamera();
            // Only a failure reaches cameraInitCallBack in this class; lib_zxing also calls it
            // with null once the camera has opened.
            if (cameraInitCallBack != null) cameraInitCallBack.callBack(e);
        }
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) return;
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            againSweepCode();
        } catch (Exception e) {
            closeCamera();
            if (cameraInitCallBack != null) cameraInitCallBack.callBack(e);
        }
    }

    private void closeCamera() {
        scanning = false;
        if (camera == null) return;
        camera.setOneShotPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) camera.stopPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (!scanning || data == null) return;
        scanning = false;
        Camera.Size size = cam.getParameters().getPreviewSize();
        decoder.execute(() -> {
            String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
            handler.post(() -> {
                if (camera == null || !isAdded()) return;
                if (text == null) {
                    againSweepCode();
                } else if (analyzeCallback != null) {
                    // A result here comes with no beep or vibration, unlike lib_zxing's fragment,
                    // which can beep and vibrate when a code is decoded.
                    analyzeCallback.onAnalyzeSuccess(frameBitmap(data, size), text);
                }
            });
        });
    }

    private static String decode(LuminanceSource source) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (Exception e) {
            // zxing's finder misses about one clean code picture in seventy; a saved picture holds nothing but the code
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            try {
                return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
            } catch (Exception pure) {
                return null;
            }
        }
    }

    private static Bitmap frameBitmap(byte[] nv21, Camera.Size size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, size.width, size.height, null).compressToJpeg(new Rect(0, 0, size.width, size.height), 80, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /** Loads the image scaled down to at most about 1024 pixels a side. */
    private static Bitmap loadBitmap(String path) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 1024) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decodeFile(path, options);
    }

    /** BitmapFactory.decodeFile read through a stream (the host JVM keeps FileDescriptor closed to the graphics shadows). */
    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
