/*
 * DoKit menu entry that supplies its label and icon resources and opens the environment-switch
 * screen when tapped.
 */
package com.quavania.dokit.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.quavania.dokit.activity.DokitHostActivity;
import com.torsalin.chinabidding.host_change.R;

/**
 * DoKit 工具：切换服务器环境
 */
public class HostKit extends AbstractKit {

    @Override
    public int getName() {
        return R.string.dk_menu_host;
    }

    @Override
    public int getIcon() {
        return R.mipmap.dk_icon_host;
    }

    @Override
    public void onClick(Context context) {
        Intent intent = new Intent(context, DokitHostActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. From an
        // Activity, the screen joins the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
