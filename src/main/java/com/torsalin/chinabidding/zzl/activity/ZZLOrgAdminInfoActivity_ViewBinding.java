/*
 * Extends the base loading binding: the super constructor binds first, then this class fills six
 * admin detail fields and wires two click targets to the activity's onClick. target5 holds the
 * activity so unbind can null those fields. unbind clears this class's fields and listeners before
 * calling super.unbind(). A repeated unbind throws IllegalStateException before it touches
 * anything.
 */
package com.torsalin.chinabidding.zzl.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.base.activity.BaseLoadingActivity_ViewBinding;
import com.torsalin.chinabidding.common.widget.CircleImageView;

public class ZZLOrgAdminInfoActivity_ViewBinding extends BaseLoadingActivity_ViewBinding {
    /**
     * Kept apart from whatever the base binding stores, so this class can clear its own fields; it
     * is null after the first unbind.
     */
    private ZZLOrgAdminInfoActivity target5;
    private View clickView1;
    private View clickView2;

    public ZZLOrgAdminInfoActivity_ViewBinding(final ZZLOrgAdminInfoActivity target5, View source) {
        super(target5, source);
        this.target5 = target5;
        target5.tvAdminName = Utils.f(source, 2131298100, "field 'tvAdminName'", TextView.class);
        target5.tvAdminIdCard = Utils.f(source, 2131298099, "field 'tvAdminIdCard'", TextView.class);
        target5.tvAdminPhone = Utils.f(source, 2131298101, "field 'tvAdminPhone'", TextView.class);
        target5.tvAdminAuthDate = Utils.f(source, 2131298098, "field 'tvAdminAuthDate'", TextView.class);
        target5.ivAdminAvatar = Utils.f(source, 2131297063, "field 'ivAdminAvatar'", CircleImageView.class);
        target5.rvAdminPermission = Utils.f(source, 2131297725, "field 'rvAdminPermission'", RecyclerView.class);
        // clickView1 and clickView2 have no matching activity field, and both go to the same
        // onClick, which gets the clicked View as its only clue to which one fired.
        clickView1 = Utils.findRequiredView(source, 2131296469, "method 'onViewClicked'");
        clickView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target5.onClick(v);
            }
        });
        clickView2 = Utils.findRequiredView(source, 2131296503, "method 'onViewClicked'");
        clickView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target5.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ZZLOrgAdminInfoActivity target5 = this.target5;
        if (target5 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target5 = null;

        target5.tvAdminName = null;
        target5.tvAdminIdCard = null;
        target5.tvAdminPhone = null;
        target5.tvAdminAuthDate = null;
        target5.ivAdminAvatar = null;
        target5.rvAdminPermission = null;

        clickView1.setOnClickListener(null);
        clickView1 = null;
        clickView2.setOnClickListener(null);
        clickView2 = null;
        // Called last, so this subclass has released its state before the base binding runs its
        // own teardown.
        super.unbind();
    }
}
