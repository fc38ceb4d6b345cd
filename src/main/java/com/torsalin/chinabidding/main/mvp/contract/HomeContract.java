/*
 * Defines the home screen's MVP contract: the Model exposes each home-page request as an RxJava
 * Flowable, and the View receives the results the presenter pushes to it. Most model calls pair
 * with one view callback, for example getHomeAppList feeds VgetHomeAppList, and
 * getUserAllMessageUnreadNum is reduced to the boolean passed to showOrHideRedPoint.
 * getAllOrgListInfoByUserIdResult has no model method; the presenter gets that data from the
 * injected org service instead.
 */
package com.torsalin.chinabidding.main.mvp.contract;

import com.torsalin.chinabidding.common.bean.AdvertisingBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.torsalin.chinabidding.main.bean.HomeMp4ListBean;
import com.torsalin.chinabidding.main.bean.SmsMessageBean;
import com.torsalin.chinabidding.main.bean.UserAllMessageBean;
import com.torsalin.chinabidding.main.bean.UserMessageNumberBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface HomeContract {
    interface Model extends IModel {

        /**
         * location is forwarded unchanged to the public API service's request of the same name.
         */
        Flowable<List<AdvertisingBean>> getAdvertisementByLocation(String location);

        Flowable<AdvertisingBean> getAdvertisementUpToTheMinute();

        Flowable<List<UserAllMessageBean>> getUserAllSignificantMessageContent();

        Flowable<SmsMessageBean> getOrgNameChangeSmsInfo();

        /**
         * Has no matching view callback; the presenter subscribes only to send the read status and
         * discards the Optional it gets back.
         */
        Flowable<Optional> updateSmsInfoMsgStatusRead(String msgId);

        Flowable<List<HomeAppListBean>> getHomeAppList();

        Flowable<HomeAppListBean> resourceRecommend();

        Flowable<List<HomeMp4ListBean>> getHomeMp4List();

        Flowable<UserMessageNumberBean> getUserAllMessageUnreadNum();
    }

    /**
     * getBannerAdListSuccess is never handed an empty list, because the presenter inserts a
     * placeholder entry when the reply is empty.
     */
    interface View extends IView {
        //Banner广告数据
        void getBannerAdListSuccess(List<AdvertisingBean> banners);

        //最新广告数据
        void getAdvertisementUpToTheMinuteSuccess(AdvertisingBean bean);

        //资源推荐
        void resourceRecommendSuccess(HomeAppListBean infoBean);

        //资源推荐失败
        void resourceRecommendFail();

        //重大消息
        void VgetUserAllSignificantMessageContent(List<UserAllMessageBean> messageBeanList);

        //机构名称变更通知
        void VgetOrgNameChangeSmsInfo(SmsMessageBean infoBean);

        //首页应用列表
        void VgetHomeAppList(List<HomeAppListBean> bean);

        //视频
        void getHomeMp4ListSuccess(List<HomeMp4ListBean> mp4Bean);

        //未读消息红点提示
        void showOrHideRedPoint(boolean isShowRedPoint);

        //是否加入机构的查询结束
        void getAllOrgListInfoByUserIdResult();

    }
}
