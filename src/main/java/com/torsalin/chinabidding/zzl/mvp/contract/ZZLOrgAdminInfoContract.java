/*
 * Contract for an organisation's manager screen, where both presenter calls take an orgId.
 * getOrgManagerInfo answers with a ZZLOrgManagerInfoBean, and getFilterConditionList answers with
 * a single FilterConditionBean rather than a list.
 */
package com.torsalin.chinabidding.zzl.mvp.contract;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.zzl.bean.ZZLOrgManagerInfoBean;

/**
 * @description: ZZL 单位管理员信息
 */
public interface ZZLOrgAdminInfoContract {
    interface IPresenter extends IBasePresenter {
        void getOrgManagerInfo(String orgId);

        void getFilterConditionList(String orgId);
    }

    interface IView extends IBaseView {
        void getOrgManagerInfoSuccess(ZZLOrgManagerInfoBean zzlOrgManagerInfoBean);

        void getFilterConditionListSuccess(FilterConditionBean filterConditionBean);
    }
}
