/*
 * Binds the admin-application screen's organisation name, applicant name, input field and
 * certificate image, and sends debounced taps on the certificate image and two further views to
 * the activity's onClick(View). The two extra views have no activity field, so onClick must
 * identify all three by the view it receives. unbind() nulls the four activity fields, removes the
 * three listeners and drops the view references; a second call throws because target is already
 * null.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyAdminActivity_ViewBinding implements Unbinder {
    private ApplyAdminActivity target;
    /**
     * These fields keep the clicked views so unbind() can remove their listeners.
     */
    private View secondClickView;
    private View certificateView;

    public ApplyAdminActivity_ViewBinding(final ApplyAdminActivity target, View source) {
        this.target = target;
        target.tvOrgName = Utils.f(source, 2131298284, "field 'tvOrgName'", TextView.class);
        target.tv_apply_name = Utils.f(source, 2131298115, "field 'tv_apply_name'", TextView.class);
        target.edit = Utils.f(source, 2131296784, "field 'edit'", EditText.class);
        // The certificate image is both stored on the activity and given a listener, so taps reach
        // onClick with this same view.
        View certificate = Utils.findRequiredView(source, 2131296973, "field 'img_addCertificate' and method 'onClick'");
        target.img_addCertificate = Utils.c(certificate, 2131296973, "field 'img_addCertificate'", ImageView.class);
        this.certificateView = certificate;
        certificate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The first of two views bound only for clicks; its reference lives only in
        // firstClickView.
        View first = Utils.findRequiredView(source, 2131296815, "method 'onClick'");
        this.firstClickView = first;
        first.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View second = Utils.findRequiredView(source, 2131296477, "method 'onClick'");
        this.secondClickView = second;
        second.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    /**
     * Declared below the constructor, but that does not matter: it is null before the constructor
     * body assigns it.
     */
    private View firstClickView;

    @Override
    public void unbind() {
        ApplyAdminActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the other fields so that a repeated call fails fast.
        this.target = null;
        target.tvOrgName = null;
        target.tv_apply_name = null;
        target.edit = null;
        target.img_addCertificate = null;
        this.certificateView.setOnClickListener(null);
        this.certificateView = null;
        this.firstClickView.setOnClickListener(null);
        this.firstClickView = null;
        this.secondClickView.setOnClickListener(null);
        this.secondClickView = null;
    }
}
