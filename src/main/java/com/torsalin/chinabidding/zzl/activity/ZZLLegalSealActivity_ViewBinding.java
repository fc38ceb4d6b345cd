/*
 * Fills the signature list and error layout fields of ZZLLegalSealActivity and attaches one
 * debounced listener that forwards to the activity's onClick. unbind nulls both fields and removes
 * that listener, and it throws IllegalStateException if the target was already cleared.
 */
package com.torsalin.chinabidding.zzl.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;

public class ZZLLegalSealActivity_ViewBinding implements Unbinder {
    private ZZLLegalSealActivity target;

    private View view2131296864;

    public ZZLLegalSealActivity_ViewBinding(final ZZLLegalSealActivity target, View source) {
        this.target = target;

        View view;
        target.rvSignatureList = Utils.f(source, 2131297749, "field 'rvSignatureList'", RecyclerView.class);
        target.errorLayout = Utils.f(source, 2131296818, "field 'errorLayout'", ErrorLayout.class);
        // This view only takes clicks and has no field in the activity, so the binding stores it
        // itself so that unbind can reach it.
        view = Utils.findRequiredView(source, 2131296864, "method 'onViewClicked'");
        view2131296864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ZZLLegalSealActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSignatureList = null;
        target.errorLayout = null;

        view2131296864.setOnClickListener(null);
        view2131296864 = null;
    }
}
