/*
 * Turns organization queries into network requests. Each of the five request methods gets the
 * OrgApiService proxy from the shared ZZHttpClient instance and calls one endpoint. It then passes
 * the resulting Flowable through two RxUtils transformers before handing it back.
 */
package com.torsalin.chinabidding.organization.services;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.torsalin.chinabidding.common.bean.FetchOrgBean;
import com.torsalin.chinabidding.common.bean.OrgCountBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.services.IOrgService;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.organization.api.OrgApiService;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * Registers this class with ARouter under the path /org/OrgService, so callers can obtain it
 * through the router by that path.
 */
@Route(path = "/org/OrgService")
public class IOrgServiceImpl  implements IOrgService{
    @Override
    public void init(Context context) {

    }

    @Override
    public Flowable<OrgDetailsBean> getOrgInfo(String orgId) {
        // The two compose calls run in the same order in every request method here: thread
        // scheduling first, then result handling, which yields the OrgDetailsBean type the
        // interface declares.
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .getOrgDetailInfoByOrgId(orgId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());

    }

    @Override
    public Flowable<FetchOrgBean> getFetchOrgInfo(String caSN) {
        // caSN goes to fetchOrgInfo unchanged; this method does no null or empty check on it.
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .fetchOrgInfo(caSN)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<List<OrgDetailsBean>> getOrgListInfoByUserId() {
        // Takes no argument, so nothing in this method's parameters chooses which user's
        // organizations are requested.
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .getOrgListInfoByUserId()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<String> getUserCaCount() {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .getUserCaCount()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<OrgCountBean> getOrgCountByUserId() {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .getOrgCountByUserId()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<OrgCountBean> getOrgDetail(String orgId) {
        return null;
    }
}
