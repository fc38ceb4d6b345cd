/*
 * Implements the organization certificate data calls against the CertApiService obtained from
 * ZZHttpClient. Each method builds one request and then composes two RxUtils transformers in the
 * same order: first the scheduler helper, then a result handler. That handler turns the response
 * into the payload type the contract declares, so the presenter subscribes to a Flowable of that
 * payload directly. The password check uses handleOptionalResult instead, which yields an Optional
 * rather than a data payload.
 */
package com.torsalin.chinabidding.cert.mvp.model;

import com.torsalin.chinabidding.cert.api.CertApiService;
import com.torsalin.chinabidding.cert.bean.CaStatusBean;
import com.torsalin.chinabidding.cert.mvp.contract.OrgCertContract;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class OrgCertModel extends BaseModel implements OrgCertContract.Model {

    @Override
    public Flowable<List<CaBean>> getOrgCertList(String orgId) {
        return ZZHttpClient.getInstance().getApiService(CertApiService.class)
                .selectOrganizationCertificate(orgId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<Optional> verificationTransactionPassword(String orgId, String password, CaBean caBean) {
        // The request carries only orgId and password. The presenter treats an emitted Optional as
        // a passed check and an error as a failed one.
        return ZZHttpClient.getInstance().getApiService(CertApiService.class)
                .verificationTransactionPassword(orgId, password)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    @Override
    public Flowable<CaStatusBean> getSignCaStatus(CaBean caBean, String orgId, String signPassword, String certSn, String caOrgType, String supportType) {
        // The presenter compares effectiveStatus in the returned status bean against "03" to
        // decide whether the certificate is reported as an upgrade.
        return ZZHttpClient.getInstance().getApiService(CertApiService.class)
                .selectCertificateTerm(signPassword, orgId, caOrgType, caBean.caOrgType, caBean.algorithmType, supportType)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<PlatformByUserIdBean> selectDefaultPlatformCode(CaBean caBean) {
        return ZZHttpClient.getInstance().getApiService(CertApiService.class)
                .selectDefaultPlatformCode()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}
