/*
 * Searches the policy list page by page: the presenter takes a policyType, a title, page and
 * pageSize, and the view receives a list of PolicyBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.PolicyBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface PolicyStatuteContract {
    public interface IView extends IBaseView{
        void VgetTsPolicyStatuteList(List<PolicyBean> list);
    }

    public interface IPresenter extends IBasePresenter{
        /**
         * title holds the search text.
         */
        void getTsPolicyStatuteList(String policyType,String title,int page,int pageSize);
    }
}
