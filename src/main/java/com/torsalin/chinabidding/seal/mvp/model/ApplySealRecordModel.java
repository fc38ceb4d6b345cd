/*
 * Model for seal application records. Its one method calls SealApiService through the shared
 * ZZHttpClient, then composes the scheduler helper and handleResult to return a Flowable of
 * ApplyOrgRecordBean lists.
 */
package com.torsalin.chinabidding.seal.mvp.model;

import com.torsalin.chinabidding.common.bean.ApplyOrgRecordBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.seal.api.SealApiService;
import com.torsalin.chinabidding.seal.mvp.contract.ApplySealRecordContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class ApplySealRecordModel extends BaseModel implements ApplySealRecordContract.Model {


    @Override
    public Flowable<List<ApplyOrgRecordBean>> listSealApplyRecord(String userId, int currentPage, int pageSize) {
        // Reorders the arguments. The API takes currentPage and pageSize first, then the fixed
        // string "03", then userId last, while the contract method puts userId first.
        return ZZHttpClient.getInstance().getApiService(SealApiService.class).getPersonalApplyOrgRecord(currentPage,pageSize,"03",userId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}
