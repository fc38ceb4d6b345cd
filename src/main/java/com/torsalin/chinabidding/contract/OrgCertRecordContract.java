/*
 * Loads filter conditions for an organization's records: the presenter takes an orgId, and the
 * view receives a list of FilterConditionBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface OrgCertRecordContract {
    public interface IView extends IBaseView{
        void VgetFilterConditionList(List<FilterConditionBean> list);
    }

    public interface IPresenter extends IBasePresenter{
        void getFilterConditionList(String orgId);
    }
}
