/*
 * Binds a VIPHintDialog's image, which is both the img field and a click target, and a close
 * control that is only clickable. Both taps reach the same onClick, which receives the pressed
 * view and must compare ids to tell opening the image from closing.
 */
package com.torsalin.chinabidding.subscribe.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.widget.RoundAngleImageView;

public class VIPHintDialog_ViewBinding implements Unbinder {
    private VIPHintDialog target;
    private View imageView;

    private View closeView;

    public VIPHintDialog_ViewBinding(final VIPHintDialog target, View view) {
        this.target = target;

        View imageView = Utils.findRequiredView(view, R.id.img, "field 'img' and method 'onClick'");
        target.img = Utils.c(imageView, R.id.img, "field 'img'", RoundAngleImageView.class);
        this.imageView = imageView;
        imageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The close view only hosts a listener; the dialog gets no field for it.
        closeView = Utils.findRequiredView(view, R.id.close, "method 'onClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
