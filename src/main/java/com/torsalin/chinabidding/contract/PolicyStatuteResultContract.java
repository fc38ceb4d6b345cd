/*
 * Runs the same paged policy search as PolicyStatuteContract, with identical signatures, for a
 * separate view whose callback receives a list of PolicyBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.PolicyBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface PolicyStatuteResultContract {

    public interface IView extends IBaseView{
        void VgetTsPolicyStatuteList(List<PolicyBean> list);
    }

    public interface IPresenter extends IBasePresenter{
        void getTsPolicyStatuteList(String policyType,String title,int page,int pageSize);
    }
}
