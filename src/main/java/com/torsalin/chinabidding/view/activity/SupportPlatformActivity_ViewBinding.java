/*
 * Looks up three views in the support-platform layout by id and stores them in
 * SupportPlatformActivity's fields, with unbind clearing them; there are no click handlers.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SupportPlatformActivity_ViewBinding implements Unbinder {
    private SupportPlatformActivity target;

    /**
     * Each lookup throws IllegalStateException if its id is missing or the view has another type.
     */
    public SupportPlatformActivity_ViewBinding(SupportPlatformActivity supportPlatformActivity, View view) {
        this.target = supportPlatformActivity;
        supportPlatformActivity.mTvCaName = Utils.findRequiredViewAsType(view, 2131298140, "field 'mTvCaName'", TextView.class);
        supportPlatformActivity.mTvData = Utils.findRequiredViewAsType(view, 2131298176, "field 'mTvData'", TextView.class);
        supportPlatformActivity.mImgCa = Utils.findRequiredViewAsType(view, 2131296977, "field 'mImgCa'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second call finds target null and throws, so callers must unbind exactly once.
        SupportPlatformActivity supportPlatformActivity = this.target;
        if (supportPlatformActivity != null) {
            this.target = null;
            supportPlatformActivity.mTvCaName = null;
            supportPlatformActivity.mTvData = null;
            supportPlatformActivity.mImgCa = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
