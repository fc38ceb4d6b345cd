package top.lanreno.wzm_sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：颜色、透明、图标深浅
 */
public class StatusBarUtil {

    /**
     * Height of the system status bar in pixels; 24dp when the system does not report one.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
        if (height <= 0) {
            height = (int) Math.ceil(24 * context.getResources().getDisplayMetrics().density);
        }
        return height;
    }

    /**
     * Transparent status bar with the content laid out beneath it.
     *
     * @param darkFont true for dark icons and text on the bar (for light pages)
     */
    public static void initStatusBar(Activity activity, boolean darkFont) {
        initStatusBar(activity, true, darkFont, true);
    }

    /**
     * @param transparent  true makes the bar itself transparent
     * @param darkFont     true for dark icons and text on the bar, false for light ones
     * @param layoutBehind true lays the content out beneath the bar, so the page pads its own top
     */
    public static void initStatusBar(Activity activity, boolean transparent, boolean darkFont, boolean layoutBehind) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (transparent) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setUiFlags(window, layoutBehind, darkFont);
    }

    /**
     * Solid bar in the given colour, content below it.
     *
     * @param darkFont true for dark icons and text on the bar, false for light ones
     */
    public static void setStatusBarColor(Activity activity, int color, boolean darkFont) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setUiFlags(window, false, darkFont);
    }

    /**
     * Transparent bar with the content beneath it; the icon colour is left as it is.
     */
    public static void setTranslucentStatus(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static void setUiFlags(Window window, boolean layoutBehind, boolean darkFont) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (layoutBehind) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        // Dark status-bar icons exist from Android 6.0 on; older systems keep light ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }
}
