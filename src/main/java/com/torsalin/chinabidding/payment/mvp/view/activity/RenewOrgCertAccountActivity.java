/*
 * Opens the org buy-certificate screen for a renewal, so the certificate list holds only the
 * chosen certificate.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.torsalin.chinabidding.common.bean.CaBean;

import java.util.ArrayList;
import java.util.List;

public class RenewOrgCertAccountActivity extends OrgBuyCertWithExtrasActivity {

    @Override
    public void initView() {
        if (getIntent().getExtras() != null) {
            // Set before super.initView() runs, so it is already assigned during the parent's
            // setup.
            QRCodeSource = getIntent().getExtras().getString("bundle_code");
        }
        super.initView();
    }

    @Override
    protected List<CaBean> combinationCaList(List<CaBean> mCaBeanList, int position) {
        List<CaBean> caBeans = new ArrayList<>();
        caBeans.add(mCaBeanList.get(position));
        return caBeans;
    }
}
