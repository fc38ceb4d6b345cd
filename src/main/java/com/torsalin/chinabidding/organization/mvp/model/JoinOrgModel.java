/*
 * Backs joining an organization: finding organizations by name, reading an organization's manager,
 * asking to join with either a real name and phone number or a legal person's name and ID number,
 * and inviting a user in. Every method builds its request on the OrgApiService from ZZHttpClient
 * and applies RxUtils.rxSchedulerHelper before a result handler. The list and bean lookups use
 * handleResult, while the three calls that return a bare Optional use handleOptionalResult.
 */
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

public class JoinOrgModel extends BaseModel implements JoinOrgContract.Model {

    /**
     * This calls the service's getSearchOrgByOrgName endpoint, while SearchOrgModel has a method
     * with the same name and result type that calls aliOrgFuzzySearch instead.
     */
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

    /**
     * orgId, realName and telephoneNum are forwarded in this order. Because all three are Strings,
     * swapping any two of them would compile without a warning.
     */
    @Override
    public Flowable<Optional> verifyIntoOrg(String orgId,
                                            String realName,
                                            String telephoneNum) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .verifyIntoOrg(orgId, realName, telephoneNum)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    /**
     * This is the same join check as verifyIntoOrg, but it sends the legal person's legalRealName
     * and legalIdNumber instead of the realName and telephoneNum.
     */
    @Override
    public Flowable<Optional> verifyIntoOrgByLegalReal(String orgId,
                                                       String legalRealName,
                                                       String legalIdNumber) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .verifyIntoOrgByLegalReal(orgId, legalRealName, legalIdNumber)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    /**
     * Takes five values but forwards six. invitedUserId, orgId, inviteExplain and invitedWay keep
     * their positions, and invitedType moves to the last slot, so the service's parameter order
     * differs from this signature.
     */
    @Override
    public Flowable<Optional> inviteIntoOrg(String invitedUserId, String orgId,
                                            String inviteExplain,
                                            String invitedWay,
                                            String invitedType) {
        // An empty string is always sent in the fifth slot, between invitedWay and invitedType. Callers of
        // this method cannot set that field.
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .inviteIntoOrg(invitedUserId, orgId, inviteExplain, invitedWay, "", invitedType)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }
}
