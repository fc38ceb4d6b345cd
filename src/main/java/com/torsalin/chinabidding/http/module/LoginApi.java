/*
 * Retrofit declarations for phone login. sendPhoneCheckCode requests a code; personalRegister
 * posts the phone number, code and device details and returns the user info; logout posts the user
 * id. These three return Flowable<HttpResult<...>>, which fits RxUtil's transformers.
 */
package com.torsalin.chinabidding.http.module;

import com.torsalin.chinabidding.app.bean.LoginBean;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * login alone returns a plain Observable<LoginBean> with no HttpResult wrapper, so RxUtil's
 * Flowable transformers cannot be composed onto it.
 */
public interface LoginApi {

    //发送手机号验证码
    @FormUrlEncoded
    @POST("common/sendPhoneCheckCode")
    Flowable<HttpResult<Optional>> sendPhoneCheckCode(@Field("telephoneNum") String telephoneNum);


    //验证手机号验证码，登录
    @FormUrlEncoded
    @POST("user/personalRegister")
    Flowable<HttpResult<UserInfoBean>> personalRegister(
            @Field("telephoneNum") String telephoneNum,
            @Field("checkCode") String checkCode,
            @Field("deviceUUID") String deviceUUID,
            @Field("deviceName") String deviceName,
            @Field("version") String version,
            @Field("deviceType") String deviceType);
    /**
     * 登陆
     *
     * @param telephoneNum mobile
     * @param checkCode    验证码
     * @return observable
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginBean> login(@Field("telephoneNum") String telephoneNum, @Field("checkCode") String checkCode);



    /**
     * 退出
     */
    @FormUrlEncoded
    @POST("user/logout")
    Flowable<HttpResult<Optional>> logout(@Field("userId") String userId );

}
