/*
 * Binds the certificate operation record filter screen: a drawer layout, a record filter view and
 * a clearable text input. No click handlers are set, so opening the drawer and reading the filter
 * are done outside this binding.
 */
package com.torsalin.chinabidding.view.activity.pay;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.RecordFilterView;
import com.torsalin.chinabidding.common.widget.ClearEditText;

// 证书操作筛选记录
public class CertOperateRecordSearchActivity_ViewBinding implements Unbinder {
    private CertOperateRecordSearchActivity target;

    public CertOperateRecordSearchActivity_ViewBinding(CertOperateRecordSearchActivity target, View source) {
        this.target = target;

        target.recordDrawerLayout = Utils.findRequiredViewAsType(source, 2131297615, "field 'recordDrawerLayout'", DrawerLayout.class);
        target.rfvFilter = Utils.findRequiredViewAsType(source, 2131297647, "field 'rfvFilter'", RecordFilterView.class);
        target.editText = Utils.findRequiredViewAsType(source, 2131296792, "field 'editText'", ClearEditText.class);
    }
}
