package com.torsalin.chinabidding.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsalin.chinabidding.common.constant.Constants;

/**
 * SharedPreferences 存取工具，所有值存放在同一个文件（Constants.SP_USER_DATA，用户信息）中。
 * Keys are the "sp_..." strings of Constants; a missing key reads as "", false or the default.
 */
public class SPUtils {

    private static SharedPreferences getSp(Context context) {
        // The application context is used so an Activity passed in is not kept alive by the
        // preferences instance.
        return context.getApplicationContext().getSharedPreferences(Constants.SP_USER_DATA, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * 未保存时返回""，调用方可直接比较
     */
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }
}
