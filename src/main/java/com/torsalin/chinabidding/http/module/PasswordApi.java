package com.torsalin.chinabidding.http.module;

import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//登录、交易密码
public interface PasswordApi {

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/updateUserPassword")
    Flowable<HttpResult<Optional>> updateUserPassword( @Field("userId") String userId,
                                                     @Field("telephoneNum") String telephoneNum,
                                                      @Field("password") String password,
                                                       @Field("newPassword") String newPassword
    );

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("user/updateResetPassword")
    Flowable<HttpResult<Optional>> updateResetPassword(@Field("userId") String userId,
                                                       @Field("telephoneNum") String telephoneNum,
                                                       @Field("password") String password,
                                                       @Field("checkCode") String checkCode
    );

    /**
     * 设置交易密码
     */
    @FormUrlEncoded
    @POST("user/setTransactionPassword")
    Flowable<HttpResult<Optional>> setTransactionPassword(@Field("userId") String userId,
                          @Field("telephoneNum") String telephoneNum,
                          @Field("password") String password);

    /**
     * 验证交易密码是否正确
     * @param password 原密码
     */
    @FormUrlEncoded
    @POST("user/verificationTransactionPassword")
    Flowable<HttpResult<Optional>> verificationTransactionPassword(@Field("userId") String userId, @Field("telephoneNum") String telephoneNum, @Field("password") String password);
}
