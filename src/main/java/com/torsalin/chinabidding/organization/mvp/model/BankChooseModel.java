/*
 * Supplies the lists used to choose a bank: provinces, the cities of one province, banks, and the
 * branches of a bank in one city. Each method gets OrgApiService from ZZHttpClient, makes one
 * call, and composes the stream with RxUtils.rxSchedulerHelper and then RxUtils.handleResult,
 * giving a Flowable of a BankChooseListBean list. queryCityInfoList needs a provinceCode, and
 * queryBranchBankInfoList needs a bankCode and a cityCode, so a caller must have those codes
 * before it makes either call.
 */
package com.torsalin.chinabidding.organization.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.organization.api.OrgApiService;
import com.torsalin.chinabidding.organization.bean.BankChooseListBean;
import com.torsalin.chinabidding.organization.mvp.contract.BankChooseContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class BankChooseModel extends BaseModel implements BankChooseContract.Model {

    @Override
    public Flowable<List<BankChooseListBean>> queryProvinceInfoList() {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .queryProvinceInfoList()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<List<BankChooseListBean>> queryCityInfoList(String provinceCode) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .queryCityInfoList(provinceCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<List<BankChooseListBean>> queryBankList() {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .queryBankList()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<List<BankChooseListBean>> queryBranchBankInfoList(String bankCode, String cityCode) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .queryBranchBankInfoList(bankCode, cityCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}
