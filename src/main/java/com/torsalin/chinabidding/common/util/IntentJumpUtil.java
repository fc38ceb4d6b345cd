/*
 * Builds navigation requests on top of JumpUtil. Arguments are packed into a Bundle, and the
 * screen is then started either by class through the inherited startActivity helpers or by route
 * through ARouter. One lazily created instance is shared through getInstance. Several methods pick
 * between two targets by a flag or an optional path before navigating.
 */
package com.torsalin.chinabidding.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.base.BaseApplication;
import com.torsalin.chinabidding.common.mvp.view.PreviewPhotoVideo;
import com.torsalin.chinabidding.common.mvp.view.PublicWebActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class IntentJumpUtil extends JumpUtil {

    private static IntentJumpUtil jump;

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static IntentJumpUtil getInstance() {
        if (jump == null) {
            synchronized (IntentJumpUtil.class) {
                if (jump == null) {
                    jump = new IntentJumpUtil();
                }
            }
        }
        return jump;
    }//getInstance

    /**
     * The int overload stores the title under web_title_int and the String overload under title,
     * so the two fill different keys; both reach the three-argument startActivity, which adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public void startWebActivity(Context context, String url, int title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("web_title_int", title);
        startActivity(context, PublicWebActivity.class, bundle);
    }//startWebActivity

    public void startWebActivity(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        startActivity(context, PublicWebActivity.class, bundle);
    }//startWebActivity

    public void backToHomePage(Context context) {
        // The home route depends on BaseApplication.isLegalApp(); context is not used.
        if (BaseApplication.isLegalApp()) {
            ARouter.getInstance()
                    .build("/zzhl/ZZLMainActivity")
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/zzhl/TabActivity")
                    .navigation();
        }
    }

    public void startPreviewPhoto(Activity activity, LocalMedia localMedia, int requestCode) {
        Bundle bundle = new Bundle();
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(localMedia);
        bundle.putSerializable("bundle_object", list);
        // requestCode 0 means a plain preview with bundle_preview_show_delete set to true; any
        // other code starts for a result and leaves that flag unset.
        if (requestCode == 0) {
            bundle.putBoolean("bundle_preview_show_delete", true);
            startActivity(activity, PreviewPhotoVideo.class, bundle);
        } else {
            startActivityForResult(activity, PreviewPhotoVideo.class, bundle, requestCode);
        }
    }

    public void startModelSupportActivity(Context context, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_model_type", type);
        ARouter.getInstance()
                .build("/zzhl/ModelSupportActivity")
                .with(bundle)
                .navigation();
    }

    public void router(String path1, String path2, String path3, Bundle bundle) {
        String rPath = path1;
        // path2 is chosen only when path3 is non-empty, else path1; path3 itself is never
        // navigated to. For example, router("/a", "/b", "", b) goes to /a.
        if (path3 != null && !path3.isEmpty()) {
            rPath = path2;
        }
        ARouter.getInstance().build(rPath).with(bundle).navigation();
    }

    public void intent(Context context, Class<?> class1, Class<?> class2, String path, Bundle bundle) {
        Class ctx = class1;
        // Makes the same choice by class, where a non-empty path picks class2; unlike JumpUtil's
        // bundle overload, no intent flags are set here.
        if (path != null && !path.isEmpty()) {
            ctx = class2;
        }
        Intent intent = new Intent(context, ctx);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
