/*
 * Declares paged message loading for an organization, setting a message's type, loading
 * organization info tied to a message type, and marking all messages read.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.main.bean.UserAllMessageBean;

import java.util.List;

public interface MessageContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void getUserAllMessageContent(int pageNumbers, int pageSize, String orgId);

        void setMessageContentType(String messageType, String messageContentId);

        /**
         * VgetOrgInfo also declares a messageType String beside the OrgDetailsBean.
         */
        void getOrgInfo(String userId, String organizationId, String messageType);

        void readAllMessage();
    }

    // View接口
    interface IView extends IBaseView {

        void VgetUserAllMessageContent(List<UserAllMessageBean> userAllMessageBeanList);

        void VgetOrgInfo(OrgDetailsBean orgDetailsBean, String messageType);

        void VReadAllMessage();
    }
}
