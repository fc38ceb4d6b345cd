/*
 * Looks up organizations matching a name through OrgApiService.aliOrgFuzzySearch. The stream is
 * composed with RxUtils.rxSchedulerHelper and then RxUtils.handleResult into a list of
 * SearchOrgBean.
 */
package com.torsalin.chinabidding.organization.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.organization.api.OrgApiService;
import com.torsalin.chinabidding.organization.bean.SearchOrgBean;
import com.torsalin.chinabidding.organization.mvp.contract.SearchOrgContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class SearchOrgModel extends BaseModel implements SearchOrgContract.Model {

    /**
     * The name matches JoinOrgModel's search method, but this one calls aliOrgFuzzySearch rather
     * than getSearchOrgByOrgName on the service.
     */
    @Override
    public Flowable<List<SearchOrgBean>> getSearchOrgByOrgName(String orgName) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .aliOrgFuzzySearch(orgName)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}
