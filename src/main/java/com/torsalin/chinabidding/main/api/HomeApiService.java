/*
 * Declares the Retrofit endpoints the home screen calls: the current user's organisations, the
 * latest advertisement, SMS task logs about organisation name changes and marking them read, major
 * messages and the unread count, the application bar list, a recommended resource and the home
 * video list. Every call is a POST that returns an RxJava Flowable wrapping a HttpResult of the
 * typed payload, so no request is sent until something subscribes.
 */
package com.torsalin.chinabidding.main.api;

import com.torsalin.chinabidding.common.bean.AdvertisingBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.torsalin.chinabidding.main.bean.HomeMp4ListBean;
import com.torsalin.chinabidding.main.bean.SmsMessageBean;
import com.torsalin.chinabidding.main.bean.UserAllMessageBean;
import com.torsalin.chinabidding.main.bean.UserMessageNumberBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Only updateSmsInfoMsgStatusRead carries a body: it is form-url-encoded and sends the log ids as
 * a single smsInfoIds string field, and the caller decides how several ids are packed into that
 * string; every other endpoint posts without parameters.
 */
public interface HomeApiService {

    /**
     * 用户身份下所有组织
     * @return Flowable<HttpResult<List<OrgDetailsBean>>>
     * */
    @POST("user/getAllOrgListInfoByUserId?")
    Flowable<HttpResult<List<OrgDetailsBean>>> getAllOrgListInfoByUserId();

    /**
     * 首页广告
     * @return Flowable<HttpResult<AdvertisingBean>>
     * */
    @POST("advertisement/getAdvertisementUpToTheMinute?")
    Flowable<HttpResult<AdvertisingBean>> getAdvertisementUpToTheMinute();

    /**
     * 根据修改主体获取短信任务日志
     * @return Flowable<HttpResult<SmsMessageBean>>
     * */
    @POST("common/getOrgNameChangeSmsInfo")
    Flowable<HttpResult<SmsMessageBean>> getOrgNameChangeSmsInfo();

    /**
     * 将短信任务日志标记为已读
     * @param smsInfoIds 日志id
     * @return Flowable<HttpResult<Optional>>
     * */
    @FormUrlEncoded
    @POST("common/updateSmsInfoMsgStatusRead")
    Flowable<HttpResult<Optional>> updateSmsInfoMsgStatusRead(@Field("smsInfoIds") String smsInfoIds);

    /**
     * 获取主要消息列表
     * @return Flowable<HttpResult<List<UserAllMessageBean>>>
     * */
    @POST("task/listMajorMsg")
    Flowable<HttpResult<List<UserAllMessageBean>>> listMajorMsg();

    /**
     * 获取消息未读数量
     * @return Flowable<HttpResult<UserMessageNumberBean>>
     * */
    @POST("task/getMsgUnreadNum")
    Flowable<HttpResult<UserMessageNumberBean>> getMsgUnreadNum();

    /**
     * 获取应用栏列表
     * @return Flowable<HttpResult<List<HomeAppListBean>>>
     */
    @POST("serviceConfig/listAll")
    Flowable<HttpResult<List<HomeAppListBean>>> getHomeAppList();

    /**
     * 获取应用
     * @return Flowable<HttpResult<HomeAppListBean>>
     */
    @POST("serviceConfig/resourceRecommend")
    Flowable<HttpResult<HomeAppListBean>> resourceRecommend();

    /**
     * 首页视频列表
     * @return Flowable<HttpResult<List<HomeMp4ListBean>>>
     */
    @POST("common/getHomeMp4List")
    Flowable<HttpResult<List<HomeMp4ListBean>>> getHomeMp4List();
}
