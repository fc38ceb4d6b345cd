/*
 * Hooks three buttons of a ShareDialog's layout to the dialog's one onClick method: two share
 * targets and a cancel button. No fields on the dialog are filled, and the binding only keeps the
 * views it found. Each tap reaches onClick with the pressed view, so the handler picks the action
 * by its id.
 */
package com.torsalin.chinabidding.subscribe.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;
    private View firstClickView;

    private View cancelView;

    private View secondClickView;

    public ShareDialog_ViewBinding(final ShareDialog target, View view) {
        this.target = target;

        firstClickView = Utils.findRequiredView(view, R.id.tvWX, "method 'onClick'");
        firstClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        secondClickView = Utils.findRequiredView(view, R.id.tvWXU, "method 'onClick'");
        secondClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Unlike the two share buttons, the cancel id comes from the com.taobao.weex R class, so
        // the layout must declare that id or findRequiredView fails here.
        cancelView = Utils.findRequiredView(view, com.taobao.weex.R.id.tv_cancel, "method 'onClick'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
