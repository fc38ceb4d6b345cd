/*
 * Every listener sends the tapped view to the same onClick, and unbind() checks target before
 * clearing so that it runs only once.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires four field-less views to onClick(v). The activity has no bound fields, so unbind()
 * only detaches listeners.
 */
public class CaptureActivity_ViewBinding implements Unbinder {
    private CaptureActivity target;
    /**
     * Holds three of the four clicked views; firstClickView is declared below the constructor.
     */
    private View fourthClickView;
    private View thirdClickView;
    private View secondClickView;

    public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
        this.target = target;
        // These views have no field on the activity, so the binding's fields are their only
        // references. onClick(v) tells them apart by the passed view.
        View first = Utils.findRequiredView(source, 2131296564, "method 'onViewClicked'");
        this.firstClickView = first;
        first.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View second = Utils.findRequiredView(source, 2131296565, "method 'onViewClicked'");
        this.secondClickView = second;
        second.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View third = Utils.findRequiredView(source, 2131296563, "method 'onViewClicked'");
        this.thirdClickView = third;
        third.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View fourth = Utils.findRequiredView(source, 2131296562, "method 'onViewClicked'");
        this.fourthClickView = fourth;
        fourth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    private View firstClickView;

    @Override
    public void unbind() {
        // Nothing on the activity has to be cleared, so the check reads the field directly, with
        // no local copy.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this, any further unbind() throws at the check above.
        this.target = null;
        // Each view loses its listener before its reference is dropped, so later taps no longer
        // reach the activity.
        this.firstClickView.setOnClickListener(null);
        this.firstClickView = null;
        this.secondClickView.setOnClickListener(null);
        this.secondClickView = null;
        this.thirdClickView.setOnClickListener(null);
        this.thirdClickView = null;
        this.fourthClickView.setOnClickListener(null);
        this.fourthClickView = null;
    }
}
