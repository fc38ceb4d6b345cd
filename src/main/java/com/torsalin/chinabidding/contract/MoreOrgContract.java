/*
 * Declares one request for the organizations linked to a userId, and a view method receiving them
 * as a list of OrgDetailsBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

import java.util.List;

public interface MoreOrgContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void getOrgListInfoByUserId(String userId);
    }

    // View接口
    interface IView extends IBaseView {

        void VgetOrgListInfoByUserId(List<OrgDetailsBean> orgDetailsBeanList);
    }
}
