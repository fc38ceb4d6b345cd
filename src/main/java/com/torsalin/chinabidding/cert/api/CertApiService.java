package com.torsalin.chinabidding.cert.api;

import com.torsalin.chinabidding.cert.bean.CaStatusBean;
import com.torsalin.chinabidding.cert.bean.CheckAuthStatusVO;
import com.torsalin.chinabidding.cert.bean.GetAuthUrlVO;
import com.torsalin.chinabidding.common.bean.ApplyCertBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 证书接口服务
 */
public interface CertApiService {

    /**
     * 多证书续期办理
     */
    @FormUrlEncoded
    @POST("scanning/applyUpdateMultiCert")
    Flowable<HttpResult<ApplyCertBean>> applyUpdateMultiCert(@Field("caCode") String caCode,
                                                             @Field("dn") String dn,
                                                             @Field("serialNo") String serialNo,
                                                             @Field("keyLength") String keyLength,
                                                             @Field("duration") String duration,
                                                             @Field("notAfter") String notAfter,
                                                             @Field("csr") String csr,
                                                             @Field("orgId") String orgId,
                                                             @Field("platformCode") String platformCode,
                                                             @Field("customerType") String customerType,
                                                             @Field("algorithmType") String algorithm,
                                                             @Field("udid") String udid,
                                                             @Field("deviceName") String deviceName);

    /**
     * 查询机构证书
     */
    @FormUrlEncoded
    @POST("certificate/selectOrganizationCertificate")
    Flowable<HttpResult<List<CaBean>>> selectOrganizationCertificate(@Field("orgId") String orgId);

    /**
     * 查询个人证书
     */
    @POST("certificate/selectPersonalCertificate")
    Flowable<HttpResult<List<CaBean>>> selectPersonalCertificate();

    /**
     * 多证书变更接口
     */
    @FormUrlEncoded
    @POST("scanning/applyChangeMultiCert")
    Flowable<HttpResult<ApplyCertBean>> applyChangeMultiCert(@Field("serialNo") String serialNo,
                                                             @Field("csr") String csr,
                                                             @Field("caType") String caType,
                                                             @Field("caOrgType") String caOrgType,
                                                             @Field("userName") String userName,
                                                             @Field("orgId") String orgId,
                                                             @Field("platformCode") String platformCode,
                                                             @Field("algorithmType") String algorithm,
                                                             @Field("udid") String udid,
                                                             @Field("deviceName") String deviceName);

    /**
     * 查询默认平台编码
     */
    @POST("interConnectionPlatform/selectDefaultPlatformCode")
    Flowable<HttpResult<PlatformByUserIdBean>> selectDefaultPlatformCode();

    /**
     * 查询证书办理状态以及证书信息查询
     */
    @FormUrlEncoded
    @POST("certificate/getCertificateStatus")
    Flowable<HttpResult<CaStatusBean>> selectCertificateTerm(@Field("orgId") String orgId,
                                                             @Field("caType") String caType,
                                                             @Field("platformCode") String platformCode,
                                                             @Field("caOrgType") String caOrgType,
                                                             @Field("algorithmType") String algorithm,
                                                             @Field("udid") String udid);

    /**
     * 交易密码校验
     */
    @FormUrlEncoded
    @POST("user/verificationTransactionPassword")
    Flowable<HttpResult<Optional>> verificationTransactionPassword(@Field("telephoneNum") String telephoneNum,
                                                                    @Field("password") String password);

    /**
     * 获取证书办理跳转地址
     */
    @FormUrlEncoded
    @POST("certificate/getAuthUrl")
    Flowable<HttpResult<GetAuthUrlVO>> getAuthUrl(@Field("caType") String caType,
                                                  @Field("orgId") String orgId,
                                                  @Field("platformCode") String platformCode,
                                                  @Field("caOrgType") String caOrgType,
                                                  @Field("algorithmType") String algorithm,
                                                  @Field("certSn") String certSn,
                                                  @Field("applyType") String applyType,
                                                  @Field("csr") String csr,
                                                  @Field("forceRepeat") String forceRepeat);

    /**
     * 证书办理中状态查询
     */
    @GET("certificate/checkAuthAuthStatus")
    Flowable<HttpResult<CheckAuthStatusVO>> checkAuthAuthStatus(@Query("caType") String caType,
                                                                @Query("orgId") String orgId,
                                                                @Query("platformCode") String platformCode,
                                                                @Query("caOrgType") String caOrgType,
                                                                @Query("algorithmType") String algorithm,
                                                                @Query("applyType") String applyType);
}
