/*
 * Stores five views from the uni-app launch layout in UniAppActivity's fields: logo, dot loading
 * indicator, app name, progress text and rotating image. unbind clears them; there are no click
 * listeners.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.DotLoadingView;
import com.luck.picture.lib.R;

public class UniAppActivity_ViewBinding implements Unbinder {
    private UniAppActivity target;

    /**
     * Each lookup throws IllegalStateException on a missing id or wrong view type, so the
     * activity's fields are all set or construction fails.
     */
    public UniAppActivity_ViewBinding(UniAppActivity uniAppActivity, View view) {
        this.target = uniAppActivity;
        uniAppActivity.ivLogo = Utils.findRequiredViewAsType(view, 2131297106, "field 'ivLogo'", ImageView.class);
        // This id is resolved through the imported library R class, and the view must be the app's
        // DotLoadingView.
        uniAppActivity.dotLoadingView = Utils.findRequiredViewAsType(view, R.id.iv_dot, "field 'dotLoadingView'", DotLoadingView.class);
        uniAppActivity.appName = Utils.findRequiredViewAsType(view, 2131296363, "field 'appName'", TextView.class);
        uniAppActivity.tvProgress = Utils.findRequiredViewAsType(view, 2131298313, "field 'tvProgress'", TextView.class);
        uniAppActivity.ivRotate = Utils.findRequiredViewAsType(view, 2131297128, "field 'ivRotate'", ImageView.class);
    }

    /**
     * Nulls all five fields; after the first call target is null and a second call throws.
     */
    @Override
    public void unbind() {
        UniAppActivity uniAppActivity = this.target;
        if (uniAppActivity != null) {
            this.target = null;
            uniAppActivity.ivLogo = null;
            uniAppActivity.dotLoadingView = null;
            uniAppActivity.appName = null;
            uniAppActivity.tvProgress = null;
            uniAppActivity.ivRotate = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
