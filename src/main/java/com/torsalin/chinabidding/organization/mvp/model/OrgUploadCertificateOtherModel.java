/*
 * Sends four file relation IDs for one orgId to OrgApiService.foreignOrgUploadLegalCertificate in
 * a single call: the business license, the legal info, the legal info side and the other info. The
 * stream is then composed with RxUtils.rxSchedulerHelper and RxUtils.handleOptionalResult.
 */
package com.torsalin.chinabidding.organization.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.organization.api.OrgApiService;
import com.torsalin.chinabidding.organization.mvp.contract.OrgUploadCertificateOtherContract;

import io.reactivex.rxjava3.core.Flowable;

public class OrgUploadCertificateOtherModel extends BaseModel implements OrgUploadCertificateOtherContract.Model {
    /**
     * All five Strings are forwarded unchanged and in signature order, with no null or empty
     * checks here. Because the IDs share a type, the caller alone keeps them in the right slots.
     */
    @Override
    public Flowable<Optional> foreignOrgUploadLegalCertificate(String orgId, String businessLicenseFileRelationId, String legalInfoFileRelationId,
                                                               String legalInfoFileSideRelationId, String otherInfoFileRelationId) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .foreignOrgUploadLegalCertificate(orgId, businessLicenseFileRelationId, legalInfoFileRelationId, legalInfoFileSideRelationId, otherInfoFileRelationId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }
}
