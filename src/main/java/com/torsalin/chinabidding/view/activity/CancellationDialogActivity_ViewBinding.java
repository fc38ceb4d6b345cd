/*
 * Binds the dialog-style cancellation screen's title, message, divider and two buttons into the
 * activity's fields, and sends debounced taps on both buttons to onClick(View). Because both
 * buttons call the same method, onClick tells them apart by the view it receives. unbind() clears
 * the five fields, removes both listeners and nulls target, so a second call throws
 * IllegalStateException.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
import com.taobao.weex.R;

public class CancellationDialogActivity_ViewBinding implements Unbinder {
    private CancellationDialogActivity target;
    private View positiveView;
    private View negativeView;

    public CancellationDialogActivity_ViewBinding(final CancellationDialogActivity target, View source) {
        this.target = target;
        target.mTitleView = Utils.f(source, 2131298373, "field 'mTitleView'", TextView.class);
        target.mMessageView = Utils.f(source, 2131298165, "field 'mMessageView'", TextView.class);
        // The divider is kept as a plain View and gets no listener.
        target.mDividerView = Utils.findRequiredView(source, 2131298476, "field 'mDividerView'");
        // The negative button's id comes from the imported R class, not a literal; it must match
        // the layout's id for this button.
        View negative = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mNegativeButton' and method 'onClick'");
        target.mNegativeButton = Utils.c(negative, R.id.tv_cancel, "field 'mNegativeButton'", MediumBoldTextView.class);
        this.negativeView = negative;
        negative.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The positive button is bound the same way and also forwards to onClick.
        View positive = Utils.findRequiredView(source, 2131298363, "field 'mPositiveButton' and method 'onClick'");
        target.mPositiveButton = Utils.c(positive, 2131298363, "field 'mPositiveButton'", MediumBoldTextView.class);
        this.positiveView = positive;
        positive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CancellationDialogActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind() throw instead of running again.
        this.target = null;
        target.mTitleView = null;
        target.mMessageView = null;
        target.mDividerView = null;
        target.mNegativeButton = null;
        target.mPositiveButton = null;
        // Listeners are removed before the references are dropped, so a later tap does nothing.
        this.negativeView.setOnClickListener(null);
        this.negativeView = null;
        this.positiveView.setOnClickListener(null);
        this.positiveView = null;
    }
}
