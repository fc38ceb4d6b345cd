/*
 * Retrofit declarations for advertisements. One form-encoded POST fetches a list of
 * AdvertisingBean by location id and name; a POST with no fields, hence without @FormUrlEncoded,
 * fetches a single latest advertisement.
 */
package com.torsalin.chinabidding.http.module;

import com.torsalin.chinabidding.common.bean.AdvertisingBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdvertisingApi {

    //获取广告
    @FormUrlEncoded
    @POST("advertisement/getAdvertisementByLocation?")
    Flowable<HttpResult<List<AdvertisingBean>>> getAdvertisementByLocation(@Field("locationId")String locationId, @Field("locationName")String locationName);

    //获取最新广告
    @POST("advertisement/getAdvertisementUpToTheMinute?")
    Flowable<HttpResult<AdvertisingBean>> getAdvertisementUpToTheMinute();
}
