/*
 * A horizontal row of a confirm button and a cancel button, inflated from a layout resource into
 * this view. Click listeners and the top state are passed straight through to the two inner
 * SealButtonView instances.
 */
package com.torsalin.chinabidding.signfile.widget.sealviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torsalin.chinabidding.R;

public class SealButtons extends LinearLayout {

    private SealButtonView confirmView, cancelView;

    public SealButtons(Context context) {
        this(context, null);
    }

    public SealButtons(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SealButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated children become children of this LinearLayout. The
        // layout must hold SealButtonView views with ids seal_confirm and seal_cancel, which are
        // looked up right after.
        LayoutInflater.from(context).inflate(R.layout.seal_confirm_cancel, this, true);
        this.setOrientation(HORIZONTAL);
        confirmView = findViewById(R.id.seal_confirm);
        cancelView = findViewById(R.id.seal_cancel);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    /**
     * Both buttons always get the same top state.
     */
    public void setStateTop(boolean top) {
        confirmView.setStateTop(top);
        cancelView.setStateTop(top);
    }
}
