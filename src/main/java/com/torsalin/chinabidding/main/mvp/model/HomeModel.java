/*
 * Implements the home contract without any state of its own. Each method fetches an API service
 * interface from the ZZHttpClient singleton and calls one endpoint. It then composes
 * RxUtils.rxSchedulerHelper and a result-handling transformer before returning the stream for the
 * presenter to subscribe to. Endpoints come from three sources: PublicApiService for location
 * adverts, HomeApiService through getApiService for most calls, and HomeApiService through
 * getExtApiService for the app list and resource recommendation.
 */
package com.torsalin.chinabidding.main.mvp.model;

import com.torsalin.chinabidding.common.bean.AdvertisingBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.services.PublicApiService;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.main.api.HomeApiService;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.torsalin.chinabidding.main.bean.HomeMp4ListBean;
import com.torsalin.chinabidding.main.bean.SmsMessageBean;
import com.torsalin.chinabidding.main.bean.UserAllMessageBean;
import com.torsalin.chinabidding.main.bean.UserMessageNumberBean;
import com.torsalin.chinabidding.main.mvp.contract.HomeContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class HomeModel extends BaseModel implements HomeContract.Model {
    @Override
    public Flowable<List<AdvertisingBean>> getAdvertisementByLocation(String location) {
        // The only request served by PublicApiService rather than HomeApiService; location is
        // passed through unchanged.
        return ZZHttpClient.getInstance().getApiService(PublicApiService.class).getAdvertisementByLocation(location)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<AdvertisingBean> getAdvertisementUpToTheMinute() {
        return ZZHttpClient.getInstance().getApiService(HomeApiService.class).getAdvertisementUpToTheMinute()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<List<UserAllMessageBean>> getUserAllSignificantMessageContent() {
        // The contract method and the endpoint have different names: this one calls listMajorMsg.
        return ZZHttpClient.getInstance().getApiService(HomeApiService.class).listMajorMsg()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<SmsMessageBean> getOrgNameChangeSmsInfo() {
        return ZZHttpClient.getInstance().getApiService(HomeApiService.class).getOrgNameChangeSmsInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<Optional> updateSmsInfoMsgStatusRead(String msgId) {
        // Uses handleOptionalResult instead of handleResult, matching the Optional element type of
        // this call; the other methods here emit a typed bean or list.
        return ZZHttpClient.getInstance().getApiService(HomeApiService.class).updateSmsInfoMsgStatusRead(msgId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    @Override
    public Flowable<List<HomeAppListBean>> getHomeAppList() {
        // Obtained through getExtApiService, not getApiService, as is resourceRecommend below;
        // moving either call to the other accessor changes which client serves it.
        return ZZHttpClient.getInstance().getExtApiService(HomeApiService.class).getHomeAppList()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<HomeAppListBean> resourceRecommend() {
        return ZZHttpClient.getInstance().getExtApiService(HomeApiService.class).resourceRecommend()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<List<HomeMp4ListBean>> getHomeMp4List() {
        return ZZHttpClient.getInstance().getApiService(HomeApiService.class).getHomeMp4List()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<UserMessageNumberBean> getUserAllMessageUnreadNum() {
        // Calls getMsgUnreadNum; the presenter turns the returned count into a red-dot visibility
        // flag.
        return ZZHttpClient.getInstance().getApiService(HomeApiService.class).getMsgUnreadNum()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}
