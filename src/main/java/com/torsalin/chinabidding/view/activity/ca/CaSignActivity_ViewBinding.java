/*
 * Binds the sign screen's views. The super call fills the shared CA-use fields, then this adds the
 * continuous-pattern switch and its row, using the same ids as the no-identity sign binding.
 */
package com.torsalin.chinabidding.view.activity.ca;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.internal.Utils;

public class CaSignActivity_ViewBinding extends BaseCaUseActivity_ViewBinding {
    private CaSignActivity target;

    public CaSignActivity_ViewBinding(CaSignActivity target, View source) {
        super(target, source);

        this.target = target;

        target.switchContinuousPattern = Utils.findRequiredViewAsType(source, 2131297910, "field 'switchContinuousPattern'", Switch.class);
        target.llContinuousPattern = Utils.findRequiredViewAsType(source, 2131297252, "field 'llContinuousPattern'", LinearLayout.class);
    }
}
