/*
 * Assorted helpers: a per-device PIN, opening the customer-service screen after a permission
 * request, dp/px conversion, an input filter that blocks spaces and caps the length, PNG encoding
 * of a bitmap, and reading the app's version name. startCustomService hands off to
 * openCustomService from the permission callback.
 */
package com.torsalin.chinabidding.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.widget.EditText;

import com.torsalin.chinabidding.common.util.permissionutils.PermissionListener;
import com.torsalin.chinabidding.common.util.permissionutils.XPermission;

import java.io.ByteArrayOutputStream;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 在线客服页面（app模块的 view.activity.HollyContactActivity），按类名启动以免common依赖app
     */
    private static final String CUSTOM_SERVICE_ACTIVITY = "com.torsalin.chinabidding.view.activity.HollyContactActivity";

    /**
     * 本机证书库的PIN：设备标识的MD5，同一设备上每次相同，不需要保存
     */
    public static String getMD5PinCode(Context context) {
        return MD5Utils.md5(DeviceIdUtil.getDeviceId(context));
    }

    /**
     * 打开在线客服。先按客服场景说明申请相机、存储、麦克风权限，拒绝时也可进入（只是无法发图片和语音）。
     */
    public static void startCustomService(Activity activity) {
        // A finishing Activity gets no permission dialog and starts no screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new XPermission(activity)
                .isCustomerService(true)
                .permissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .request(new PermissionListener() {
                    // Both callbacks open the screen, so the outcome of the request decides only
                    // what the service page can do, not whether it opens.
                    @Override
                    public void onSucceed() {
                        openCustomService(activity);
                    }

                    @Override
                    public void onFiled() {
                        openCustomService(activity);
                    }
                });
    }

    private static void openCustomService(Activity activity) {
        Intent intent = new Intent();
        // The target is resolved by class name only when the Activity is started; if the installed
        // app has no such class, startActivity throws ActivityNotFoundException.
        intent.setClassName(activity, CUSTOM_SERVICE_ACTIVITY);
        activity.startActivity(intent);
    }

    /**
     * px转dp
     */
    public static int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds half up for positive values: 100px at density 3 gives 33.33 + 0.5 →
        // 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // E.g. 16dp at density 2.75 gives 44 + 0.5 → 44.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 禁止输入空格并限制最大长度
     */
    public static void setEditTextInputSpace(EditText editText, int maxLength) {
        InputFilter noSpace = (source, start, end, dest, dstart, dend) -> {
            // A typed space is dropped; other input, including pasted text, is kept as is.
            if (" ".contentEquals(source)) {
                return "";
            }
            return null;
        };
        // setFilters replaces any filters the layout set, including a maxLength, so maxLength here
        // is the only length limit.
        editText.setFilters(new InputFilter[]{noSpace, new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Bitmap转PNG字节（保留透明背景）
     */
    public static byte[] bitmapToMemoryBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality argument of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * 当前版本名，如"3.7.8"；取不到时返回""
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
