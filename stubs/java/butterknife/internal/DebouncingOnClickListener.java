// Stand-in for ButterKnife's runtime (com.jakewharton:butterknife): a click listener that drops a click arriving
// while an earlier one (on any bound view) is still being handled; one flag shared by all instances, set back
// on the main thread after the current frame.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static final Object TOKEN = new Object();
    private static final Runnable ENABLE_AGAIN = () -> enabled = true;
    private static Handler sMain;
    static boolean enabled = true;

    @Override
    public final void onClick(View v) {
        Looper looper = Looper.getMainLooper();
        if (sMain == null || sMain.getLooper() != looper) {
            sMain = new Handler(looper);
        }
        // A re-enable lost with a cleared main queue (as between Robolectric tests) does not block clicks for good.
        if (enabled || !sMain.hasMessages(0, TOKEN)) {
            enabled = false;
            sMain.postAtTime(ENABLE_AGAIN, TOKEN, SystemClock.uptimeMillis());
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
