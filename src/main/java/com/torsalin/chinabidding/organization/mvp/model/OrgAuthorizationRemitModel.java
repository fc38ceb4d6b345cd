/*
 * Requests payment certification for an organization and reads the payer details. Each is one
 * OrgApiService call composed with RxUtils.rxSchedulerHelper and then RxUtils.handleResult.
 */
package com.torsalin.chinabidding.organization.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.organization.api.OrgApiService;
import com.torsalin.chinabidding.organization.bean.PayerInfoBean;
import com.torsalin.chinabidding.organization.bean.StatusBean;
import com.torsalin.chinabidding.organization.mvp.contract.OrgAuthorizationRemitContract;

import io.reactivex.rxjava3.core.Flowable;

public class OrgAuthorizationRemitModel extends BaseModel implements OrgAuthorizationRemitContract.Model {

    /**
     * This method takes orgId, name, bank, but the service call receives orgId, bank, name, so the
     * two Strings trade places on the way through. Any change to either signature has to keep this
     * mapping.
     */
    @Override
    public Flowable<StatusBean> applyPaymentCertification(String orgId, String name, String bank) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .applyPaymentCertification(orgId, bank, name)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<PayerInfoBean> getPayerInfo() {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .getPayerInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}
