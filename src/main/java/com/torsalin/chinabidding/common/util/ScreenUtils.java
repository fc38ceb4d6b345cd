/*
 * Converts dp to pixels and reports either the full physical screen width or the width available
 * to the app.
 */
package com.torsalin.chinabidding.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest by adding 0.5 before truncating; e.g. 10dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 屏幕宽度（px），整个屏幕的物理宽度
     */
    public static int getWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return getAppScreenWidth(context);
        }
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics includes the system bars, so this width can exceed getAppScreenWidth.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 应用可用区域宽度（px），分屏或多窗口时小于屏幕宽度
     */
    public static int getAppScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
