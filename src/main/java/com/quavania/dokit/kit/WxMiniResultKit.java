/*
 * DoKit menu entry that opens the editing screen for the mini program test result. The target
 * class is named as a string, so this module does not link against it.
 */
package com.quavania.dokit.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.torsalin.chinabidding.host_change.R;

/**
 * DoKit 工具：编辑测试用的微信小程序返回结果（code、msg）
 */
public class WxMiniResultKit extends AbstractKit {
    /**
     * The app's editing screen, opened by name: this module does not depend on the app module.
     */
    static final String RESULT_ACTIVITY = "com.torsalin.chinabidding.view.activity.WXMiniResultActivity";

    @Override
    public int getName() {
        return R.string.dk_menu_wx_mini_result;
    }

    @Override
    public int getIcon() {
        return R.mipmap.dk_icon_wx_mini_result;
    }

    @Override
    public void onClick(Context context) {
        // The string must match the activity's real class name and its manifest entry. A rename
        // there only shows up at tap time, as ActivityNotFoundException.
        Intent intent = new Intent().setClassName(context, RESULT_ACTIVITY);
        // Same rule as the other kits: a new task is needed when the context is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
