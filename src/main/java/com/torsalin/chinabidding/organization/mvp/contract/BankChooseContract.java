/*
 * Declares a bank picker whose view receives one list of BankChooseListBean. Each of four model
 * queries yields such a list as a Flowable: banks, provinces, cities for a province code, and
 * branches for a city code plus bank code.
 */
package com.torsalin.chinabidding.organization.mvp.contract;

import com.torsalin.chinabidding.common.mvp.inf.ILoadingView;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.organization.bean.BankChooseListBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface BankChooseContract {

    interface View extends ILoadingView {

        void loadListSuccess(List<BankChooseListBean> list);
    }

    interface Model extends IModel {

        Flowable<List<BankChooseListBean>> queryBankList();

        Flowable<List<BankChooseListBean>> queryProvinceInfoList();

        Flowable<List<BankChooseListBean>> queryCityInfoList(String provinceCode);

        Flowable<List<BankChooseListBean>> queryBranchBankInfoList(String cityCode, String bankCode);
    }
}
