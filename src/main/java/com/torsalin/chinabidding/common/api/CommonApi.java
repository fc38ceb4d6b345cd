package com.torsalin.chinabidding.common.api;

import com.torsalin.chinabidding.common.http.response.HttpResult;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints shared by all modules, on the client's base URL.
 */
public interface CommonApi {
    /**
     * 获取字典项原始值
     *
     * @param dicKey 字典项关键字
     */
    @FormUrlEncoded
    @POST("common/getDicValue")
    Flowable<HttpResult<String>> getDicValue(@Field("dicKey") String dicKey);
}
