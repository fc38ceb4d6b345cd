/*
 * Binds the version-switch screen: a banner, an indicator row, two text views, a title bar and two
 * image buttons are looked up by id and stored in SwitchVersionActivity, and the two buttons also
 * forward clicks to the activity's onClick. Ids come from numeric literals and from two imported
 * library R classes, and every one must exist in the inflated layout. unbind clears the seven
 * fields and detaches both listeners, with target showing whether it has already run.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
import com.youth.banner.Banner;

import io.dcloud.base.R;

/**
 * Keeps the two button views so their listeners can be removed even after the activity's fields
 * are cleared.
 */
public class SwitchVersionActivity_ViewBinding implements Unbinder {
    private SwitchVersionActivity target;
    private View btnConfirmView;
    private View btnBackView;

    /**
     * Any missing or mistyped view stops the constructor with IllegalStateException, naming the
     * field in the message.
     */
    public SwitchVersionActivity_ViewBinding(SwitchVersionActivity switchVersionActivity, View view) {
        this.target = switchVersionActivity;
        switchVersionActivity.banner = Utils.findRequiredViewAsType(view, 2131296396, "field 'banner'", Banner.class);
        switchVersionActivity.llPoints = Utils.findRequiredViewAsType(view, 2131297307, "field 'llPoints'", LinearLayout.class);
        // The id is taken from the imported R class; the view must be the app's
        // MediumBoldTextView.
        switchVersionActivity.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", MediumBoldTextView.class);
        switchVersionActivity.tvMessage = Utils.findRequiredViewAsType(view, 2131298258, "field 'tvMessage'", MediumBoldTextView.class);
        // Found once and reused: castView stores it in btnConfirm and the same view then gets the
        // listener.
        View btnConfirmView = Utils.findRequiredView(view, 2131296478, "field 'btnConfirm' and method 'onViewClicked'");
        switchVersionActivity.btnConfirm = Utils.castView(btnConfirmView, 2131296478, "field 'btnConfirm'", ImageView.class);
        this.btnConfirmView = btnConfirmView;
        // Both buttons call the shared onClick, which must tell them apart by the clicked
        // view.
        btnConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                switchVersionActivity.onClick(v);
            }
        });
        // This id is resolved through a second library's R class, written out fully because
        // another R is already imported.
        View btnBackView = Utils.findRequiredView(view, com.taobao.weex.R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        switchVersionActivity.btnBack = Utils.castView(btnBackView, com.taobao.weex.R.id.btn_back, "field 'btnBack'", ImageView.class);
        this.btnBackView = btnBackView;
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                switchVersionActivity.onClick(v);
            }
        });
        // The title bar only needs a field, so it has no listener to remove later.
        switchVersionActivity.titleBar = Utils.findRequiredViewAsType(view, 2131297993, "field 'titleBar'", RelativeLayout.class);
    }

    /**
     * Fields are nulled first, then both listeners are detached so the anonymous classes stop
     * holding the activity.
     */
    @Override
    public void unbind() {
        SwitchVersionActivity switchVersionActivity = this.target;
        if (switchVersionActivity != null) {
            this.target = null;
            switchVersionActivity.banner = null;
            switchVersionActivity.llPoints = null;
            switchVersionActivity.tvName = null;
            switchVersionActivity.tvMessage = null;
            switchVersionActivity.btnConfirm = null;
            switchVersionActivity.btnBack = null;
            switchVersionActivity.titleBar = null;
            // setOnClickListener(null) drops the listener that captured switchVersionActivity.
            this.btnConfirmView.setOnClickListener(null);
            this.btnConfirmView = null;
            this.btnBackView.setOnClickListener(null);
            this.btnBackView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
