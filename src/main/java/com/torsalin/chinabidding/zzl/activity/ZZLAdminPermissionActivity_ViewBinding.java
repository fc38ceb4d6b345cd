/*
 * Binds one RecyclerView field of ZZLAdminPermissionActivity from the given root view and clears
 * it on unbind, with no click listeners; a second unbind throws IllegalStateException because
 * target is nulled on the first.
 */
package com.torsalin.chinabidding.zzl.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ZZLAdminPermissionActivity_ViewBinding implements Unbinder {
    private ZZLAdminPermissionActivity target;

    public ZZLAdminPermissionActivity_ViewBinding(ZZLAdminPermissionActivity activity, View source) {
        this.target = activity;
        activity.rvAdminPermission = Utils.f(source, 2131297725, "field 'rvAdminPermission'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZZLAdminPermissionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAdminPermission = null;
    }
}
