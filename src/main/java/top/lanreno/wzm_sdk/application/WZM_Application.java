/*
 * Application subclass that calls L.setTAG with "WZM" on creation, after super.onCreate.
 */
package top.lanreno.wzm_sdk.application;

import android.app.Application;

import top.lanreno.wzm_sdk.tools.L;

public class WZM_Application extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        L.setTAG("WZM");
    }
}
