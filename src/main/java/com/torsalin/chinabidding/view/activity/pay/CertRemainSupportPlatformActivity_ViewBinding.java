/*
 * Sends clicks from one view of this screen to the activity's onClick and binds no view fields.
 * The id is the same as the clickable view's id in the support-platform binding.
 */
package com.torsalin.chinabidding.view.activity.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CertRemainSupportPlatformActivity_ViewBinding implements Unbinder {
    private CertRemainSupportPlatformActivity target;

    private View clickedView;

    public CertRemainSupportPlatformActivity_ViewBinding(final CertRemainSupportPlatformActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 2131297792, "method 'onViewClicked'");
        clickedView = view;
        clickedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
