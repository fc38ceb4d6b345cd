/*
 * Counts by orgId: the presenter request is named getAuthorizedPlatformCount, while the view
 * callback VgetCaPayByOrgIdCount receives one CaPayByOrgIdCount.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.CaPayByOrgIdCount;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface OrgIdCardDetailContract {
    public  interface IView extends IBaseView{
        void VgetCaPayByOrgIdCount(CaPayByOrgIdCount caPayByOrgIdCount);
    }

    public  interface IPresenter extends IBasePresenter{
        void getAuthorizedPlatformCount(String orgId);
    }
}
