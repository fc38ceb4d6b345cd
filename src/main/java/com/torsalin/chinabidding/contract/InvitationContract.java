/*
 * Declares one request to invite a user into an organization, carrying the invite way and a phone
 * number as Strings, with a view callback carrying no data.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface InvitationContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void inviteIntoOrg(String userId, String invitedUserId, String orgId, String inviteExplain, String invitedWay, String telephoneNum);
    }

    // View接口
    interface IView extends IBaseView {

        void VinviteIntoOrg();
    }
}
