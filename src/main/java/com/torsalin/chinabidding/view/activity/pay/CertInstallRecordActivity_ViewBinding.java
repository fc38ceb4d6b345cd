/*
 * Binds the install record screen's certificate logo, name, type, expiry and tvSurplusCount views,
 * and sends clicks from two views to the activity's onClick. Only the buy view is also stored as
 * an activity field. The other view is reachable only through its listener.
 */
package com.torsalin.chinabidding.view.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.RoundAngleImageView;

public class CertInstallRecordActivity_ViewBinding implements Unbinder {
    private CertInstallRecordActivity target;

    private View buyView;
    private View recordView;

    /**
     * Two separate views share one onClick(View) handler; the target tells them apart by the
     * view argument.
     */
    public CertInstallRecordActivity_ViewBinding(final CertInstallRecordActivity target, View source) {
        this.target = target;

        // ivCertLogo is bound as a RoundAngleImageView here, while the organisation record binding
        // uses a plain ImageView for the same id.
        target.ivCertLogo = Utils.findRequiredViewAsType(source, 2131297080, "field 'ivCertLogo'", RoundAngleImageView.class);
        target.tvCertName = Utils.findRequiredViewAsType(source, 2131298148, "field 'tvCertName'", TextView.class);
        target.ivCertType = Utils.findRequiredViewAsType(source, 2131297081, "field 'ivCertType'", ImageView.class);
        target.tvCertExpiryDate = Utils.findRequiredViewAsType(source, 2131298146, "field 'tvCertExpiryDate'", TextView.class);
        // The local view is reused for both clickable lookups, and buyView and recordView keep
        // each one after view is reassigned.
        View view;
        view = Utils.findRequiredView(source, 2131296463, "field 'btnBuy' and method 'onViewClicked'");
        target.btnBuy = Utils.castView(view, 2131296463, "field 'btnBuy'", TextView.class);
        buyView = view;
        buyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSurplusCount = Utils.findRequiredViewAsType(source, 2131298364, "field 'tvSurplusCount'", TextView.class);
        // This view has no activity field, so the activity can recognise it only through the
        // argument passed to onClick.
        view = Utils.findRequiredView(source, 2131296493, "method 'onViewClicked'");
        recordView = view;
        recordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
