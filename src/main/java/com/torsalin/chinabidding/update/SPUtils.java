/*
 * Static string storage for the update module in its own private preferences file "sp_update".
 * Every call looks up the file through the application context, and writes are committed with
 * apply().
 */
package com.torsalin.chinabidding.update;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具 of the update module, kept in its own file.
 */
public class SPUtils {

    private static final String FILE_NAME = "sp_update";

    private static SharedPreferences getSp(Context context) {
        // The application context is used whichever context the caller passes, so dialogs and
        // activities all reach the same file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes them to disk later.
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * 未保存时返回""
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }
}
