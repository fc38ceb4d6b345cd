/*
 * Declares one argument-free request for the country and region list, which is delivered to
 * VgetCountryListData as CountryListBean items.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.CountryListBean;

import java.util.List;

/**
 * 国家和地区列表
 */
public interface CountryListContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void getCountryListData();
    }

    // View接口
    interface IView extends IBaseView {

        void VgetCountryListData(List<CountryListBean> countryList);
    }
}
