/*
 * Sets up the DoKit debug panel: initDokit writes the current HostConfig base, ext and license
 * hosts into SharedPreferences under URL_BASE, BASE_URL_EXT and BASE_URL_LICENSE. It then
 * initializes HostConfig and the network monitor, and builds DoKit with three custom kits and
 * uploading disabled. hide and show toggle the panel afterwards.
 */
package com.quavania.dokit;

import android.app.Application;

import com.torsalin.chinabidding.common.util.SPUtils;
import com.didichuxing.doraemonkit.DoKit;
import com.quavania.dokit.callback.ResetHostCallback;
import com.quavania.dokit.config.HostConfig;
import com.quavania.dokit.kit.HostKit;
import com.quavania.dokit.kit.NetKit;
import com.quavania.dokit.kit.WxMiniResultKit;
import com.quavania.net_monitor.ZZHLMonitor;

import java.util.ArrayList;
import java.util.List;

public class ZZHLDokit {
    /**
     * Set by the host app; DokitHostActivity calls resetHttpClient on it after a host switch, and
     * skips the call while it is null.
     */
    public static ResetHostCallback resetHostCallback;

    public static void initDokit(Application application, String productId) {
        SPUtils.getString(application, "URL_BASE");
        SPUtils.getString(application, "BASE_URL_EXT");
        SPUtils.getString(application, "BASE_URL_LICENSE");
        SPUtils.putString(application, "URL_BASE", HostConfig.getHost());
        SPUtils.putString(application, "BASE_URL_EXT", HostConfig.getExt());
        SPUtils.putString(application, "BASE_URL_LICENSE", HostConfig.getLicense());
        HostConfig.init(application);
        ZZHLMonitor.Companion.init(application);
        List kitList = new ArrayList<>();
        kitList.add(new HostKit());
        kitList.add(new NetKit());
        kitList.add(new WxMiniResultKit());
        new DoKit.Builder(application)
                .productId(productId)
                .disableUpload()
                .customKits(kitList).build();
    }

    public static void hide() {
        DoKit.hide();
    }

    public static void show() {
        DoKit.show();
    }

}
