/*
 * Looks up organizations by userId, and the view receives a list of OrgDetailsBean; the signatures
 * match NetworkIdCardContract.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

import java.util.List;

public interface TradingplatformContract {

    public interface IView extends IBaseView {

        void VgetOrgListInfoByUserId(List<OrgDetailsBean> orgDetailsBeanList);



    }

    public interface IPresenter extends IBasePresenter {

        void getOrgListInfoByUserId(String userId);


    }
}
