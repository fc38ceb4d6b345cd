/*
 * Sets the static instance in onCreate and registers lifecycle callbacks that keep activityStack
 * and currentActivity in step as activities are created, resumed and destroyed; the static getters
 * read that state. The user methods write or blank sp_user_* strings through SPUtils. isLogin
 * treats a non-empty sp_user_token as signed in, so after cleanLoginInfo it returns false.
 */
package com.torsalin.chinabidding.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import top.lanreno.wzm_sdk.application.WZM_Application;

/**
 * Application base: keeps the running activities and the current one, and the signed-in user's
 * data in SharedPreferences (the sp_user_* keys the screens read).
 */
public class BaseApplication extends WZM_Application {

    /**
     * Set in onCreate, so getContext returns null and isLegalApp returns false before that.
     */
    private static BaseApplication instance;

    /**
     * Activities not yet destroyed, oldest first.
     */
    private static final List<Activity> activityStack = new ArrayList<>();

    /**
     * The activity last created or resumed; the top of the stack once that one is destroyed.
     */
    private static Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are added when created, so the stack's order is their creation order.
                activityStack.add(activity);
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming an existing activity makes it current without reordering the stack.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStack.remove(activity);
                if (currentActivity == activity) {
                    // Falls back to the newest activity still alive, which need not be the one
                    // about to resume: if A and then B were created and B is destroyed, A becomes
                    // current until onActivityResumed sets it again.
                    currentActivity = activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
                }
            }
        });
    }

    public static BaseApplication getContext() {
        return instance;
    }

    /**
     * 当前显示的Activity, null when none is alive.
     */
    public static Activity getActivity() {
        return currentActivity;
    }

    /**
     * 是否为法人版（"SP_LEGAL"）
     */
    public static boolean isLegalApp() {
        // Checks instance first, so there is no preference read without a context.
        return instance != null && SPUtils.getBoolean(instance, "SP_LEGAL");
    }

    /**
     * 是否已登录：存有登录令牌
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(SPUtils.getString(this, "sp_user_token"));
    }

    /**
     * 保存登录返回的用户信息及令牌
     */
    public void saveLoginUserInfo(UserInfoBean info) {
        saveUserInfo(info);
        // Written through put after the other fields, so a null token keeps the stored one and
        // isLogin gives the same answer as before.
        put("sp_user_token", info.accessToken);
    }

    /**
     * 保存用户信息; fields the bean leaves null keep their stored value.
     */
    public void saveUserInfo(UserInfoBean info) {
        if (info == null) {
            return;
        }
        put("sp_user_id", info.userId);
        put("sp_user_real_name", info.realName);
        put("sp_user_idnumber", info.idNumber);
        put("sp_user_phone", info.telephoneNum);
        put("sp_user_email", info.email);
        put("sp_user_pincode", info.isHavePinCode);
        put("sp_user_headportraiturl", info.headPortraitUrl);
        put("sp_user_networkIdCard", info.networkIdCard);
        put("sp_user_termOfValidity", info.termOfValidity);
        put("sp_user_effectDate", info.effectDate);
        put("sp_user_uploadIdCard", info.uploadIdCard);
        put("sp_user_deviceName", info.deviceName);
        put("sp_user_faceIdentification", info.faceIdentification);
        put("sp_person_transaction_code", info.personalTransactionCode);
        put("sp_user_identityType", info.identityType);
        put("sp_user_areaCode", info.areaCode);
        put("sp_user_region_code", info.regionCode);
        put("sp_user_region_name", info.regionName);
        // These two keys end in a space, and cleanLoginInfo lists them with the same spelling, so
        // both methods touch the same entries.
        put("sp_user_roam_cert_open ", info.roamCertOpenStatus);
        put("sp_user_joinedOrg ", info.joinedOrg);
    }

    /**
     * 清除登录信息; the remembered phone and area, the agreement and the edition flags stay.
     */
    public void cleanLoginInfo() {
        String[] keys = {"sp_user_token", "sp_user_id", "sp_user_real_name", "sp_user_idnumber",
                "sp_user_phone", "sp_user_email", "sp_user_pincode", "sp_user_headportraiturl",
                "sp_user_networkIdCard", "sp_user_termOfValidity", "sp_user_effectDate",
                "sp_user_uploadIdCard", "sp_user_deviceName", "sp_user_faceIdentification",
                "sp_person_transaction_code", "sp_user_identityType", "sp_user_areaCode",
                "sp_user_region_code", "sp_user_region_name", "sp_user_roam_cert_open ",
                "sp_user_joinedOrg "};
        for (String key : keys) {
            // Each key is overwritten with an empty string rather than removed; sp_user_token is
            // among them, which makes isLogin false.
            SPUtils.putString(this, key, "");
        }
        // The join flag is a boolean entry, so it is reset separately from the string keys.
        SPUtils.putBoolean(this, "sp_user_join_unit", false);
    }

    private void put(String key, String value) {
        // Skipping null is what lets a partial bean update only its own fields; an empty string,
        // by contrast, does overwrite the stored value.
        if (value != null) {
            SPUtils.putString(this, key, value);
        }
    }
}
