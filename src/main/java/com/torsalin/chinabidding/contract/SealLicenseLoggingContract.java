/*
 * Loads filter conditions by orgId and deletes a sign by signId; VsetSignDelete takes no
 * arguments, so it only signals that the delete finished.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface SealLicenseLoggingContract {
    public interface IView extends IBaseView{
        void VgetFilterConditionList(List<FilterConditionBean> list);
        void VsetSignDelete();
    }

    public interface IPresenter extends IBasePresenter{
        void getFilterConditionList(String orgId);
        void setSignDelete(String signId);
    }
}
