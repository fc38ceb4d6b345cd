/*
 * Copies text to the system clipboard through the application context.
 */
package com.torsalin.chinabidding.app.tencentx5;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.torsalin.chinabidding.common.base.BaseApplication;

/**
 * 网页相关的小工具
 */
public class WebTools {

    /**
     * 复制文本到剪贴板；null按""处理
     */
    public static void copy(String text) {
        Context context = BaseApplication.getContext();
        // Without an application context there is no clipboard to reach, so the call does nothing.
        if (context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The clip label is fixed; only the text matters.
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }
}
