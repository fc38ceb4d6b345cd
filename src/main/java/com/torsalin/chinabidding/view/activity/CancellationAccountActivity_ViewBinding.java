/*
 * The binding keeps the view's reference because the activity has no field for it; unbind() throws
 * if called twice.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires one field-less view to onClick(View) and detaches it in unbind().
 */
public class CancellationAccountActivity_ViewBinding implements Unbinder {
    private CancellationAccountActivity target;

    public CancellationAccountActivity_ViewBinding(final CancellationAccountActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the layout has no view with this id.
        View click = Utils.findRequiredView(source, 2131296508, "method 'onViewClicked'");
        this.clickView = click;
        click.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    /**
     * This field is null until the constructor assigns it, so the declaration's position after the
     * constructor changes nothing.
     */
    private View clickView;

    @Override
    public void unbind() {
        CancellationAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
