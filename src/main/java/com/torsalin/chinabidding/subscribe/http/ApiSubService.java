/*
 * Declares the Retrofit endpoints the subscription module uses to reach the bidding-notice
 * backend. They cover notice search and details, subscriptions, collections and browsing history,
 * channels and platforms, invitation QR codes, coupons, service balance, VIP prices and status,
 * and creating a pay order. Every method is a POST that returns a Flowable of HttpResult wrapping
 * the payload type, and nothing is sent until that Flowable is subscribed. Methods with arguments
 * are form-encoded, each @Field becoming one name=value pair, while methods without arguments drop
 * @FormUrlEncoded and post an empty body. Presenters get the implementation through
 * MyOkHttpClient.getManagerInstance().getApiSubService(), unwrap HttpResult with RxUtil and, for
 * paged endpoints, read PagingBean.records.
 */
package com.torsalin.chinabidding.subscribe.http;

import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;
import com.torsalin.chinabidding.subscribe.bean.CouponInfo;
import com.torsalin.chinabidding.subscribe.bean.NoticeBean;
import com.torsalin.chinabidding.subscribe.bean.NoticeDetailsBean;
import com.torsalin.chinabidding.subscribe.bean.NoticeOrderBean;
import com.torsalin.chinabidding.subscribe.bean.SubPromotionHistoryBean;
import com.torsalin.chinabidding.subscribe.bean.SubPromotionListBean;
import com.torsalin.chinabidding.subscribe.bean.SubPromotionStatusBean;
import com.torsalin.chinabidding.subscribe.bean.SubRecommendBean;
import com.torsalin.chinabidding.subscribe.bean.SubRewardBean;
import com.torsalin.chinabidding.subscribe.bean.SubServiceBalanceBean;
import com.torsalin.chinabidding.subscribe.bean.SubServiceBean;
import com.torsalin.chinabidding.subscribe.bean.SubscribeBean;
import com.torsalin.chinabidding.subscribe.bean.TerraceBean;
import com.torsalin.chinabidding.subscribe.bean.VIPDetailsBean;
import com.torsalin.chinabidding.subscribe.bean.VipPriceBean;
import com.torsalin.chinabidding.subscribe.bean.base.PagingBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiSubService {
    /**
     * 获取用户虚拟币账管变化记录
     */
    @POST("bulletin/account/flowList")
    @FormUrlEncoded
    Flowable<HttpResult<SubRewardBean>> flowList(@Field("page") int currentPage,
                                                 @Field("pageSize") int pageSize);

    /**
     * 获取公告详情
     *
     * @param id     公告id
     */
    @POST("bulletin/getReportBulletinById")
    @FormUrlEncoded
    Flowable<HttpResult<NoticeDetailsBean>> getReportBulletinById(@Field("id") String id,
                                                                  @Field("userId") String userId);

    /**
     * 获取公告最新个数
     */
    @POST("bulletin/getReportBulletinCountToday")
    Flowable<HttpResult<List<NoticeBean>>> getReportBulletinCountToday();

    /**
     * 会员中心公告订阅查询
     */
    @POST("bulletin/listReportSubscribePages")
    @FormUrlEncoded
    Flowable<HttpResult<List<SubscribeBean>>> listReportSubscribePages(@Field("userId") String userId);

    /**
     * 会员中心公告订阅查询
     *
     * @param currentPage  页码
     * @param pageSize     每页最大条数
     * @param keywords     关键字
     * @param bulletinType 公告类型
     * @param platformCode 查询平台
     * @param areaNo       地区编号
     * @param industryNo   行业编号
     * @param endTime      结束时间
     * @param startTime    开始时间
     */
    @POST("bulletin/listReportSubscribeBulletinPages")
    @FormUrlEncoded
    Flowable<HttpResult<PagingBean<NoticeDetailsBean>>> listReportSubscribeBulletinPages(@Field("userId") String userId,
                                                                                         @Field("page") int currentPage,
                                                                                         @Field("pageSize") int pageSize,
                                                                                         @Field("keywords") String keywords,
                                                                                         @Field("bulletinType") String bulletinType,
                                                                                         @Field("platformCode") String platformCode,
                                                                                         @Field("areaNo") String areaNo,
                                                                                         @Field("industryNo") String industryNo,
                                                                                         @Field("endTime") String endTime,
                                                                                         @Field("startTime") String startTime);


    /**
     * 会员中心公告订阅移除
     *
     * @param id 订阅id
     */
    @POST("bulletin/removeReportSubscribeById")
    @FormUrlEncoded
    Flowable<HttpResult<String>> removeReportSubscribeById(@Field("id") String id);

    /**
     * 保存订阅
     *
     * @param groupName    组名
     * @param keywords     关键字
     * @param platformCode 平台英文编码
     * @param platformName 平台中文名称
     * @param areaNo       地区编号
     * @param areaName     地区中文名称
     * @param industryNo   行业编号
     * @param industryName 行业中文名称
     */
    @POST("bulletin/saveReportSubscribe")
    @FormUrlEncoded
    Flowable<HttpResult<Optional>> saveReportSubscribe(@Field("id") String id,
                                                       @Field("userId") String userId,
                                                       @Field("groupName") String groupName,
                                                       @Field("keywords") String keywords,
                                                       @Field("platformCode") String platformCode,
                                                       @Field("platformName") String platformName,
                                                       @Field("areaNo") String areaNo,
                                                       @Field("areaName") String areaName,
                                                       @Field("industryNo") String industryNo,
                                                       @Field("industryName") String industryName);


    /**
     * 获取相关公告
     */
    @POST("bulletin/listRelevantReportBulletin")
    @FormUrlEncoded
    Flowable<HttpResult<List<NoticeDetailsBean>>> listRelevantReportBulletin(@Field("id") String id);

    /**
     * 获取推荐公告分页
     *
     * @param currentPage 页码
     * @param pageSize    每页最大条数
     * @param id          公告id
     */
    @POST("bulletin/listRecommendReportBulletinPages")
    @FormUrlEncoded
    Flowable<HttpResult<PagingBean<NoticeDetailsBean>>> listRecommendReportBulletinPages(@Field("userId") String userId,
                                                                                         @Field("page") int currentPage,
                                                                                         @Field("pageSize") int pageSize,
                                                                                         @Field("id") String id);

    /**
     * 删除公告的收藏
     *
     * @param reportIdList 收藏记录id
     * @param userId       用户id
     */
    @POST("bulletin/removeReportCollectionBatch")
    @FormUrlEncoded
    Flowable<HttpResult<Optional>> removeReportCollectionBatch(@Field("reportIdList") String reportIdList,
                                                               @Field("userId") String userId);

    /**
     * 删除公告的浏览的记录
     *
     * @param userId 用户id
     */
    @POST("bulletin/removeReportHistoryAll")
    @FormUrlEncoded
    Flowable<HttpResult<Optional>> removeReportHistoryAll(@Field("userId") String userId);

    /**
     * 收藏公告
     *
     * @param reportId 公告Id
     * @param userId   用户id
     */
    @POST("bulletin/saveReportCollection")
    @FormUrlEncoded
    Flowable<HttpResult<Optional>> saveReportCollection(@Field("reportId") String reportId,
                                                        @Field("userId") String userId);

    /**
     * 获取公告收藏分页
     *
     * @param currentPage 页码
     * @param pageSize    每页最大条数
     * @param userId      用户Id
     */
    @POST("bulletin/listReportCollectionPages")
    @FormUrlEncoded
    Flowable<HttpResult<PagingBean<NoticeDetailsBean>>> listReportCollectionPages(@Field("page") int currentPage,
                                                                                  @Field("pageSize") int pageSize,
                                                                                  @Field("userId") String userId);

    /**
     * 获取服务码二维码地址
     */
    @POST("extend/getServiceCodeQRUrl")
    Flowable<HttpResult<SubServiceBean>> getServiceCodeQRUrl();

    /**
     * 获取账号所有渠道
     */
    @POST("bulletin/listReportChannel")
    @FormUrlEncoded
    Flowable<HttpResult<List<TerraceBean>>> listReportChannel(@Field("page") int currentPage,
                                                              @Field("pageSize") int pageSize,
                                                              @Field("userId") String userId);

    /**
     * 保存账号渠道
     *
     * @param id        公告id
     * @param channelId 渠道（平台）编码
     */
    @POST("bulletin/saveReportChannel")
    @FormUrlEncoded
    Flowable<HttpResult<Optional>> saveReportChannel(@Field("id") String id,
                                                     @Field("userId") String userId,
                                                     @Field("channelId") String channelId);

    /**
     * 批量保存账号渠道
     *
     * @param channelIds 选中的渠道（平台）编码
     */
    @POST("bulletin/saveReportChannelBatch")
    @FormUrlEncoded
    Flowable<HttpResult<Optional>> saveReportChannelBatch(@Field("channelIds") String channelIds,
                                                          @Field("userId") String userId);

    /**
     * 公告分页查询
     *
     * @param currentPage  页码
     * @param pageSize     每页最大条数
     * @param keywords     关键字
     * @param bulletinType 公告类型
     * @param platformCode 查询平台
     * @param startTime    开始时间
     * @param endTime      结束时间
     */
    @POST("bulletin/listReportBulletinPages")
    @FormUrlEncoded
    Flowable<HttpResult<PagingBean<NoticeDetailsBean>>> listReportBulletinPages(@Field("userId") String userId,
                                                                                @Field("page") int currentPage,
                                                                                @Field("pageSize") int pageSize,
                                                                                @Field("keywords") String keywords,
                                                                                @Field("bulletinType") String bulletinType,
                                                                                @Field("platformCode") String platformCode,
                                                                                @Field("startTime") String startTime,
                                                                                @Field("endTime") String endTime);

    /**
     * 获取用户订单分页
     *
     * @param currentPage 页码
     * @param pageSize    每页最大条数
     * @param userId      用户Id
     */
    @POST("bulletin/listReportOrderPages")
    @FormUrlEncoded
    Flowable<HttpResult<PagingBean<NoticeOrderBean>>> listReportOrderPages(@Field("page") int currentPage,
                                                                           @Field("pageSize") int pageSize,
                                                                           @Field("userId") String userId);

    /**
     * 获取历史记录
     */
    @POST("bulletin/listReportHistoryPages")
    @FormUrlEncoded
    Flowable<HttpResult<PagingBean<NoticeDetailsBean>>> listReportHistoryPages(@Field("page") int currentPage,
                                                                               @Field("pageSize") int pageSize,
                                                                               @Field("userId") String userId);

    /**
     * 获取平台
     */
    @POST("bulletin/listPlatformInfoPages")
    @FormUrlEncoded
    Flowable<HttpResult<PagingBean<TerraceBean>>> listPlatformInfoPages(@Field("page") int currentPage,
                                                                        @Field("pageSize") int pageSize);

    /**
     * 邀请推广二维码
     */
    @POST("bulletin/active/getQRInfo")
    @FormUrlEncoded
    Flowable<HttpResult<SubRecommendBean>> getQRInfo(@Field("QRid") String QRid);

    /**
     * 邀请推广 分享链接
     */
    @POST("bulletin/active/getShareUrl")
    @FormUrlEncoded
    Flowable<HttpResult<SubRecommendBean>> getShareUrl(@Field("activityCode") String activityCode);

    /**
     * Fetches one page of coupons. No user id is sent, so the body holds only page, pageSize and
     * status. Status is passed through as text, and if it is null Retrofit omits it, leaving the
     * request with only the two paging fields. The reply is a PagingBean; the presenters shown
     * here hand only its records list to their view.
     */
    @POST("coupon/getMyCouponListPages")
    @FormUrlEncoded
    Flowable<HttpResult<PagingBean<SubPromotionListBean>>> getMyCouponListPages(@Field("page") int page,
                                                                                @Field("pageSize") int pageSize,
                                                                                @Field("status") String status);

    /**
     * Fetches one page of coupon-use records filtered by couponId. Like the coupon list, it sends
     * no user id. A null couponId is dropped from the form, which leaves only page and pageSize in
     * the body.
     */
    @POST("couponUseRecord/getMyCouponUseRecordListPages")
    @FormUrlEncoded
    Flowable<HttpResult<PagingBean<SubPromotionHistoryBean>>> getMyCouponUseRecordListPages(@Field("page") int page,
                                                                                            @Field("pageSize") int pageSize,
                                                                                            @Field("couponId") String couponId);


    @POST("bulletin/active/addExperienceVip")
    Flowable<HttpResult<Optional>> addExperienceVip();

    /**
     * Creates coupons from three String fields, so the caller must already format the amount,
     * validity time and count as text. This interface does no numeric check: passing "10", "30"
     * and "5" sends exactly couponAmount=10&validityTime=30&couponCount=5.
     */
    @POST("coupon/addCoupon")
    @FormUrlEncoded
    Flowable<HttpResult<Optional>> addCoupon(@Field("couponAmount") String couponAmount,
                                             @Field("validityTime") String validityTime,
                                             @Field("couponCount") String couponCount);

    /**
     * Changes the useStatus of one coupon chosen by id. It returns the resulting status as a
     * SubPromotionStatusBean, whereas addCoupon returns only the shared Optional wrapper.
     */
    @POST("coupon/managerUpdateCouponStatus")
    @FormUrlEncoded
    Flowable<HttpResult<SubPromotionStatusBean>> managerUpdateCouponStatus(@Field("id") String id,
                                                                           @Field("useStatus") String useStatus);

    /**
     * Takes no arguments and sends an empty POST body; the balance comes back inside HttpResult as
     * a SubServiceBalanceBean.
     */
    @POST("serviceBalance/getServiceBalanceInfo")
    Flowable<HttpResult<SubServiceBalanceBean>> getServiceBalanceInfo();

    /**
     * Returns a bare String inside HttpResult. This interface gives that text no structure, so the
     * caller has to interpret it.
     */
    @POST("extend/checkIsServiceManager")
    Flowable<HttpResult<String>> checkIsServiceManager();


    /**
     * Lists VIP price entries as a plain List rather than a PagingBean, so every entry comes back
     * in one response and no page arguments are sent.
     */
    @POST("bulletin/listReportReportPrice")
    Flowable<HttpResult<List<VipPriceBean>>> listReportReportPrice();

    /**
     * Lists payment modes as PayModeBean, a type from the payment package, again as one unpaged
     * List in a single response.
     */
    @POST("bulletin/listReportPayConfig")
    Flowable<HttpResult<List<PayModeBean>>> listReportPayConfig();

    /**
     * Looks a coupon up by its code, the same couponCode name that createReportPayOrder sends as
     * its last form field.
     */
    @POST("coupon/getCouponInfo")
    @FormUrlEncoded
    Flowable<HttpResult<CouponInfo>> getCouponInfo(@Field("couponCode") String couponCode);

    /**
     * Sends id and userId as two separate form fields, and either one is dropped from the body if
     * it is passed as null. The reply is wrapped as a VIPDetailsBean.
     */
    @POST("bulletin/checkVipOutOfDateByUserId")
    @FormUrlEncoded
    Flowable<HttpResult<VIPDetailsBean>> checkVipOutOfDateByUserId(@Field("id") String id,
                                                                   @Field("userId") String userId);

    /**
     * 创建支付订单
     *
     * @param payMode               支付方式
     * @param payAmountTotal        支付总价
     * @param payModeConfigId       开票单位配置
     * @param payPriceConfigId      产品配置
     * @param invoiceTitle          发票抬头
     * @param invoiceType           发票抬头类型
     * @param taxNumber             税号
     * @param contactInfo           联系方式
     * @param bankInfo              账号信息
     * @param email                 邮箱
     * @param drawInvoiceState      是否索取发票
     */
    @POST("bulletin/createReportPayOrder")
    @FormUrlEncoded
    Flowable<HttpResult<PayOrderBean>> createReportPayOrder(@Field("userId") String userId,
                                                            @Field("payMode") String payMode,
                                                            @Field("payAmountTotal") String payAmountTotal,
                                                            @Field("payModeConfigId") String payModeConfigId,
                                                            @Field("payPriceConfigId") String payPriceConfigId,
                                                            @Field("invoiceTitle") String invoiceTitle,
                                                            @Field("invoiceType") String invoiceType,
                                                            @Field("taxNumber") String taxNumber,
                                                            @Field("contactInfo") String contactInfo,
                                                            @Field("bankInfo") String bankInfo,
                                                            @Field("email") String email,
                                                            @Field("mark") String mark,
                                                            @Field("drawInvoiceState") String drawInvoiceState,
                                                            @Field("QRid") String QRId,
                                                            @Field("serviceCode") String serviceCode,
                                                            @Field("couponCode") String couponCode
    );

}
