/*
 * The constructor writes six fields into the fragment, then looks up four click-only views, each
 * of which findRequiredView requires to exist. It gives every one a debounced listener that
 * forwards to the same onClick. unbind only detaches and nulls those four views; the fragment's
 * fields are left alone.
 */
package com.torsalin.chinabidding.zzl.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.TitleBar;

/**
 * Binds the tab container, title bar and four count labels of ZZLWorkPlatformFragment. It also
 * routes four click targets to onClick.
 */
public class ZZLWorkPlatformFragment_ViewBinding implements Unbinder {
    /**
     * Numbered in lookup order; the fragment has no fields for these views, so the binding keeps
     * them only to remove their listeners in unbind.
     */
    private View clickView1;
    private View clickView2;
    private View clickView3;
    private View clickView4;

    /**
     * workPlatformFragment is final because the four anonymous listeners capture it, and they are
     * the binding's only link back to the fragment.
     */
    public ZZLWorkPlatformFragment_ViewBinding(final ZZLWorkPlatformFragment workPlatformFragment, View source) {
        workPlatformFragment.llTabsContainer = Utils.f(source, 2131297326, "field 'llTabsContainer'", LinearLayout.class);
        workPlatformFragment.mTitleBar = Utils.f(source, 2131297376, "field 'mTitleBar'", TitleBar.class);
        workPlatformFragment.tvWaitTaskCount = Utils.f(source, 2131298085, "field 'tvWaitTaskCount'", TextView.class);
        workPlatformFragment.tvWaitSignTaskCount = Utils.f(source, 2131298084, "field 'tvWaitSignTaskCount'", TextView.class);
        workPlatformFragment.tvAlreadyTaskCount = Utils.f(source, 2131298026, "field 'tvAlreadyTaskCount'", TextView.class);
        workPlatformFragment.tvMsgCount = Utils.f(source, 2131298050, "field 'tvMsgCount'", TextView.class);
        clickView1 = Utils.findRequiredView(source, 2131297210, "method 'onViewClicked'");
        clickView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                workPlatformFragment.onClick(v);
            }
        });
        clickView2 = Utils.findRequiredView(source, 2131297225, "method 'onViewClicked'");
        clickView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                workPlatformFragment.onClick(v);
            }
        });
        clickView3 = Utils.findRequiredView(source, 2131297204, "method 'onViewClicked'");
        clickView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                workPlatformFragment.onClick(v);
            }
        });
        clickView4 = Utils.findRequiredView(source, 2131297222, "method 'onViewClicked'");
        clickView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                workPlatformFragment.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Detaches the listeners in the order they were attached; after this the four click
        // targets no longer reach onClick.
        clickView1.setOnClickListener(null);
        clickView1 = null;
        clickView2.setOnClickListener(null);
        clickView2 = null;
        clickView3.setOnClickListener(null);
        clickView3 = null;
        clickView4.setOnClickListener(null);
        clickView4 = null;
    }
}
