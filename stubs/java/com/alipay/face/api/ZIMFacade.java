// Stand-in for Aliyun's real-person face SDK ZIMFacade (closed vendor SDK). The liveness engine is not here,
// so verify answers 1001 (the engine could not start) on the main thread, which the app shows as an
// initialisation failure. getMetaInfos describes the device for the server's verification request.
package com.alipay.face.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class ZIMFacade {
    /** The face engine could not be started on this device. */
    public static final int CODE_INIT_FAILED = 1001;
    private static Context appContext;
    private final Context context;

    ZIMFacade(Context context) {
        this.context = context;
    }

    public static void install(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            meta.put("deviceType", "android")
                    .put("appName", context.getPackageName())
                    .put("appVersion", info.versionName)
                    .put("deviceModel", Build.MODEL)
                    .put("osVersion", Build.VERSION.RELEASE);
        } catch (Exception ignored) {
            // a partial description is still sent
        }
        return meta.toString();
    }

    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = CODE_INIT_FAILED;
        response.reason = "face engine not available";
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }
}
