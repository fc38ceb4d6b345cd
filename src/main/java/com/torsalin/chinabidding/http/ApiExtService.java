/*
 * Retrofit declaration of extra backend endpoints, grouped as sljg organization routes, one
 * pay-order call, and serviceConfig and serviceGrant calls. Each method returns a Flowable of
 * HttpResult wrapping the typed payload, so a request is sent when the Flowable is subscribed.
 * Form-encoded methods send their Field arguments as the POST body, and the parameterless ones
 * post with no fields. MyOkHttpClient hands out this interface through getExtApiService.
 */
package com.torsalin.chinabidding.http;

import com.torsalin.chinabidding.app.bean.AppCenterBean;
import com.torsalin.chinabidding.app.bean.AuthServiceUrlBean;
import com.torsalin.chinabidding.app.bean.OrgPerformanceRefreshBean;
import com.torsalin.chinabidding.app.bean.OrgPerformanceStatusBean;
import com.torsalin.chinabidding.app.bean.PlantRouteListBean;
import com.torsalin.chinabidding.app.bean.ServiceListBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.http.annotation.ApiVersion;
import com.torsalin.chinabidding.http.annotation.ApiVersionName;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiExtService {

    @ApiVersion(available = ApiVersionName.VERSION_2_7_0)
    @FormUrlEncoded
    @POST("sljg/listOrgToPlantStatus")
    Flowable<HttpResult<List<OrgPerformanceStatusBean>>> listOrgToPlantStatus(
            @Field("orgCode") String orgCode);

    @ApiVersion(available = ApiVersionName.VERSION_2_7_0)
    @FormUrlEncoded
    @POST("sljg/listPlantRoute")
    Flowable<HttpResult<List<PlantRouteListBean>>> listPlantRoute(
            @Field("platCode") String platCode,
            @Field("orgCode") String orgCode);

    /**
     * The Java parameter pageNum is sent under the form key page. Rows come back as untyped maps,
     * so callers read their fields by key.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_7_0)
    @FormUrlEncoded
    @POST("sljg/forwardRouteData")
    Flowable<HttpResult<List<Map<Object, Object>>>> forwardRouteData(
            @Field("interfaceRoute") String interfaceRoute,
            @Field("platCode") String platCode,
            @Field("orgCode") String orgCode,
            @Field("page") int pageNum,
            @Field("pageSize") int pageSize
    );

    /**
     * Takes the same route, platCode and orgCode fields as forwardRouteData but no paging; the
     * Java name forwardRouteRefresh maps to the path sljg/forwardRouteFresh.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_7_0)
    @FormUrlEncoded
    @POST("sljg/forwardRouteFresh")
    Flowable<HttpResult<OrgPerformanceRefreshBean>> forwardRouteRefresh(
            @Field("interfaceRoute") String interfaceRoute,
            @Field("platCode") String platCode,
            @Field("orgCode") String orgCode
    );

    /**
     * Result is an untyped map; freshOrgBasic below posts the same two fields but returns an
     * OrgPerformanceRefreshBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_7_0)
    @FormUrlEncoded
    @POST("sljg/getOrgBasic")
    Flowable<HttpResult<Map<Object, Object>>> getOrgBasic(
            @Field("platCode") String platCode,
            @Field("orgCode") String orgCode
    );

    @ApiVersion(available = ApiVersionName.VERSION_2_7_0)
    @FormUrlEncoded
    @POST("sljg/freshOrgBasic")
    Flowable<HttpResult<OrgPerformanceRefreshBean>> freshOrgBasic(
            @Field("platCode") String platCode,
            @Field("orgCode") String orgCode
    );

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root and drop
     * any path part of the base URL, unlike the relative paths elsewhere here. payAmount is sent
     * as a string, so the caller formats the amount.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_7_0)
    @FormUrlEncoded
    @POST("/gxapp/pay/createPayOrder")
    Flowable<HttpResult<PayOrderBean>> createPayOrder(
            @Field("goodsName") String goodsName,
            @Field("orgId") String orgId,
            @Field("payAmount") String payAmount,
            @Field("payDetailInfo") String payDetailInfo,
            @Field("paymentNo") String paymentNo,
            @Field("payMode") String payMode,
            @Field("serviceType") String serviceType
    );

    //================================ 云资源对接 2.7.2 ===================================//
    @ApiVersion(available = ApiVersionName.VERSION_2_7_2)
    @POST("serviceConfig/listConfig")
    Flowable<HttpResult<List<AppCenterBean>>> listConfig();

    /**
     * Like listConfig, this posts no fields and returns a list of AppCenterBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_7_2)
    @POST("serviceConfig/resourceCenterGroupList")
    Flowable<HttpResult<List<AppCenterBean>>> resourceCenterGroupList();

    /**
     * The Java name getHomeAppList maps to the path serviceConfig/listAll; getResourceAppList
     * below returns the same HomeAppListBean list type.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_7_2)
    @POST("serviceConfig/listAll")
    Flowable<HttpResult<List<HomeAppListBean>>> getHomeAppList();

    @ApiVersion(available = ApiVersionName.VERSION_2_7_2)
    @POST("serviceConfig/resourceCenterList")
    Flowable<HttpResult<List<HomeAppListBean>>> getResourceAppList();

    /**
     * Returns a single HomeAppListBean rather than a list.
     */
    @POST("serviceConfig/resourceRecommend")
    Flowable<HttpResult<HomeAppListBean>> resourceRecommend();

    /**
     * The Java name jumpOutServicePage maps to the path doAuthThirdJumpLand; the reply is an
     * AuthServiceUrlBean for the given service.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_7_2)
    @FormUrlEncoded
    @POST("serviceConfig/doAuthThirdJumpLand")
    Flowable<HttpResult<AuthServiceUrlBean>> jumpOutServicePage(
            @Field("serviceId") String serviceId,
            @Field("serviceType") String serviceType,
            @Field("serviceUrl") String serviceUrl);

    /**
     * The reply carries the project's Optional type instead of a data bean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_7_2)
    @FormUrlEncoded
    @POST("serviceGrant/saveServiceGrant")
    Flowable<HttpResult<Optional>> saveServiceGrant(
            @Field("serviceId") String serviceId,
            @Field("serviceType") String serviceType,
            @Field("serviceName") String serviceName,
            @Field("serviceUrl") String serviceUrl,
            @Field("serviceIconUrl") String serviceIconUrl);

    /**
     * Removes a grant by its id field, not by the serviceId and serviceType pair that
     * checkServiceGrant uses.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_7_2)
    @FormUrlEncoded
    @POST("serviceGrant/removeServiceGrant")
    Flowable<HttpResult<Optional>> removeServiceGrant(
            @Field("id") String id);

    /**
     * Looks up a single ServiceListBean by serviceId and serviceType.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_7_2)
    @FormUrlEncoded
    @POST("serviceGrant/checkServiceGrant")
    Flowable<HttpResult<ServiceListBean>> checkServiceGrant(
            @Field("serviceId") String serviceId,
            @Field("serviceType") String serviceType);

    /**
     * Posts no fields and returns a list of the same ServiceListBean type that checkServiceGrant
     * returns.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_7_2)
    @POST("serviceGrant/listServiceGrant")
    Flowable<HttpResult<List<ServiceListBean>>> listServiceGrant();


}
