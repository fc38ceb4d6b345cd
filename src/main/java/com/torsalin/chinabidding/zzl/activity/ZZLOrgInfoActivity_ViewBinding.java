/*
 * The super constructor runs first, so the base loading views are bound before the four
 * organisation fields are filled, and each findRequiredView then throws if its id is missing from
 * the layout. target6 is the only reference back to the activity. unbind uses it to null the
 * fields, then detaches the four listeners and calls super.unbind(). Calling unbind twice throws
 * IllegalStateException.
 */
package com.torsalin.chinabidding.zzl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.base.activity.BaseLoadingActivity_ViewBinding;
import com.torsalin.chinabidding.common.widget.CircleImageView;

/**
 * Binds the organisation logo, name, legal name and creation date on top of the base loading
 * binding. It also routes four click targets to onClick.
 */
public class ZZLOrgInfoActivity_ViewBinding extends BaseLoadingActivity_ViewBinding {
    /**
     * Set once in the constructor and nulled at the start of unbind, which makes it the guard
     * against a second unbind.
     */
    private ZZLOrgInfoActivity target6;
    private View clickView1;
    private View clickView2;
    private View clickView3;
    private View clickView4;

    public ZZLOrgInfoActivity_ViewBinding(final ZZLOrgInfoActivity target6, View source) {
        super(target6, source);
        this.target6 = target6;
        target6.ivOrgLogo = Utils.f(source, 2131297117, "field 'ivOrgLogo'", CircleImageView.class);
        target6.tvOrgName = Utils.f(source, 2131298284, "field 'tvOrgName'", TextView.class);
        target6.tvLegalName = Utils.f(source, 2131298244, "field 'tvLegalName'", TextView.class);
        target6.tvCreateDate = Utils.f(source, 2131298172, "field 'tvCreateDate'", TextView.class);
        // Each of the four listeners calls the same target6.onClick, so onClick receives the
        // clicked View as its only clue to which target fired.
        clickView1 = Utils.findRequiredView(source, 2131296503, "method 'onViewClicked'");
        clickView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target6.onClick(v);
            }
        });
        clickView2 = Utils.findRequiredView(source, 2131296471, "method 'onViewClicked'");
        clickView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target6.onClick(v);
            }
        });
        clickView3 = Utils.findRequiredView(source, 2131296470, "method 'onViewClicked'");
        clickView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target6.onClick(v);
            }
        });
        clickView4 = Utils.findRequiredView(source, 2131296514, "method 'onViewClicked'");
        clickView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target6.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ZZLOrgInfoActivity target6 = this.target6;
        if (target6 == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the field writes, so if a later step throws, another
        // call fails at once on the guard instead of repeating the work.
        this.target6 = null;

        target6.ivOrgLogo = null;
        target6.tvOrgName = null;
        target6.tvLegalName = null;
        target6.tvCreateDate = null;

        clickView1.setOnClickListener(null);
        clickView1 = null;
        clickView2.setOnClickListener(null);
        clickView2 = null;
        clickView3.setOnClickListener(null);
        clickView3 = null;
        clickView4.setOnClickListener(null);
        clickView4 = null;
        super.unbind();
    }
}
