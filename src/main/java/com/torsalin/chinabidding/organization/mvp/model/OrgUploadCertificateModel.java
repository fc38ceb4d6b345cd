/*
 * Sends a file reference for an organization, made up of orgId, a fileRelationId, a fileType and a
 * manualServiceStatus, to OrgApiService in one call. The result is composed with
 * RxUtils.rxSchedulerHelper and then RxUtils.handleResultWithErrorData.
 */
package com.torsalin.chinabidding.organization.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.organization.api.OrgApiService;
import com.torsalin.chinabidding.organization.mvp.contract.OrgUploadCertificateContract;

import io.reactivex.rxjava3.core.Flowable;

public class OrgUploadCertificateModel extends BaseModel implements OrgUploadCertificateContract.Model {
    /**
     * The method name says OCR, but it calls uploadLegalCertificate. manualServiceStatus is sent
     * as given.
     */
    @Override
    public Flowable<Optional> uploadOrgFileOCR(String orgId, String fileRelationId, String fileType, String manualServiceStatus) {
        // The four Strings keep the order of this method's signature when passed to the service.
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .uploadLegalCertificate(orgId, fileRelationId, fileType, manualServiceStatus)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResultWithErrorData());
    }
}
