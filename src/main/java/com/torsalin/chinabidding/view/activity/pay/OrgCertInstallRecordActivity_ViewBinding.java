/*
 * Binds the organisation certificate install record screen's logo, name labels, type icons,
 * validity term and tvRemainNum into the activity, with no click handling. Unlike the install
 * record binding, this one binds ivCertLogo as a plain ImageView, so any ImageView subclass at
 * that id passes the cast.
 */
package com.torsalin.chinabidding.view.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrgCertInstallRecordActivity_ViewBinding implements Unbinder {
    private OrgCertInstallRecordActivity target;

    public OrgCertInstallRecordActivity_ViewBinding(OrgCertInstallRecordActivity target, View source) {
        this.target = target;

        target.ivCertLogo = Utils.findRequiredViewAsType(source, 2131297080, "field 'ivCertLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, 2131298051, "field 'tvName'", TextView.class);
        target.tvCertName = Utils.findRequiredViewAsType(source, 2131298148, "field 'tvCertName'", TextView.class);
        target.ivCertType = Utils.findRequiredViewAsType(source, 2131297081, "field 'ivCertType'", ImageView.class);
        target.tvValidTerm = Utils.findRequiredViewAsType(source, 2131298403, "field 'tvValidTerm'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, 2131297057, "field 'ivType'", ImageView.class);
        target.tvRemainNum = Utils.findRequiredViewAsType(source, 2131298065, "field 'tvRemainNum'", TextView.class);
    }
}
