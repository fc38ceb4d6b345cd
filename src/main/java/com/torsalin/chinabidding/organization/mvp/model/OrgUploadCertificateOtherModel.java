package com.torsalin.chinabidding.organization.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.organization.api.OrgApiService;
import com.torsalin.chinabidding.organization.mvp.contract.OrgUploadCertificateOtherContract;

import io.reactivex.rxjava3.core.Flowable;

public class OrgUploadCertificateOtherModel extends BaseModel implements OrgUploadCertificateOtherContract.Model {
    @Override
    public Flowable<Optional> foreignOrgUploadLegalCertificate(String orgCode, String orgType, String orgRegNo,
                                                               String fileName, String fileBase64Data) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .foreignOrgUploadLegalCertificate(orgCode, orgType, orgRegNo, fileName, fileBase64Data)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }
}
