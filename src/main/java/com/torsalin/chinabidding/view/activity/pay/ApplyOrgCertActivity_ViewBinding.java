/*
 * Binds the organisation certificate application screen: a certificate list, an explanation input,
 * info and hint labels, a submit label and an error layout. No click listener is attached here, so
 * submit gets no click handling from this binding.
 */
package com.torsalin.chinabidding.view.activity.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;

public class ApplyOrgCertActivity_ViewBinding implements Unbinder {
    private ApplyOrgCertActivity target;

    public ApplyOrgCertActivity_ViewBinding(ApplyOrgCertActivity target, View source) {
        this.target = target;

        target.mCertRecycle = Utils.findRequiredViewAsType(source, 2131296614, "field 'mCertRecycle'", RecyclerView.class);
        target.editExplain = Utils.findRequiredViewAsType(source, 2131296785, "field 'editExplain'", EditText.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, 2131298226, "field 'mTvInfo'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(source, 2131297894, "field 'submit'", TextView.class);
        // This errorLayout id is not the one the CA-use and distribution bindings use, so this
        // layout must have its own error view at this id.
        target.errorLayout = Utils.findRequiredViewAsType(source, 2131296819, "field 'errorLayout'", ErrorLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, 2131298218, "field 'tvHint'", TextView.class);
    }
}
