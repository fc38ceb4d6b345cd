/*
 * Called with the activity and its root view, the constructor looks up each view by id and writes
 * the two typed fields into the activity. All five listeners call the same target.onClick, so the
 * activity can tell which view fired only from the View it receives. unbind clears the fields,
 * detaches the listeners and nulls the stored views. It may run once per construction: a second
 * call throws IllegalStateException because target is already null.
 */
package com.torsalin.chinabidding.zzl;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of ZZLMainActivity to its fields and routes five clicks to onClick. Each
 * clickable view is kept in its own field so unbind can detach its listener later.
 */
public class ZZLMainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and its nullness is the guard that
     * rejects a second unbind.
     */
    private ZZLMainActivity target;

    private View view2131297711;
    private View view2131297921;
    private View view2131297710;
    private View view2131297925;
    private View view2131297709;

    public ZZLMainActivity_ViewBinding(final ZZLMainActivity target, View source) {
        this.target = target;

        View view;
        // rlTabWork is both a field and a click target, so the view is looked up once and reused
        // for the typed field and for the listener; findRequiredView throws if the layout has no
        // view with this id.
        view = Utils.findRequiredView(source, 2131297711, "field 'rlTabWork' and method 'onViewClicked'");
        target.rlTabWork = Utils.c(view, 2131297711, "field 'rlTabWork'", RelativeLayout.class);
        view2131297711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // scanView gets no listener and no stored view, so unbind only has to null the field.
        target.scanView = Utils.f(source, 2131297766, "field 'scanView'", RelativeLayout.class);
        // The remaining four views only receive clicks; the activity tells them apart by the View
        // passed to onClick.
        view = Utils.findRequiredView(source, 2131297921, "method 'onViewClicked'");
        view2131297921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297710, "method 'onViewClicked'");
        view2131297710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297925, "method 'onViewClicked'");
        view2131297925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297709, "method 'onViewClicked'");
        view2131297709 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ZZLMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTabWork = null;
        target.scanView = null;

        // The activity fields are cleared before the listeners are removed; neither group reads
        // the other, so this order carries no dependency.
        view2131297711.setOnClickListener(null);
        view2131297711 = null;
        view2131297921.setOnClickListener(null);
        view2131297921 = null;
        view2131297710.setOnClickListener(null);
        view2131297710 = null;
        view2131297925.setOnClickListener(null);
        view2131297925 = null;
        view2131297709.setOnClickListener(null);
        view2131297709 = null;
    }
}
