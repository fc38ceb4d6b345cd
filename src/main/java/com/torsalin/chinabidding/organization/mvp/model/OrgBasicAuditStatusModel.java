/*
 * Reads an organization's details by ID and deletes an uncertified organization, for the basic
 * audit status view. Both calls go to OrgApiService and are composed with
 * RxUtils.rxSchedulerHelper and then RxUtils.handleResult. The bodies are identical to
 * OrgApprovalInfoModel's, so the two should be kept in step when either one changes.
 */
package com.torsalin.chinabidding.organization.mvp.model;

import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.organization.api.OrgApiService;
import com.torsalin.chinabidding.organization.bean.StatusBean;
import com.torsalin.chinabidding.organization.mvp.contract.OrgBasicAuditStatusContract;

import io.reactivex.rxjava3.core.Flowable;

public class OrgBasicAuditStatusModel extends BaseModel implements OrgBasicAuditStatusContract.Model {

    @Override
    public Flowable<OrgDetailsBean> getOrgInfoByOrgId(String orgId) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .getOrgInfoByOrgId(orgId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<StatusBean> deleteUncertifiedOrg(String orgId) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .deleteUncertifiedOrg(orgId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}
