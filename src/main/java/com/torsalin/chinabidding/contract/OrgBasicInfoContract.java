/*
 * Fetches one organization's basic info: fetchOrgInfo takes an orgId, and the view callback
 * VfetchOrgInfo receives a single FetchOrgBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.FetchOrgBean;

public interface OrgBasicInfoContract {
    public interface IView extends IBaseView{
        void VfetchOrgInfo(FetchOrgBean fetchOrgBean);
    }

    public interface IPresenter extends IBasePresenter{
        void fetchOrgInfo(String orgId);
    }
}
