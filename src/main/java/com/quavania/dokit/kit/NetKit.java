/*
 * DoKit menu entry that gives its label and icon and, when tapped, starts the monitor's list
 * screen by a class-name string instead of a class reference.
 */
package com.quavania.dokit.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.torsalin.chinabidding.host_change.R;

/**
 * DoKit 工具：网络监控，打开抓取到的请求列表
 */
public class NetKit extends AbstractKit {
    /**
     * The list screen of the network monitor module, opened by name.
     */
    static final String MONITOR_ACTIVITY = "com.quavania.net_monitor.MonitorMainActivity";

    @Override
    public int getName() {
        return R.string.dk_menu_net_monitor;
    }

    @Override
    public int getIcon() {
        return R.mipmap.dk_icon_net_monitor;
    }

    @Override
    public void onClick(Context context) {
        // setClassName resolves against this app's package. If no activity with this name is
        // declared, startActivity throws ActivityNotFoundException at tap time.
        Intent intent = new Intent().setClassName(context, MONITOR_ACTIVITY);
        // Non-Activity contexts, such as the application, need a new task to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
