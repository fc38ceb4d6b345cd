/*
 * Contract for picking an organisation member. Members are fetched by orgId and a username filter,
 * and changeOrgLegal passes an old and a new identifier. The view gets the member list, and
 * changeOrgLegalSuccess carries no data.
 */
package com.torsalin.chinabidding.zzl.mvp.contract;

import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

/**
 * @description: ZZL 成员选择
 */
public interface ZZLSelectMemberContract {
    interface IPresenter extends IBasePresenter {
        void getOrgMemberListInfo(String orgId, String username);

        void changeOrgLegal(String oldLegal, String newLegal);
    }

    interface IView extends IBaseView {

        void VgetOrgMemberListInfo(List<OrgMemberListBean> data);

        void changeOrgLegalSuccess();
    }
}
