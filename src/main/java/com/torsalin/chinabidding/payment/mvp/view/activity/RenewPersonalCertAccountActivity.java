/*
 * Opens the personal buy-certificate screen for a renewal, limited to the chosen certificate.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.torsalin.chinabidding.common.bean.CaBean;

import java.util.ArrayList;
import java.util.List;

public class RenewPersonalCertAccountActivity extends PersonalBuyCertWithExtrasActivity {

    @Override
    protected List<CaBean> combinationCaList(List<CaBean> mCaBeanList, int position) {
        List<CaBean> caBeans = new ArrayList<>();
        caBeans.add(mCaBeanList.get(position));
        return caBeans;
    }
}
