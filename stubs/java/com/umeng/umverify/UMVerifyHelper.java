// Stand-in for the Umeng one-click login SDK's UMVerifyHelper (closed vendor SDK). The carrier gateway that
// issues the token is not reachable here. The environment check looks at the phone: with a SIM card and a known
// carrier it answers 600024 (one-click login available); the token request, and the check otherwise, answer a
// failure through the listener (on the main thread): 600007 without a SIM card, 600009 when the carrier is unknown,
// otherwise 600015 (no answer from the gateway). The auth page is never shown; login goes by SMS code.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UMVerifyHelper {
    private static volatile UMVerifyHelper instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, UMAuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private final List<UMAuthRegisterXmlConfig> registerXmls = new ArrayList<>();
    private UMTokenResultListener tokenListener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMAuthUIConfig uiConfig;
    private boolean loggerEnable;
    private String authSDKInfo;

    private UMVerifyHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            synchronized (UMVerifyHelper.class) {
                if (instance == null) instance = new UMVerifyHelper(context);
            }
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    public void setAuthSDKInfo(String secretInfo) {
        authSDKInfo = secretInfo;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        tokenListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void addAuthRegistViewConfig(String viewId, UMAuthRegisterViewConfig config) {
        registerViews.put(viewId, config);
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        registerXmls.add(config);
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
        registerXmls.clear();
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config;
    }

    /** @param type 1 for number verification, 2 for one-click login */
    public void checkEnvAvailable(int type) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY || TextUtils.isEmpty(tm.getSimOperator())) {
            fail();
            return;
        }
        main.post(() -> {
            if (tokenListener != null) tokenListener.onTokenSuccess("{\"code\":\"600024\",\"msg\":\"终端环境检查成功\"}");
        });
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    /** The auth page is never shown, so there is no loading state to hide. */
    public void hideLoginLoading() {
    }

    /** The auth page is never shown, so there is nothing to close. */
    public void quitLoginPage() {
    }

    private void fail() {
        String code, msg;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            code = "600007";
            msg = "未检测到sim卡";
        } else if (TextUtils.isEmpty(tm.getSimOperator())) {
            code = "600009";
            msg = "无法判断运营商";
        } else {
            code = "600015";
            msg = "接口超时";
        }
        if (loggerEnable) Log.w("UMVerifyHelper", code + " " + msg);
        String ret;
        try {
            ret = new JSONObject().put("code", code).put("msg", msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> {
            if (tokenListener != null) tokenListener.onTokenFailed(ret);
        });
    }
}
