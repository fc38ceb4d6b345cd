/*
 * Static helpers that set up an Activity window's status bar: its height in pixels, a transparent
 * bar with the content laid out beneath it, a solid bar colour from a resource, and dark or light
 * icons. transparencyBar and setLightStatusBar both write the decor view's system UI flags.
 * setLightStatusBar reads the current flags, changes only the light-bar bit and adds the
 * layout-fullscreen pair again when asked, so it can follow transparencyBar without undoing it.
 */
package com.torsalin.chinabidding.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏设置
 */
public class StatusBarUtil {

    /**
     * 状态栏高度（px），取不到时按24dp计
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimension by name; 0 means no such resource was found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        // Fallback of 24dp rounded to the nearest pixel, e.g. density 3 gives 72 + 0.5 → 72.
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下面（全屏模式）
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared and the draws-background flag added, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This replaces every flag on the decor view, so a light-status-bar bit set earlier is
        // lost; call setLightStatusBar after this.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorRes 颜色资源id
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * 状态栏文字颜色
     *
     * @param dark         true为深色文字（浅色背景用）
     * @param isFullScreen 是否为透明全屏模式，是则保留内容延伸到状态栏下的标志
     */
    public static void setLightStatusBar(Activity activity, boolean dark, boolean isFullScreen) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clears only this bit and leaves the other flags as they were read.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (isFullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
