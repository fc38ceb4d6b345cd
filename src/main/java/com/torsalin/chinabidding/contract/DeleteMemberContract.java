package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

/**
 * Contract for removing a member from an organization.
 */
public interface DeleteMemberContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        /**
         * The parameter is spelled curtodyOpBy and is passed as given.
         */
        void outMemberFromOrg(String orgId, String memberId, String userId, String curtodyOpBy);
    }

    // View接口
    interface IView extends IBaseView {

        void VoutMemberFromOrg();
    }
}
