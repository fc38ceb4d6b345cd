/*
 * Binds the certificate-password screen's button, forgot-password text, title, tips image and
 * security-code view, and attaches debounced listeners to three of them. unbind() nulls target
 * first, then the activity's five fields, then removes the three listeners, so a second call
 * throws IllegalStateException.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.SecurityCodeView;

/**
 * Binds CertPasswordActivity's views. Three of them route to onClick(v), which tells them
 * apart by the view it receives.
 */
public class CertPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind(); a null here means the bindings were already cleared.
     */
    private CertPasswordActivity target;
    private View btnView;
    private View forgetPasswordView;
    private View tipsView;

    public CertPasswordActivity_ViewBinding(final CertPasswordActivity target, View source) {
        this.target = target;
        // btn is stored on the activity and is also the view passed to onClick when tapped.
        View button = Utils.findRequiredView(source, 2131296433, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.c(button, 2131296433, "field 'btn'", Button.class);
        this.btnView = button;
        // Debounced, so a double tap on the button calls onClick once.
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View forgetPassword = Utils.findRequiredView(source, 2131296894, "field 'forgetPassword' and method 'onViewClicked'");
        target.forgetPassword = Utils.c(forgetPassword, 2131296894, "field 'forgetPassword'", TextView.class);
        this.forgetPasswordView = forgetPassword;
        forgetPassword.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title's id comes from the imported R class rather than a literal, and it is bound
        // with no listener.
        target.title = Utils.f(source, R.id.title, "field 'title'", TextView.class);
        View tips = Utils.findRequiredView(source, 2131298372, "field 'mTvTips' and method 'onViewClicked'");
        target.mTvTips = Utils.c(tips, 2131298372, "field 'mTvTips'", ImageView.class);
        this.tipsView = tips;
        tips.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // editSecurityCode is bound last; if any earlier lookup throws, it stays unset.
        target.editSecurityCode = Utils.f(source, 2131296796, "field 'editSecurityCode'", SecurityCodeView.class);
    }

    @Override
    public void unbind() {
        CertPasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes the guard above reject repeat calls.
        this.target = null;
        target.btn = null;
        target.forgetPassword = null;
        target.title = null;
        target.mTvTips = null;
        target.editSecurityCode = null;
        // Each listener is detached before its view reference is dropped, so no tap reaches the
        // unbound activity.
        this.btnView.setOnClickListener(null);
        this.btnView = null;
        this.forgetPasswordView.setOnClickListener(null);
        this.forgetPasswordView = null;
        this.tipsView.setOnClickListener(null);
        this.tipsView = null;
    }
}
