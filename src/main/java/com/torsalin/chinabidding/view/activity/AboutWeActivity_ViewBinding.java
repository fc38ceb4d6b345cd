/*
 * Binds the about screen's version, agreement and privacy text views and one further image view,
 * sending debounced taps on all four to the activity's onClick(View). The binding keeps the
 * activity in target so that unbind() can null the activity's fields and detach the listeners.
 * After unbind() has run once, target is null and a second call throws IllegalStateException.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder directly rather than extending a base binding, so it owns all clean-up in
 * unbind().
 */
public class AboutWeActivity_ViewBinding implements Unbinder {
    private AboutWeActivity target;
    private View agreementView;
    private View privacyView;
    private View versionView;

    /**
     * Assigns the target before the lookups, so target is set even if a later findRequiredView
     * throws partway through.
     */
    public AboutWeActivity_ViewBinding(final AboutWeActivity target, View source) {
        this.target = target;
        View version = Utils.findRequiredView(source, 2131298406, "field 'tvVersion' and method 'onClick'");
        target.tvVersion = Utils.c(version, 2131298406, "field 'tvVersion'", TextView.class);
        this.versionView = version;
        version.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View agreement = Utils.findRequiredView(source, 2131298104, "field 'tvAgreement' and method 'onClick'");
        target.tvAgreement = Utils.c(agreement, 2131298104, "field 'tvAgreement'", TextView.class);
        this.agreementView = agreement;
        agreement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View privacy = Utils.findRequiredView(source, 2131298311, "field 'tvPrivacy' and method 'onClick'");
        target.tvPrivacy = Utils.c(privacy, 2131298311, "field 'tvPrivacy'", TextView.class);
        this.privacyView = privacy;
        privacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This view gets no activity field; onClick recognises it only by the view passed in.
        View first = Utils.findRequiredView(source, 2131296969, "method 'onClick' and method 'onImgLongClicked'");
        this.firstClickView = first;
        first.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The long press on this view is handled by the listener the activity sets in initView.
    }
    /**
     * Its position below the constructor makes no difference: a field without an initializer is
     * already null when the constructor body runs.
     */
    private View firstClickView;

    @Override
    public void unbind() {
        // Reading into a local lets the fields be cleared after target is set to null.
        AboutWeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind() fail the null check above instead of
        // running again.
        this.target = null;
        target.tvVersion = null;
        target.tvAgreement = null;
        target.tvPrivacy = null;
        this.versionView.setOnClickListener(null);
        this.versionView = null;
        this.agreementView.setOnClickListener(null);
        this.agreementView = null;
        this.privacyView.setOnClickListener(null);
        this.privacyView = null;
        // The click listener and the long-press listener are both removed from this view,
        // whichever code set them.
        this.firstClickView.setOnClickListener(null);
        this.firstClickView.setOnLongClickListener(null);
        this.firstClickView = null;
    }
}
