/*
 * Fills the drawer layout and two RecordFilterView fields of ZZLUseRecordsActivity and registers
 * no listeners. unbind nulls the three fields once, and a second call throws
 * IllegalStateException.
 */
package com.torsalin.chinabidding.zzl.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.RecordFilterView;

public class ZZLUseRecordsActivity_ViewBinding implements Unbinder {
    private ZZLUseRecordsActivity target;

    public ZZLUseRecordsActivity_ViewBinding(ZZLUseRecordsActivity activity, View source) {
        this.target = activity;
        activity.recordDrawerLayout = Utils.f(source, 2131297615, "field 'recordDrawerLayout'", DrawerLayout.class);
        activity.rfvFilter = Utils.f(source, 2131297647, "field 'rfvFilter'", RecordFilterView.class);
        // rfvFilter and rfvFilter1 share a type but are bound to separate ids, so each field
        // points at its own view.
        activity.rfvFilter1 = Utils.f(source, 2131297648, "field 'rfvFilter1'", RecordFilterView.class);
    }

    @Override
    public void unbind() {
        ZZLUseRecordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recordDrawerLayout = null;
        target.rfvFilter = null;
        target.rfvFilter1 = null;
    }
}
