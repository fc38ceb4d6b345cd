/*
 * Binds the subscription list fragment's add button and VIP button on top of
 * BaseSubListFragment_ViewBinding, storing each on the fragment and routing both taps through
 * debounced listeners to onClick(View). onClick must tell the two apart by the view it receives.
 */
package com.torsalin.chinabidding.subscribe.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.subscribe.base.BaseSubListFragment_ViewBinding;

public class SubscribeFragment_ViewBinding extends BaseSubListFragment_ViewBinding {
    private View addView;
    private View vipView;

    public SubscribeFragment_ViewBinding(final SubscribeFragment target, View source) {
        // The list base binding runs first, so its fields exist before these two are added.
        super(target, source);
        View add = Utils.findRequiredView(source, 2131298093, "field 'tvAdd' and method 'onClick'");
        target.tvAdd = Utils.c(add, 2131298093, "field 'tvAdd'", TextView.class);
        this.addView = add;
        add.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both tvAdd and btnVip are typed TextView, and both forward to the same onClick.
        View vip = Utils.findRequiredView(source, 2131296566, "field 'btnVip' and method 'onViewClicked'");
        target.btnVip = Utils.c(vip, 2131296566, "field 'btnVip'", TextView.class);
        this.vipView = vip;
        vip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
