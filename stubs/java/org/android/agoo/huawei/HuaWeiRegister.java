// Stand-in for the Umeng/Agoo Huawei push channel (closed vendor SDK): without Huawei Mobile Services there
// is no channel to register, so it only logs.
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Application application) {
        Log.i("HuaWeiRegister", "Huawei push channel not available");
    }
}
