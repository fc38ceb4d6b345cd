/*
 * Extends the list-screen binding, so the empty text, list, progress bar and refresh layout are
 * already set when this constructor continues. It adds three views: the no_open panel, which is
 * both a field and clickable, the tvInformation text and a click-only ivDelete1 icon. All taps go
 * to the fragment's onClick with the tapped view.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.subscribe.base.BaseSubListFragment_ViewBinding;

public class OpenInvoiceListFragment_ViewBinding extends BaseSubListFragment_ViewBinding {
    private View noOpenView;

    private View clickView;

    public OpenInvoiceListFragment_ViewBinding(OpenInvoiceListFragment target, View view) {
        super(target, view);

        View view1 = Utils.findRequiredView(view, R.id.no_open, "field 'no_open' and method 'onClick'");
        target.no_open = Utils.c(view1, R.id.no_open, "field 'no_open'", LinearLayout.class);
        noOpenView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvInformation = Utils.f(view, R.id.tvInformation, "field 'tvInformation'", TextView.class);
        // ivDelete1 has no field here, so onClick must recognise it by id when it is pressed.
        View view2 = Utils.findRequiredView(view, R.id.ivDelete1, "method 'onClick'");
        clickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
