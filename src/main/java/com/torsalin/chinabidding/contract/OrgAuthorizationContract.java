/*
 * Fetches an organization's user apply records: the presenter queries by orgId, and the view
 * callback VselectUserApplyRecord receives a list of OrgAuthorizationListBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.OrgAuthorizationListBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface OrgAuthorizationContract {
    public interface IView extends IBaseView{
        void VselectUserApplyRecord(List<OrgAuthorizationListBean> list);
    }

    public interface IPresenter extends IBasePresenter{
        void selectUserApplyRecord(String orgId);
    }
}
