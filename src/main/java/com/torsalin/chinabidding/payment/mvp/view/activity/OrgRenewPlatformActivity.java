/*
 * Renews a platform certificate: selecting a platform turns off link cert, clears hints and
 * immediately looks up remaining certificates.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.view.View;

public class OrgRenewPlatformActivity extends OrgBuyCertWithExtrasActivity {

    @Override
    protected void onPlatformSelected() {
        setUseLinkCert(false);
        hideLinkCertBtn();
        binding.cvCertHint.setVisibility(View.GONE);
        binding.tvCertRemainHint.setText("");
        selectCaRemain();
    }

}
