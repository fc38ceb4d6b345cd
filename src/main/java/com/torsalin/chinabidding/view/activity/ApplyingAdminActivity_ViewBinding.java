/*
 * Binds the single phone text view of the admin-application-in-progress screen, and unbind() nulls
 * it once, throwing if called again.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ApplyingAdminActivity_ViewBinding implements Unbinder {
    private ApplyingAdminActivity target;

    public ApplyingAdminActivity_ViewBinding(ApplyingAdminActivity target, View source) {
        this.target = target;
        target.tvPhone = Utils.f(source, 2131297555, "field 'tvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        ApplyingAdminActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With target already null, any further unbind() hits the exception above.
        this.target = null;
        target.tvPhone = null;
    }
}
