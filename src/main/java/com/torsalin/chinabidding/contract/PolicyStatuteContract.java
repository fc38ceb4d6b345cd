package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.PolicyBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

/**
 * Runs a paged policy and statute search that can be filtered by keyword.
 */
public interface PolicyStatuteContract {
    public interface IView extends IBaseView{
        void VgetTsPolicyStatuteList(List<PolicyBean> list);
    }

    public interface IPresenter extends IBasePresenter{
        /**
         * keyWrods holds the search text; paging follows the org id.
         */
        void getTsPolicyStatuteList(String orgId,String keyWrods,int pageNum,int pageSize);
    }
}
