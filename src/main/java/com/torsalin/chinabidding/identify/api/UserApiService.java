/*
 * Declares Retrofit endpoints under the user and common paths, from fetching a UserInfoBean and a
 * list of CertifyWayBean to posting form fields for identity, phone and bank card checks. Each
 * method returns a Flowable of HttpResult wrapping its payload type, so a request is only made
 * once the Flowable is subscribed. Methods marked FormUrlEncoded send their Field arguments as a
 * form-encoded POST body. The others post with no body fields.
 */
package com.torsalin.chinabidding.identify.api;

import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.identify.bean.CertifyWayBean;
import com.torsalin.chinabidding.identify.bean.VerificationCodeBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApiService {

    //身份信息
    @POST("user/getPersonalInfo")
    Flowable<HttpResult<UserInfoBean>> getPersonalInfo();
    //身份信息


    //认证方式
    @POST("user/listUserVerityType")
    Flowable<HttpResult<List<CertifyWayBean>>> listUserVerityType();
    //认证方式


    //完善信息
    @FormUrlEncoded
    @POST("user/identityInfoCheck")
    Flowable<HttpResult<Optional>> identityInfoCheck(@Field("realName") String realName,
                                                     @Field("idNumber") String idNumber,
                                                     @Field("identityType") String identityType,
                                                     @Field("regionCode") String regionCode,
                                                     @Field("regionName") String regionName);
    //完善信息

    //人脸识别认证校验
    @FormUrlEncoded
    @POST("user/getDescribeFaceVerify")
    Flowable<HttpResult<String>> getDescribeFaceVerify(@Field("certifyId") String certifyId,@Field("sceneId") String sceneId);
    //人脸识别认证校验

    //初始化认证
    @FormUrlEncoded
    @POST("user/initFaceVerifyCertifyId")
    Flowable<HttpResult<String>> initFaceVerifyCertifyId(@Field("sceneId") String sceneId,
                                                         @Field("metaInfo") String metaInfo,
                                                         @Field("realName") String realName,
                                                         @Field("idNumber") String idNumber);

    /**
     * Posts the single form field faceIdentification to user/setFaceIdentification, and the
     * response is typed as HttpResult of Optional rather than a data bean.
     */
    @FormUrlEncoded
    @POST("user/setFaceIdentification")
    Flowable<HttpResult<Optional>> setFaceIdentification(@Field("faceIdentification") String faceIdentification);
    //初始化认证


    //短信验证手机号
    @FormUrlEncoded
    @POST("user/userPhoneVerify")
    Flowable<HttpResult<Optional>> userPhoneVerify(@Field("telephoneNum") String telephoneNum,
                                                   @Field("areaCode") String areaCode);
    //手机短信验证


    @FormUrlEncoded
    @POST("user/userPhoneVerifyCheck")
    Flowable<HttpResult<Optional>> userPhoneVerifyCheck(@Field("telephoneNum") String telephoneNum,
                                                        @Field("areaCode") String areaCode,
                                                        @Field("checkCode") String checkCode);

    /**
     * Takes no arguments and so carries no FormUrlEncoded marker, since Retrofit rejects that
     * annotation on a method without any Field parameter. The response is mapped to
     * VerificationCodeBean.
     */
    @POST("common/getVerificationCode")
    Flowable<HttpResult<VerificationCodeBean>> getVerificationCode();


    /**
     * Sends the same telephoneNum and areaCode pair as userPhoneVerify plus a checkCodeType field,
     * but posts under the common path rather than user.
     */
    @FormUrlEncoded
    @POST("common/sendPhoneCheckCodeByToken")
    Flowable<HttpResult<Optional>> sendPhoneCheckCodeByToken(@Field("telephoneNum") String telephoneNum,
                                                             @Field("areaCode") String areaCode,
                                                             @Field("checkCodeType") String checkCodeType);


    /**
     * userBankcardVerify and userBankcardVerifyCheck share telephoneNum, areaCode and bankCard,
     * and the check call adds checkCode, the same way userPhoneVerifyCheck extends
     * userPhoneVerify.
     */
    @FormUrlEncoded
    @POST("user/userBankcardVerify")
    Flowable<HttpResult<Optional>> userBankcardVerify(@Field("telephoneNum") String telephoneNum,
                                                      @Field("areaCode") String areaCode,
                                                      @Field("bankCard") String bankCard);


    /**
     * The Field strings are the names the request carries on the wire. Renaming a Java parameter
     * changes nothing, but editing a Field string changes what is sent.
     */
    @FormUrlEncoded
    @POST("user/userBankcardVerifyCheck")
    Flowable<HttpResult<Optional>> userBankcardVerifyCheck(@Field("telephoneNum") String telephoneNum,
                                                           @Field("areaCode") String areaCode,
                                                           @Field("bankCard") String bankCard,
                                                           @Field("checkCode") String checkCode);

}
