/*
 * Binds the one clickable row, btnNoUseRemain, and sends its clicks to the activity's onClick.
 */
package com.torsalin.chinabidding.view.activity.pay;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CertRemainActivity_ViewBinding implements Unbinder {
    private CertRemainActivity target;

    private View noUseView;

    public CertRemainActivity_ViewBinding(final CertRemainActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 2131296509, "field 'btnNoUseRemain' and method 'onViewClicked'");
        // The row is cast as a LinearLayout, and a view of another type throws here, before the
        // click listener is set.
        target.btnNoUseRemain = Utils.castView(view, 2131296509, "field 'btnNoUseRemain'", LinearLayout.class);
        noUseView = view;
        noUseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
