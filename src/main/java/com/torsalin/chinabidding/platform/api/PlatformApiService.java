package com.torsalin.chinabidding.platform.api;

import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *          支持平台接口
 */
public interface PlatformApiService {


    /**
     * 查询平台信息
     */
    @FormUrlEncoded
    @POST("interConnectionPlatform/getPlatformByCode?")
    Flowable<HttpResult<SupportPlatformBean>> getPlatformByCode(@Field("platformCode") String platformCode);
}
