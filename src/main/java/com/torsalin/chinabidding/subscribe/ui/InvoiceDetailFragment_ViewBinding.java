/*
 * Binds an InvoiceDetailFragment's root layout and PDF view, then gives the download control a
 * debounced listener that calls the fragment's onClick. The download view is kept only in
 * clickView; the fragment has no field for it.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * The download button's listener calls onClick with the clicked view.
 */
public class InvoiceDetailFragment_ViewBinding extends BaseModelFragment_ViewBinding {
    private View clickView;

    public InvoiceDetailFragment_ViewBinding(InvoiceDetailFragment target, View view) {
        super(target, view);

        target.rlRoot = Utils.f(view, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
        target.pdfView = Utils.f(view, R.id.pdfView, "field 'pdfView'", PDFView.class);
        // findRequiredView fails at bind time if the download id is missing, rather than leaving a
        // screen with no listener.
        View view1 = Utils.findRequiredView(view, R.id.download, "method 'onViewClicked'");
        clickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
