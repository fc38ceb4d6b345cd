/*
 * Model for organisation seal lists, backed by SealApiService from the shared ZZHttpClient. The
 * seal-list query maps to getSealListByManager and the obtained-seal query maps to
 * getSealAuthorizeList. Both compose the scheduler helper and then handleResult to yield
 * SealOrgBean lists.
 */
package com.torsalin.chinabidding.seal.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.seal.api.SealApiService;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;
import com.torsalin.chinabidding.seal.mvp.contract.OrgSealContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class OrgSealModel extends BaseModel implements OrgSealContract.Model {


    @Override
    public Flowable<List<SealOrgBean>> orgSealListByOrgIdOfUser(int currentPage, int pageSize, String userId) {
        return ZZHttpClient.getInstance().getApiService(SealApiService.class).getSealListByManager(userId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<List<SealOrgBean>> getSealAuthorizeList(int currentPage, int pageSize, String userId) {
        // Arguments are forwarded in the contract's order: page number, page size, then user ID.
        return ZZHttpClient.getInstance().getApiService(SealApiService.class).getSealAuthorizeList(currentPage,pageSize,userId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}
