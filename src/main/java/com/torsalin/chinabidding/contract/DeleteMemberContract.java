/*
 * Declares one request to remove members from an organization, with a reason text, and a view
 * callback that carries no data; deleteUserIds is one String, not a list.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface DeleteMemberContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void outMemberFromOrg(String userId, String deleteUserIds, String orgId, String deleteExplain);
    }

    // View接口
    interface IView extends IBaseView {

        void VoutMemberFromOrg();
    }
}
