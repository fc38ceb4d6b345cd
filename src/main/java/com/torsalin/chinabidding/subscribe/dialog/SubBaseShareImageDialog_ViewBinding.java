package com.torsalin.chinabidding.subscribe.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;

/**
 * Base binding for share-image dialogs. All four buttons go to onClick, so subclasses inherit
 * these listeners by calling super.
 */
public class SubBaseShareImageDialog_ViewBinding implements Unbinder {
    private SubBaseShareImageDialog target;
    private View firstClickView;

    private View secondClickView;

    private View thirdClickView;

    private View fourthClickView;

    public SubBaseShareImageDialog_ViewBinding(final SubBaseShareImageDialog target, View view) {
        this.target = target;

        // Each listener is a DebouncingOnClickListener, so a rapid second tap on any button is
        // dropped rather than triggering a duplicate share or copy.
        firstClickView = Utils.findRequiredView(view, R.id.btn_wx, "method 'onClick'");
        firstClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        secondClickView = Utils.findRequiredView(view, R.id.btn_wx_moments, "method 'onClick'");
        secondClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        thirdClickView = Utils.findRequiredView(view, R.id.btn_save, "method 'onClick'");
        thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        fourthClickView = Utils.findRequiredView(view, R.id.btn_cancel, "method 'onClick'");
        fourthClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
