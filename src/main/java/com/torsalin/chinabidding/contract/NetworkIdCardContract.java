/*
 * Loads a user's organizations: the presenter request getOrgListInfoByUserId takes a user id, and
 * the view callback VgetOrgListInfoByUserId receives a list of OrgDetailsBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

import java.util.List;

public interface NetworkIdCardContract {

    public interface IView extends IBaseView{

        void VgetOrgListInfoByUserId(List<OrgDetailsBean> orgDetailsBeanList);

    }

    public interface IPresenter extends IBasePresenter{

        void getOrgListInfoByUserId(String userId);

    }
}
