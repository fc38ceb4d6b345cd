/*
 * Adds a continuous-pattern switch and the row around it to the shared CA-use binding for the
 * no-identity sign screen. The super call binds the base fields first, and the switch and row are
 * bound afterwards.
 */
package com.torsalin.chinabidding.view.activity.ca;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.internal.Utils;

public class CaNoIdentitySignActivity_ViewBinding extends BaseCaUseActivity_ViewBinding {
    private CaNoIdentitySignActivity target;

    public CaNoIdentitySignActivity_ViewBinding(CaNoIdentitySignActivity target, View source) {
        super(target, source);

        this.target = target;

        target.switchContinuousPattern = Utils.findRequiredViewAsType(source, 2131297910, "field 'switchContinuousPattern'", Switch.class);
        target.llContinuousPattern = Utils.findRequiredViewAsType(source, 2131297252, "field 'llContinuousPattern'", LinearLayout.class);
    }
}
