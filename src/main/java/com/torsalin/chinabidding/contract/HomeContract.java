/*
 * Declares the home screen's requests: unread message counts, advertisements, significant
 * messages, organization name change SMS info, a paged policy list, resource and home app lists,
 * and the user's organization list. Home app lists can be loaded from the service or from a local
 * file, with a save method and a read method for the file copy.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.PolicyBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.torsalin.chinabidding.main.bean.SmsMessageBean;
import com.torsalin.chinabidding.main.bean.UserAllMessageBean;
import com.torsalin.chinabidding.main.bean.UserMessageNumberBean;

import java.util.List;

public interface HomeContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        /**
         * Three int constants, 0, 1 and 2, sit on the presenter interface, so implementers and
         * callers share the same values.
         */
        int flagList = 0;
        int flag1 = 1;
        int flag2 = 2;

        void getUserAllMessageUnreadNum(String userId);

        void getAdvertisementByLocation(String advertLocation);

        void getUserAllSignificantMessageContent(String orgId);

        void getOrgNameChangeSmsInfo();

        void getTsPolicyStatuteList(String title, String policyType, int page, int pageSize);

        void getResourceAppListFromService();

        void getHomeAppListFromService();

        /**
         * Takes no argument and sits beside the FromService and FormFile variants; this interface
         * does not fix which source it uses.
         */
        void getHomeAppList();

        void saveHomeAppListToFile(List<HomeAppListBean> homeAppListBeanList);

        void getHomeAppListFormFile();

        void updateSmsInfoMsgStatusRead(String smsId);
        
        void getAllOrgListInfoByUserId();

    }

    // View接口
    interface IView extends IBaseView {

        void VgetUserAllMessageUnreadNum(UserMessageNumberBean userMessageNumberBean);

        void VgetTsPolicyStatuteList(List<PolicyBean> policyBeanList);

        void VgetUserAllSignificantMessageContent(List<UserAllMessageBean> unreadMessageList);

        void VgetOrgNameChangeSmsInfo(SmsMessageBean smsMessageBean);

        /**
         * Receives one HomeAppListBean, unlike VgetHomeAppList, which takes a list.
         */
        void VgetResourceAppList(HomeAppListBean resourceAppListBean);

        void VgetHomeAppList(List<HomeAppListBean> homeAppListBean);

        void VgetHomeAppListFormFile(List<HomeAppListBean> homeAppListBeanList);

        // 获取用户所有机构列表请求成功后，返回
        void getAllOrgListInfoByUserIdResult();

        // 获取推荐资源失败
        void resourceRecommendFail();
    }
}
