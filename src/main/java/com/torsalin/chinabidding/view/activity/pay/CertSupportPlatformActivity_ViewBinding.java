/*
 * Binds the support-platform screen: certificate info views at the top, a search view, a sticky
 * tip with an index view, a platform list and an error layout. It also sends clicks from one view
 * to the activity's onClick. All fields are assigned before the listener, so a failed lookup
 * throws before any click is wired. The logo, name, type and expiry views use the same ids as the
 * install record binding.
 */
package com.torsalin.chinabidding.view.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.RoundAngleImageView;
import com.torsalin.chinabidding.app.widget.SearchView;
import com.torsalin.chinabidding.common.widget.SupportPlatformIndexView;

public class CertSupportPlatformActivity_ViewBinding implements Unbinder {
    private CertSupportPlatformActivity target;

    private View clickedView;

    public CertSupportPlatformActivity_ViewBinding(final CertSupportPlatformActivity target, View source) {
        this.target = target;

        target.ivCertLogo = Utils.findRequiredViewAsType(source, 2131297080, "field 'ivCertLogo'", RoundAngleImageView.class);
        target.tvCertName = Utils.findRequiredViewAsType(source, 2131298148, "field 'tvCertName'", TextView.class);
        target.ivCertType = Utils.findRequiredViewAsType(source, 2131297081, "field 'ivCertType'", ImageView.class);
        target.tvCertExpiryDate = Utils.findRequiredViewAsType(source, 2131298146, "field 'tvCertExpiryDate'", TextView.class);
        target.llCertInfo = Utils.findRequiredViewAsType(source, 2131297244, "field 'llCertInfo'", LinearLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, 2131297805, "field 'searchView'", SearchView.class);
        target.tvStickyTip = Utils.findRequiredViewAsType(source, 2131298358, "field 'tvStickyTip'", TextView.class);
        // ivStickyIndex is bound as SupportPlatformIndexView, so the layout must hold that custom
        // view at this id or the cast throws.
        target.ivStickyIndex = Utils.findRequiredViewAsType(source, 2131297140, "field 'ivStickyIndex'", SupportPlatformIndexView.class);
        target.recycle = Utils.findRequiredViewAsType(source, 2131297618, "field 'recycle'", RecyclerView.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, 2131297360, "field 'mErrorLayout'", ErrorLayout.class);
        View view;
        // This view has no field, and the argument passed to onClick is the only way to tell it
        // apart.
        view = Utils.findRequiredView(source, 2131297792, "method 'onViewClicked'");
        clickedView = view;
        clickedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
