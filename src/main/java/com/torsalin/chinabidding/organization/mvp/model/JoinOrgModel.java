package com.torsalin.chinabidding.organization.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.organization.api.OrgApiService;
import com.torsalin.chinabidding.organization.bean.ManagerInfoBean;
import com.torsalin.chinabidding.organization.bean.SearchOrgBean;
import com.torsalin.chinabidding.organization.mvp.contract.JoinOrgContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * Calls that return data go through handleResult. Calls that only confirm an action go through
 * handleOptionalResult and yield an Optional instead of a bean.
 */
public class JoinOrgModel extends BaseModel implements JoinOrgContract.Model {

    @Override
    public Flowable<List<SearchOrgBean>> getSearchOrgByOrgName(String orgName) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .getSearchOrgByOrgName(orgName)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<ManagerInfoBean> getManagerInfo(String orgId) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .getManagerInfo(orgId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<Optional> verifyIntoOrg(String orgId,
                                            String legalName,
                                            String certId) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .verifyIntoOrg(orgId, legalName, certId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    /**
     * This is the same join check as verifyIntoOrg, but it sends orgName and a token instead of
     * the legal person's name and certificate id.
     */
    @Override
    public Flowable<Optional> verifyIntoOrgByLegalReal(String orgId,
                                                       String orgName,
                                                       String token) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .verifyIntoOrgByLegalReal(orgId, orgName, token)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    @Override
    public Flowable<Optional> inviteIntoOrg(String orgId, String inviterId,
                                            String linkman,
                                            String phone,
                                            String remark) {
        // An empty string is always sent in the fifth slot, between phone and remark. Callers of
        // this method cannot set that field.
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .inviteIntoOrg(orgId, inviterId, linkman, phone, "", remark)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }
}
