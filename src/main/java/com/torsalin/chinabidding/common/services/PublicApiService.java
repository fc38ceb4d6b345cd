/*
 * Declares Retrofit endpoints for shared backend calls, each answering with an HttpResult envelope
 * inside an RxJava Flowable. Form-encoded calls send their @Field values as the request body,
 * multipart calls send each @Part as a named part, and relative paths resolve against the base URL
 * of the Retrofit client that builds this interface.
 */
package com.torsalin.chinabidding.common.services;

import com.torsalin.chinabidding.common.bean.ActivitySkinBean;
import com.torsalin.chinabidding.common.bean.AdvertisingBean;
import com.torsalin.chinabidding.common.bean.FilterConditionBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Upload endpoints expect prebuilt RequestBody parts; the batch upload sends its whole
 * MultipartBody as one nested part named Request rather than spreading its parts into the outer
 * form.
 */
public interface PublicApiService {

    /**
     * 获取筛选条件列表
     * @param orgId
     * @param conditionTypes
     */
        @FormUrlEncoded
        @POST("common/getFilterConditionList?")
        Flowable<HttpResult<List<FilterConditionBean>>> getFilterConditionList(@Field("orgId") String orgId,
                                                                               @Field("conditionTypes") String conditionTypes);

    /**
     * 文件单个上传
     * @param fileType
     * @param fileRelationId
     * @param file
     */
    @Multipart
    @POST("common/uploadFileServlet")
    Flowable<HttpResult<Optional>> uploadFileServlet(@Part("fileType") RequestBody fileType,
                                                                                     @Part("fileRelationId") RequestBody fileRelationId,
                                                                                     @Part MultipartBody.Part file);

    /**
     * 文件批量上传
     * @param fileType
     * @param fileRelationId
     * @param files
     */
    @Multipart
    @POST("common/uploadFileBatchServlet")
    Flowable<HttpResult<Optional>> uploadFileBatchServlet(@Part("fileType") RequestBody fileType,
                                                                                          @Part("fileRelationId") RequestBody fileRelationId,
                                                                                          @Part("Request") MultipartBody files);

    /**
     * 按位置获取广告
     * @param locationId
     */
    @FormUrlEncoded
    @POST("advertisement/getAdvertisementByLocation?")
    Flowable<HttpResult<List<AdvertisingBean>>>  getAdvertisementByLocation(@Field("locationId") String locationId);

    /**
     * This endpoint has no annotated parameters, so the POST goes out with an empty body; its
     * result is the activity skin bean wrapped in HttpResult.
     */
    @POST("common/getAppActivitySkin")
    Flowable<HttpResult<ActivitySkinBean>> getAppActivitySkin();
}
