/*
 * Fills five fields of ZZLSelectMemberActivity from the root view: a search box, a sticky list, a
 * tip label, an index view and an error layout, with no click handling. unbind nulls the same five
 * fields in the same order.
 */
package com.torsalin.chinabidding.zzl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.IndexView;

public class ZZLSelectMemberActivity_ViewBinding implements Unbinder {
    private ZZLSelectMemberActivity target;

    public ZZLSelectMemberActivity_ViewBinding(ZZLSelectMemberActivity activity, View source) {
        this.target = activity;
        activity.searchAllProduct = Utils.f(source, 2131297792, "field 'searchAllProduct'", EditText.class);
        activity.rvSticky = Utils.f(source, 2131297618, "field 'rvSticky'", RecyclerView.class);
        activity.mTipTv = Utils.f(source, 2131298358, "field 'mTipTv'", TextView.class);
        activity.mIndexView = Utils.f(source, 2131297140, "field 'mIndexView'", IndexView.class);
        activity.errorLayout = Utils.f(source, 2131296818, "field 'errorLayout'", ErrorLayout.class);
    }

    @Override
    public void unbind() {
        ZZLSelectMemberActivity target = this.target;
        // target is nulled right after this check, so only the first call to unbind gets past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchAllProduct = null;
        target.rvSticky = null;
        target.mTipTv = null;
        target.mIndexView = null;
        target.errorLayout = null;
    }
}
