/*
 * Contract for the organisation view. One call loads the member list of a given orgId and the
 * other loads an organisation list without arguments. Each call is answered by its own success
 * callback carrying a list.
 */
package com.torsalin.chinabidding.zzl.mvp.contract;

import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

import java.util.List;

/**
 * @description: ZZL 单位信息
 */
public interface ZZLOrgContract {
    interface IPresenter extends IBasePresenter {

        void getOrgMemberListInfo(String orgId);

        void getLegalOrgList();
    }

    interface IView extends IBaseView {

        void getOrgMemberListInfoSuccess(List<OrgMemberListBean> list);

        void getLegalOrgListSuccess(List<OrgDetailsBean> orgDetailsBeanList);
    }
}
