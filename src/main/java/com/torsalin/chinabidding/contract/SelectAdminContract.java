/*
 * Chooses an organization manager: the presenter lists the members filtered by managerType and
 * changes the manager to a given userId, and VchangedOrgManager reports completion without data.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface SelectAdminContract {
    public interface IView extends IBaseView{

        void VgetOrgMemberListInfo(List<OrgMemberListBean> list);
        void VchangedOrgManager();

    }

    public interface IPresenter extends IBasePresenter{

        void getOrgMemberListInfo(String orgId,String managerType);
        void changedOrgManager(String orgId,String userId,String title);

    }
}
