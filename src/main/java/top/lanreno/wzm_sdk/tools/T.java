package top.lanreno.wzm_sdk.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 吐司工具：短时提示，新提示替换仍在显示的旧提示
 */
public class T {

    private static Context sContext;
    private static Toast sToast;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run once, usually from the Application, before the context-free overloads can show
     * anything; the application context is kept so no Activity is leaked.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Empty messages are skipped; before init nothing is shown.
     */
    public static void s(String msg) {
        show(sContext, msg);
    }

    public static void s(int resId) {
        if (sContext != null) {
            show(sContext, sContext.getString(resId));
        }
    }

    public static void s(Context context, String msg) {
        show(context != null ? context.getApplicationContext() : sContext, msg);
    }

    private static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Toasts must be made on the main thread; calls from worker threads are posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(context, msg);
        } else {
            sHandler.post(() -> showNow(context, msg));
        }
    }

    private static void showNow(Context context, String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
