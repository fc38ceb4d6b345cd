// Stand-in for the DCloud uni-app SDK's RuningAcitvityUtil (closed vendor SDK): the name of the process this
// code runs in (the mini-program engine runs in a ":unimp" process).
package io.dcloud.common.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class RuningAcitvityUtil {

    public static String getAppName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid() && info.processName != null) return info.processName;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Application.getProcessName() != null) {
            return Application.getProcessName();
        }
        return context.getPackageName();
    }
}
