/*
 * Binds the phone-binding screen's title bar, new-phone and code inputs, code and submit text
 * views and area-code text, and attaches debounced listeners to three views. unbind() must run
 * only once: it nulls target first, then clears the six activity fields, detaches the three
 * listeners and drops those view references.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.common.widget.ClearEditText;

/**
 * Binds BindPhoneActivity's views. Three views share onClick(v), which must tell them apart
 * by the view it receives.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;
    /**
     * clickView has no activity field, so this binding holds its only reference.
     */
    private View clickView;
    private View codeView;
    private View submitView;

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;
        target.mTitleBar = Utils.f(source, 2131297376, "field 'mTitleBar'", TitleBar.class);
        target.mEdNewPhone = Utils.f(source, 2131296783, "field 'mEdNewPhone'", ClearEditText.class);
        target.mEdCode = Utils.f(source, 2131296781, "field 'mEdCode'", EditText.class);
        // The code text view is stored on the activity and also forwards taps, which lets the
        // activity both update it and react to it.
        View code = Utils.findRequiredView(source, 2131298158, "field 'mTvCode' and method 'onViewClicked'");
        target.mTvCode = Utils.c(code, 2131298158, "field 'mTvCode'", TextView.class);
        this.codeView = code;
        code.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View submit = Utils.findRequiredView(source, 2131298360, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.c(submit, 2131298360, "field 'mTvSubmit'", TextView.class);
        this.submitView = submit;
        submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvAreaCode is bound after the two listeners, so if either earlier lookup throws, this
        // field stays unset.
        target.tvAreaCode = Utils.f(source, 2131298119, "field 'tvAreaCode'", TextView.class);
        // The area-code tap target is found only to attach its listener.
        View click = Utils.findRequiredView(source, 2131297235, "method 'onViewClicked'");
        this.clickView = click;
        click.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before anything else, so a second unbind() throws at the check.
        this.target = null;
        target.mTitleBar = null;
        target.mEdNewPhone = null;
        target.mEdCode = null;
        target.mTvCode = null;
        target.mTvSubmit = null;
        target.tvAreaCode = null;
        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the activity.
        this.codeView.setOnClickListener(null);
        this.codeView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
