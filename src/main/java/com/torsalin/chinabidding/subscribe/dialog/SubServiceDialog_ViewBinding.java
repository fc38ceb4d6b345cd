/*
 * Binds a SubServiceDialog's two contact text views, tvQQ and tvTel. Each becomes a field the
 * dialog can fill and also a click target routed to its onClick. Each view is looked up once with
 * findRequiredView, and that same view is both assigned to the field and given the listener.
 */
package com.torsalin.chinabidding.subscribe.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;

public class SubServiceDialog_ViewBinding implements Unbinder {
    private SubServiceDialog target;
    private View qqView;

    private View telView;

    public SubServiceDialog_ViewBinding(final SubServiceDialog target, View view) {
        this.target = target;

        // The description string names both the field and the method. An error raised for a
        // missing id therefore points at both uses of this view.
        View qqView = Utils.findRequiredView(view, R.id.tvQQ, "field 'tvQQ' and method 'onClick'");
        target.tvQQ = Utils.c(qqView, R.id.tvQQ, "field 'tvQQ'", TextView.class);
        this.qqView = qqView;
        qqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View telView = Utils.findRequiredView(view, R.id.tvTel, "field 'tvTel' and method 'onClick'");
        target.tvTel = Utils.c(telView, R.id.tvTel, "field 'tvTel'", TextView.class);
        this.telView = telView;
        telView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
