/*
 * Model for the seal application screen. Each method gets SealApiService from the shared
 * ZZHttpClient instance, makes one API call, and composes RxUtils.rxSchedulerHelper followed by a
 * result handler. The output is the Flowable type that ApplySealContract.Model promises.
 */
package com.torsalin.chinabidding.seal.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.seal.api.SealApiService;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;
import com.torsalin.chinabidding.seal.mvp.contract.ApplySealContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class ApplySealModel extends BaseModel implements ApplySealContract.Model {


    @Override
    public Flowable<Optional> orgSealAuthorizeApply(String orgId, String sealToOrgId, String applicationReason, String authorizeStartTime, String authorizeEndTime) {
        // Arguments pass through unchanged and in the same order to applySealImageInfo.
        // handleOptionalResult is used because the contract returns Optional rather than a data
        // list.
        return ZZHttpClient.getInstance().getApiService(SealApiService.class).applySealImageInfo(orgId,sealToOrgId,applicationReason,authorizeStartTime,authorizeEndTime)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    @Override
    public Flowable<List<SealOrgBean>> orgSealListForApply(String userId) {
        // Backed by getUserSealImageInfoList. handleResult produces the List<SealOrgBean> type the
        // contract declares.
        return ZZHttpClient.getInstance().getApiService(SealApiService.class).getUserSealImageInfoList(userId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

}
