/*
 * Declares, as a Retrofit interface, the HTTP calls the app makes: each abstract method names one
 * endpoint path relative to the client's base URL, and Retrofit generates the implementation that
 * builds and sends the request. Most methods POST a form-encoded body whose keys are the strings
 * in their @Field annotations, a group of license and certificate lookups use GET with @Query
 * parameters, and a few upload files as multipart parts. Every method returns an RxJava Flowable
 * of HttpResult around the typed payload, with Optional where only success or failure matters.
 * Several paths are reached through more than one method or overload, so the method chosen decides
 * which keys go out. ApiVersion tags methods with ApiVersionName constants for the version in
 * which they became available and, in one case, deprecated.
 */
package com.torsalin.chinabidding.http;

import com.torsalin.chinabidding.app.bean.ActivationBean;
import com.torsalin.chinabidding.app.bean.ApplyAdminStatusBean;
import com.torsalin.chinabidding.app.bean.ApplyCaListBean;
import com.torsalin.chinabidding.app.bean.AuthorizedPlatformBean;
import com.torsalin.chinabidding.app.bean.AvailableCertListBean;
import com.torsalin.chinabidding.app.bean.CaAuthorizeBean;
import com.torsalin.chinabidding.app.bean.CaBelongBean;
import com.torsalin.chinabidding.app.bean.CaMoneyBean;
import com.torsalin.chinabidding.app.bean.CaNoIdentityBean;
import com.torsalin.chinabidding.app.bean.CaPayByOrgIdCount;
import com.torsalin.chinabidding.app.bean.CertAuthBean;
import com.torsalin.chinabidding.app.bean.CertRecordBean;
import com.torsalin.chinabidding.app.bean.CheckPayStatusBean;
import com.torsalin.chinabidding.app.bean.CheckUserApplyPayStatusBean;
import com.torsalin.chinabidding.app.bean.CheckVerificationCodeBean;
import com.torsalin.chinabidding.app.bean.ContinuousSignBean;
import com.torsalin.chinabidding.app.bean.EncryptInfoBean;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.organization.bean.InviteIntoOrgStatusBean;
import com.torsalin.chinabidding.app.bean.KeyBean;
import com.torsalin.chinabidding.app.bean.LegalOrgCountBean;
import com.torsalin.chinabidding.app.bean.LicenseResultBean;
import com.torsalin.chinabidding.app.bean.MobileVerificationBean;
import com.torsalin.chinabidding.app.bean.MoreCertificatesBean;
import com.torsalin.chinabidding.app.bean.OcrStatusBean;
import com.torsalin.chinabidding.app.bean.OpenInvoiceBean;
import com.torsalin.chinabidding.app.bean.OrderCenterBean;
import com.torsalin.chinabidding.app.bean.OrgAuthorizationListBean;
import com.torsalin.chinabidding.app.bean.OrgInfoOCRBean;
import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.app.bean.OrgMemberPowersBean;
import com.torsalin.chinabidding.app.bean.PersonalCompleteBean;
import com.torsalin.chinabidding.app.bean.PlatformBean;
import com.torsalin.chinabidding.app.bean.PlatformSupportCaListBean;
import com.torsalin.chinabidding.app.bean.PolicyBean;
import com.torsalin.chinabidding.app.bean.RecognitionInfoBean;
import com.torsalin.chinabidding.app.bean.ScanAuthDetailBean;
import com.torsalin.chinabidding.app.bean.ScanShareDataBean;
import com.torsalin.chinabidding.app.bean.SealImageInfoBean;
import com.torsalin.chinabidding.app.bean.SealOCRBean;
import com.torsalin.chinabidding.app.bean.SealRecordBean;
import com.torsalin.chinabidding.app.bean.SealStatusBean;
import com.torsalin.chinabidding.app.bean.SealTypeEnumBean;
import com.torsalin.chinabidding.app.bean.SelectShareAuthStatusBean;
import com.torsalin.chinabidding.app.bean.SetMealListBean;
import com.torsalin.chinabidding.app.bean.ShareRegisterAuthBean;
import com.torsalin.chinabidding.app.bean.SignAuditBean;
import com.torsalin.chinabidding.app.bean.SignExitNoticeBean;
import com.torsalin.chinabidding.app.bean.SignHashBean;
import com.torsalin.chinabidding.app.bean.StatusBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.app.bean.TaskCountBean;
import com.torsalin.chinabidding.app.bean.TaskListBean;
import com.torsalin.chinabidding.app.bean.TenderInfoBean;
import com.torsalin.chinabidding.app.bean.ThirdBindListBean;
import com.torsalin.chinabidding.app.bean.UnitCertificateBean;
import com.torsalin.chinabidding.app.bean.UnitDeleteBean;
import com.torsalin.chinabidding.app.bean.UserCertificationBean;
import com.torsalin.chinabidding.app.bean.UserIdCardBean;
import com.torsalin.chinabidding.app.bean.VerifyUserBean;
import com.torsalin.chinabidding.app.bean.ViewInvoiceBean;
import com.torsalin.chinabidding.app.bean.ZZLGroupTaskCountBean;
import com.torsalin.chinabidding.app.bean.newpayment.CaInstallRecordBean;
import com.torsalin.chinabidding.app.bean.newpayment.CaRemainAuthorizeRecord;
import com.torsalin.chinabidding.app.bean.newpayment.CertUseStateBean;
import com.torsalin.chinabidding.cert.bean.CaStatusBean;
import com.torsalin.chinabidding.common.bean.AdvertisingBean;
import com.torsalin.chinabidding.common.bean.ApplyCertBean;
import com.torsalin.chinabidding.common.bean.ApplyOrgRecordBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.bean.CountryListBean;
import com.torsalin.chinabidding.common.bean.FetchOrgBean;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.bean.OrgCountBean;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.contract.CaRemainBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.http.annotation.ApiVersion;
import com.torsalin.chinabidding.http.annotation.ApiVersionName;
import com.torsalin.chinabidding.identify.bean.VerificationCodeBean;
import com.torsalin.chinabidding.main.bean.SmsMessageBean;
import com.torsalin.chinabidding.main.bean.UserAllMessageBean;
import com.torsalin.chinabidding.main.bean.UserMessageNumberBean;
import com.torsalin.chinabidding.organization.bean.BusinessLicenseCa;
import com.torsalin.chinabidding.organization.bean.BusinessLicenseCaStatus;
import com.torsalin.chinabidding.payment.bean.AccountInfoBean;
import com.torsalin.chinabidding.payment.bean.PayResultBean;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;
import com.torsalin.chinabidding.seal.bean.SignImageBean;
import com.torsalin.chinabidding.subscribe.bean.base.PagingBean;
import com.torsalin.chinabidding.view.bean.EBLInfoBean;
import com.torsalin.chinabidding.view.bean.EBLLinkCaBean;
import com.torsalin.chinabidding.view.bean.EBLLinkCaDetailBean;
import com.torsalin.chinabidding.zzl.bean.ZZLOrgManagerInfoBean;
import com.torsalin.chinabidding.zzl.bean.ZZLRecordBean;
import com.torsalin.chinabidding.zzl.bean.ZZLRecordPlatformFilterBean;
import com.torsalin.chinabidding.zzl.bean.ZZLVisitRecordBean;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 网络接口
 */

public interface ApiService {

    /*首页轮播图*/
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 首页轮播图
     */
    @FormUrlEncoded
    @POST("advertisement/getAdvertisementByLocation?")
    Flowable<HttpResult<List<AdvertisingBean>>> getAdvertisementByLocation(@Field("locationId") String locationId);

    /**个人注册登录*/
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 个人注册登录
     */
    @FormUrlEncoded
    @POST("user/personalRegister")
    Flowable<HttpResult<UserInfoBean>> personalRegister(@Field("loginType") String loginType, @Field("token") String token, @Field("telephoneNum") String telephoneNum,
                                                        @Field("checkCode") String checkCode, @Field("deviceUUID") String deviceUUID, @Field("deviceName") String deviceName,
                                                        @Field("version") String version, @Field("deviceType") String deviceType, @Field("areaCode") String areaCode);

    /**登录*/
    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("user/oauthPersonalRegister")
    Flowable<HttpResult<UserInfoBean>> oauthPersonalRegister(@Field("loginType") String loginType, @Field("code") String code, @Field("deviceUUID") String deviceUUID,
                                                             @Field("deviceName") String deviceName, @Field("version") String version, @Field("deviceType") String deviceType);

    /**拥有的单位列表*/
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0, deprecated = ApiVersionName.VERSION_2_4_0)
    /**
     * 拥有的单位列表
     */
    @Deprecated
    @FormUrlEncoded
    @POST("user/getAllOrgListInfoByUserId?")
    Flowable<HttpResult<List<UnitCertificateBean>>> getAllOrgListInfo(@Field("userId") String userId);

    /**获取所有单位*/
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 获取所有单位
     */
    @POST("user/getAllOrgListInfoByUserId?")
    Flowable<HttpResult<List<OrgDetailsBean>>> getAllOrgListInfoByUserId();

    /**获取手机验证码*/
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 发送手机验证码接口(需要验证图形验证码)
     */
    @FormUrlEncoded
    @POST("common/sendPhoneCheckCode")
    Flowable<HttpResult<Optional>> sendPhoneCheckCode(@Field("telephoneNum") String telephoneNum,
                                                      @Field("areaCode") String areaCode,
                                                      @Field("captchaSuccessId") String captchaSuccessId,
                                                      @Field("checkCodeType") String checkCodeType);

    /** 发送手机验证码接口(不需要验证图形验证码)*/
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 发送手机验证码接口(不需要验证图形验证码)
     */
    @FormUrlEncoded
    @POST("common/sendPhoneCheckCodeByToken")
    Flowable<HttpResult<Optional>> sendPhoneCheckCodeByToken(@Field("telephoneNum") String telephoneNum,
                                                             @Field("areaCode") String areaCode,
                                                             @Field("checkCodeType") String checkCodeType);


    /**腾讯人脸识别*/
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 设置腾讯人脸识别.
     */
    @FormUrlEncoded
    @POST("user/setFaceIdentification")
    Flowable<HttpResult<Optional>> setFaceIdentification(@Field("faceIdentification") String faceIdentification);


    /**个人信息*/
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /*
     * 获取个人信息
     */
    @POST("user/getPersonalInfo")
    Flowable<HttpResult<UserInfoBean>> getPersonalInfo();

    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 获取图形验证码
     */
    @POST("common/getVerificationCode")
    Flowable<HttpResult<VerificationCodeBean>> getVerificationCode();

    /**
     * orgId is the only key in the form body. The trailing "?" in the path leaves an empty query
     * string on the URL, and orgId still travels in the body, not the URL. A null orgId is dropped
     * by Retrofit, so the body then holds no keys at all.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 获取单位成员列表信息
     */
    @FormUrlEncoded
    @POST("orgInfo/getOrgMemberListInfo?")
    Flowable<HttpResult<List<OrgMemberListBean>>> getOrgMemberListInfo(@Field("orgId") String orgId);

    /**
     * 返回省市编码。
     */
    @POST("common/listRegionConfig")
    Flowable<HttpResult<List<CountryListBean>>> listRegionConfig();

    /**
     * Bodiless POST like getPersonalInfo, but it reads a PersonalCompleteBean, a different type
     * from the UserInfoBean that getPersonalInfo returns and from the UserCertificationBean that
     * getUserCertification returns.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 获取个人认证信息
     */
    @POST("user/getPersonalComplete")
    Flowable<HttpResult<PersonalCompleteBean>> getPersonalComplete();

    /**
     * All six values are Strings, so termOfValidity and the other values must already be formatted
     * as text by the caller. Any argument passed as null is left out of the body instead of being
     * sent as an empty value.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 完善个人信息
     */
    @FormUrlEncoded
    @POST("user/perfectingPersonalInfo")
    Flowable<HttpResult<Optional>> perfectingPersonalInfo(@Field("telephoneNum") String telephoneNum, @Field("idNumber") String idNumber,
                                                          @Field("email") String email, @Field("academicDegree") String academicDegree,
                                                          @Field("education") String education, @Field("termOfValidity") String termOfValidity);


    /**
     * Another bodiless POST under user/; its answer is decoded as UserCertificationBean, so
     * callers must not mix it up with getPersonalComplete, which reads a different bean from a
     * different path.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 获取个人认证情况
     */
    @POST("user/getUserCertification")
    Flowable<HttpResult<UserCertificationBean>> getUserCertification();

    /**
     * Keys come from the annotations, not the Java parameter names: the argument named code goes
     * out under the plural key caOrgTypes. The call yields only Optional, so any identifier for
     * the new application has to be fetched with a separate query such as getApplyCaList.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 申请CA
     *
     * @param code                 ca申请类型
     * @param applicationReason    ca申请理由
     */
    @FormUrlEncoded
    @POST("tSCaApply/applyCaByOrgCaType")
    Flowable<HttpResult<Optional>> applyCaByOrgCaType(@Field("orgId") String orgId, @Field("caOrgTypes") String code,
                                                      @Field("applicationReason") String applicationReason);


    /**
     * Eighteen String arguments are bound by position, so swapping two of them still compiles and
     * sends wrong values under correct keys. keyLength and duration are Strings, so numbers must
     * be formatted before the call. A null argument drops its key from the body.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 申请单位和个人多证书
     */
    @FormUrlEncoded
    @POST("scanning/applyMultiCert")
    Flowable<HttpResult<ApplyCertBean>> applyMultiCert(@Field("caCode") String caCode, @Field("customerType") String customerType,
                                                       @Field("keyAlg") String keyAlg, @Field("keyLength") String keyLength,
                                                       @Field("duration") String duration, @Field("notAfter") String notAfter,
                                                       @Field("csr") String csr, @Field("userName") String userName,
                                                       @Field("identCode") String identCode, @Field("identNo") String identNo,
                                                       @Field("phoneNo") String phoneNo, @Field("userId") String userId,
                                                       @Field("orgId") String orgId, @Field("platformCode") String platformCode,
                                                       @Field("algorithmType") String algorithmType, @Field("udid") String udid,
                                                       @Field("deviceName") String deviceName, @Field("roamCert") String roamCert);

    /**
     * Available from VERSION_2_4_4, later than the other multi-certificate calls. It sends ten
     * keys, takes caType and caOrgType as separate values, and returns the same ApplyCertBean as
     * applyMultiCert, so its response can be handled the same way.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_4)
    /**
     * 申请更换多证书
     */
    @FormUrlEncoded
    @POST("scanning/applyChangeMultiCert")
    Flowable<HttpResult<ApplyCertBean>> applyChangeMultiCert(@Field("serialNo") String serialNo, @Field("csr") String csr,
                                                             @Field("caType") String caType, @Field("caOrgType") String caOrgType,
                                                             @Field("userName") String userName, @Field("orgId") String orgId,
                                                             @Field("platformCode") String platformCode, @Field("algorithmType") String algorithmType,
                                                             @Field("udid") String udid, @Field("deviceName") String deviceName);

    /**
     * Compared with applyMultiCert this call adds dn and serialNo and does not send keyAlg,
     * userName, identCode, identNo, phoneNo or roamCert. It returns ApplyCertBean like the other
     * multi-certificate calls, and all fourteen arguments are positional Strings.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 申请更新多证书
     */
    @FormUrlEncoded
    @POST("scanning/applyUpdateMultiCert")
    Flowable<HttpResult<ApplyCertBean>> applyUpdateMultiCert(@Field("caCode") String caCode, @Field("dn") String dn,
                                                             @Field("serialNo") String serialNo, @Field("keyLength") String keyLength,
                                                             @Field("duration") String duration, @Field("notAfter") String notAfter,
                                                             @Field("csr") String csr, @Field("userId") String userId,
                                                             @Field("orgId") String orgId, @Field("platformCode") String platformCode,
                                                             @Field("customerType") String customerType, @Field("algorithmType") String algorithmType,
                                                             @Field("udid") String udid, @Field("deviceName") String deviceName);


    /**
     * This method also carries codeType and roamCert, which applyUpdateMultiCert does not send.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 申请重发多证书
     */
    @FormUrlEncoded
    @POST("scanning/applyReissueMultiCert")
    Flowable<HttpResult<ApplyCertBean>> applyReissueMultiCert(@Field("caCode") String caCode, @Field("dn") String dn,
                                                              @Field("serialNo") String serialNo, @Field("csr") String csr,
                                                              @Field("orgId") String orgId, @Field("customerType") String customerType,
                                                              @Field("platformCode") String platformCode, @Field("algorithmType") String algorithmType,
                                                              @Field("udid") String udid, @Field("codeType") String codeType,
                                                              @Field("deviceName") String deviceName, @Field("roamCert") String roamCert);

    /**
     * Sends userId, orgId and caType in that order, the same order getPlatformByUserId uses for
     * its three keys, though the two calls post to different paths and decode different list
     * types.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 查询CA列表
     */
    @FormUrlEncoded
    @POST("tSCaApply/getApplyCaList")
    Flowable<HttpResult<List<ApplyCaListBean>>> getApplyCaList(@Field("userId") String userId, @Field("orgId") String orgId,
                                                               @Field("caType") String caType);


    /**
     * Uses GET, so qrid is URL-encoded into the query string instead of a form body, and a null
     * qrid removes the parameter entirely. The path begins with business-license/ and the method
     * has no ApiVersion tag. The payload is read as a plain String.
     */
    @GET("business-license/zz-depart/web/etl-authorization-status")
    Flowable<HttpResult<String>> getAuthorizationStatus(@Query("qrid") String qrid);


    /**
     * Available only from VERSION_2_6_4. Sends one orgId key and reads a list of
     * OrgAuthorizationListBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_6_4)
    /**
     * 查询个人相关单位认证情况
     */
    @FormUrlEncoded
    @POST("user/selectUserApplyRecord")
    Flowable<HttpResult<List<OrgAuthorizationListBean>>> selectUserApplyRecord(@Field("orgId") String orgId);


    /**
     * Unlike most list queries this one decodes a single PlatformSupportCaListBean, not a List,
     * from the two keys orgId and platformCode. The trailing "?" in the path does not move these
     * keys into the URL.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 获取Ca使用说明
     */
    @FormUrlEncoded
    @POST("tSCaApply/getPlatformSupportCaList?")
    Flowable<HttpResult<PlatformSupportCaListBean>> getPlatformSupportCaList(@Field("orgId") String orgId, @Field("platformCode") String platformCode);


    /**
     * Sends userId, orgId and caType and decodes a list of PlatformByUserIdBean.
     * selectDefaultPlatformCode reads the same bean type, but singly.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 根据用户ID和平台号判断是否支持CA证书
     *
     * @param caType 证书类型 01企业 | 02个人
     */
    @FormUrlEncoded
    @POST("interConnectionPlatform/getPlatformByUserId")
    Flowable<HttpResult<List<PlatformByUserIdBean>>> getPlatformByUserId(@Field("userId") String userId, @Field("orgId") String orgId, @Field("caType") String caType);

    /**
     * A bodiless POST tagged VERSION_3_0_0. It reads a List of CaBean, the same element type that
     * getAllAvailableCaList, selectWaitApplyCertificate, organizationCertificateManage and
     * selectOrganizationCertificate return, so one adapter can display any of them.
     */
    @ApiVersion(available = ApiVersionName.VERSION_3_0_0)
    /**
     * 查询个人证书
     */
    @POST("certificate/selectPersonalCertificate")
    Flowable<HttpResult<List<CaBean>>> selectPersonalCertificate();

    @ApiVersion(available = ApiVersionName.VERSION_2_4_0, deprecated = ApiVersionName.VERSION_2_4_0)
    /**
     * 查询个人所有套餐信息
     *
     * @param platformCode 平台代码      如果平台代码存在 查询单个平台票据信息 如果不存着着 查询全部票据信息
     */
    @Deprecated
    @FormUrlEncoded
    @POST("interConnectionPlatform/getPlatformDetails?")
    Flowable<HttpResult<List<SetMealListBean>>> getPlatformDetails(@Field("userId") String userId, @Field("platformCode") String platformCode);

    /**
     * The Java name differs from the path certificate/listUserCert. The keys QRCodeSource and
     * QRCodeType are sent exactly as spelled, with capitals. listUserCertCaShare sends the same
     * five keys plus version to another path and decodes the same AvailableCertListBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_3_0_0)
    //查询用户证书
    @FormUrlEncoded
    @POST("certificate/listUserCert")
    Flowable<HttpResult<AvailableCertListBean>> selectAvailableCert(@Field("orgId") String orgId,
                                                                    @Field("platformCode") String platformCode,
                                                                    @Field("QRCodeSource") String QRCodeSource,
                                                                    @Field("QRCodeType") String QRCodeType,
                                                                    @Field("roamCert") String roamCert);

    /**
     * Identical to selectAvailableCert except for the extra version key and the ...CaShare path,
     * so both calls can feed the same certificate-list handling.
     */
    @ApiVersion(available = ApiVersionName.VERSION_3_0_0)
    @FormUrlEncoded
    @POST("certificate/listUserCertCaShare")
    Flowable<HttpResult<AvailableCertListBean>> listUserCertCaShare(@Field("orgId") String orgId,
                                                                    @Field("platformCode") String platformCode,
                                                                    @Field("QRCodeSource") String QRCodeSource,
                                                                    @Field("QRCodeType") String QRCodeType,
                                                                    @Field("roamCert") String roamCert,
                                                                    @Field("version") String version);


    /**
     * The Java parameter is spelled platformCOde, but the annotation fixes the key as
     * platformCode. The path carries a trailing "?", and the response is a single
     * SupportPlatformBean, not a list.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("interConnectionPlatform/getPlatformByCode?")
    Flowable<HttpResult<SupportPlatformBean>> getPlatformByCode(@Field("platformCode") String platformCOde);

    /**
     * 获取用户识别信息
     */
    @FormUrlEncoded
    @POST("interConnectionPlatform/getUserRecognitionInfo")
    Flowable<HttpResult<RecognitionInfoBean>> getRecognitionInfo(@Field("platformCode") String platformCode,
                                                                 @Field("caType") String caType,
                                                                 @Field("orgId") String orgId,
                                                                 @Field("QRCodeType") String QRCodeType,
                                                                 @Field("version") String version);

    /**
     * ca共享接口
     */
    @FormUrlEncoded
    @POST("interConnectionPlatform/getUserRecognitionInfoCaShare")
    Flowable<HttpResult<RecognitionInfoBean>> getUserRecognitionInfoCaShare(@Field("platformCode") String platformCode,
                                                                            @Field("caType") String caType,
                                                                            @Field("orgId") String orgId,
                                                                            @Field("QRCodeType") String QRCodeType,
                                                                            @Field("version") String version);


    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 扫码端获取证书加密信息
     */
    @FormUrlEncoded
    @POST("scanning/getEncryptInfo")
    Flowable<HttpResult<EncryptInfoBean>> getEncryptInfo(@Field("telephoneNum") String telephoneNum, @Field("TId") String TId);

    /**
     * Fourteen positional String arguments. The certificate material is passed as certSn, pubCert,
     * signOriVal and signatureValue, the same four keys used by appSetBindingInfoToAppService and
     * appSetSignInfoToAppService. The result is only an Optional, so success or failure is all the
     * caller learns.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 单位登录接口，用来提供扫一扫登录
     */
    @FormUrlEncoded
    @POST("scanning/appSetLoginInfoToAppService")
    Flowable<HttpResult<Optional>> appSetLoginInfoToAppService(@Field("telephoneNum") String telephoneNum,
                                                               @Field("certSn") String certSn,
                                                               @Field("signOriVal") String signOriVal,
                                                               @Field("signatureValue") String signatureValue,
                                                               @Field("pubCert") String pubCert,
                                                               @Field("TId") String TId,
                                                               @Field("platformCode") String platformCode,
                                                               @Field("userId") String userId,
                                                               @Field("caOrgType") String caOrgType,
                                                               @Field("orgId") String orgId,
                                                               @Field("loginUserType") String loginUserType,
                                                               @Field("caType") String caType,
                                                               @Field("algorithmType") String algorithmType, @Field("roamCert") String roamCert);

    /**
     * Sends the fourteen keys of appSetLoginInfoToAppService plus platformUserId, platformOrgCode,
     * bingdingStatus, algorithm and operationType, nineteen in all. bingdingStatus must stay
     * spelled as the server expects, because the annotation string is the key.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("scanning/appSetBindingInfoToAppService")
    Flowable<HttpResult<Optional>> appSetBindingInfoToAppService(@Field("telephoneNum") String telephoneNum,
                                                                 @Field("certSn") String certSn,
                                                                 @Field("signOriVal") String signOriVal,
                                                                 @Field("signatureValue") String signatureValue,
                                                                 @Field("pubCert") String pubCert,
                                                                 @Field("TId") String TId,
                                                                 @Field("platformCode") String platformCode,
                                                                 @Field("userId") String userId,
                                                                 @Field("caOrgType") String caOrgType,
                                                                 @Field("orgId") String orgId,
                                                                 @Field("platformUserId") String platformUserId,
                                                                 @Field("platformOrgCode") String platformOrgCode,
                                                                 @Field("bingdingStatus") String bingdingStatus,
                                                                 @Field("loginUserType") String loginUserType,
                                                                 @Field("algorithm") String algorithm,
                                                                 @Field("operationType") String operationType,
                                                                 @Field("caType") String caType,
                                                                 @Field("algorithmType") String algorithmType, @Field("roamCert") String roamCert);

    /**
     * Seventeen keys. It drops loginUserType and adds algorithm, operationType, sealImageType and
     * signatureValueList to the usual signing set. signatureValueList is a single String, so any
     * list of signatures must be serialized into one string by the caller.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 提供给扫码端设置签章签名信息
     */
    @FormUrlEncoded
    @POST("scanning/appSetSignInfoToAppService")
    Flowable<HttpResult<Optional>> appSetSignInfoToAppService(@Field("telephoneNum") String telephoneNum,
                                                              @Field("certSn") String certSn,
                                                              @Field("signOriVal") String signOriVal,
                                                              @Field("signatureValue") String signatureValue,
                                                              @Field("pubCert") String pubCert,
                                                              @Field("algorithm") String algorithm,
                                                              @Field("TId") String TId,
                                                              @Field("platformCode") String platformCode,
                                                              @Field("orgId") String orgId,
                                                              @Field("userId") String userId,
                                                              @Field("caOrgType") String caOrgType,
                                                              @Field("operationType") String operationType,
                                                              @Field("caType") String caType,
                                                              @Field("sealImageType") String sealImageType,
                                                              @Field("algorithmType") String algorithmType, @Field("roamCert") String roamCert,
                                                              @Field("signatureValueList") String signatureValueList);



    /**
     * The path ends in AppServer, not AppService. Unlike appSetSignInfoToAppService it identifies
     * the batch with PId and unifiedTransactionCode and sends no userId, signOriVal or single
     * signatureValue: the signatures go only through signatureValueList.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_6_4)
    /**
     * 提供给扫码端设置签章签名信息-二维码、业务列表批量签章，扫码端获取签名和HASH使用此接口
     */
    @FormUrlEncoded
    @POST("scanning/appSetSignInfoListToAppServer")
    Flowable<HttpResult<Optional>> appSetSignInfoListToAppServer(@Field("PId") String PId,
                                                                 @Field("TId") String TId,
                                                                 @Field("signatureValueList") String signatureValueList,
                                                                 @Field("telephoneNum") String telephoneNum,
                                                                 @Field("platformCode") String platformCode,
                                                                 @Field("unifiedTransactionCode") String unifiedTransactionCode,
                                                                 @Field("certSn") String certSn,
                                                                 @Field("orgId") String orgId,
                                                                 @Field("pubCert") String pubCert,
                                                                 @Field("algorithm") String algorithm,
                                                                 @Field("algorithmType") String algorithmType,
                                                                 @Field("caOrgType") String caOrgType,
                                                                 @Field("caType") String caType,
                                                                 @Field("operationType") String operationType,
                                                                 @Field("sealImageType") String sealImageType, @Field("roamCert") String roamCert);


    /**
     * Nineteen keys, among them signEventId, certBelongType and flowType, which no other method
     * here sends together. This call, unlike its siblings, has no caType, userId or roamCert key,
     * so those values cannot reach the server through it.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_6_4)
    /**
     * 提供给扫码端设置一码通绑定信息
     */
    @FormUrlEncoded
    @POST("scanning/appSetBindingInfoAndSignCertToAppService")
    Flowable<HttpResult<Optional>> appSetBindingInfoAndSignCertToAppService(@Field("PId") String PId,
                                                                            @Field("TId") String TId,
                                                                            @Field("signOriVal") String signOriVal,
                                                                            @Field("signatureValue") String signatureValue,
                                                                            @Field("telephoneNum") String telephoneNum,
                                                                            @Field("platformCode") String platformCode,
                                                                            @Field("signEventId") String signEventId,
                                                                            @Field("unifiedTransactionCode") String unifiedTransactionCode,
                                                                            @Field("certSn") String certSn,
                                                                            @Field("orgId") String orgId,
                                                                            @Field("pubCert") String pubCert,
                                                                            @Field("algorithm") String algorithm,
                                                                            @Field("algorithmType") String algorithmType,
                                                                            @Field("platformUserId") String platformUserId,
                                                                            @Field("platformOrgCode") String platformOrgCode,
                                                                            @Field("bingdingStatus") String bingdingStatus,
                                                                            @Field("certBelongType") String certBelongType,
                                                                            @Field("flowType") String flowType,
                                                                            @Field("caOrgType") String caOrgType);


    /**
     * Sends only PId. The payload is decoded as CaNoIdentityBean, so the response shape is fixed
     * by that class, not by the path's wording about a hash list.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_6_4)
    /**
     * 扫码端获取批量签名HASH列表
     */
    @FormUrlEncoded
    @POST("scanning/appGetSignHashListFromAppServer")
    Flowable<HttpResult<CaNoIdentityBean>> appGetSignHashListFromAppServer(@Field("PId") String PId);



    /**
     * Single PId key. The answer is a ContinuousSignBean, a different type from the
     * CaNoIdentityBean that the list variant appGetSignHashListFromAppServer returns, although
     * both take only PId.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_5_2)
    /**
     * 扫码端拉签名接口
     */
    @FormUrlEncoded
    @POST("scanning/appGetSignHashFromAppServer")
    Flowable<HttpResult<ContinuousSignBean>> appGetSignHashFromAppServer(@Field("PId") String PId);

    /**
     * Sends PId and exitType. setExitNoticeToAppServer posts the same two keys, along with source,
     * platformCode, TId and msg, to a sibling path under scanning/.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_5_2)
    /**
     * 返回客户端是否需要弹窗提示各种信息
     */
    @FormUrlEncoded
    @POST("scanning/appGetExitNoticeFromAppServer")
    Flowable<HttpResult<SignExitNoticeBean>> appGetExitNoticeFromAppServer(@Field("PId") String PId, @Field("exitType") String exitType);

    /**
     * The only method tagged VERSION_3_3_0. It returns OcrStatusBean, the same type as
     * orgLegalEdit, and shares the fileRelationId and manualServiceStatus keys with
     * uploadOrgFileOCR.
     */
    @ApiVersion(available = ApiVersionName.VERSION_3_3_0)
    /**
     * 申请成为管理员
     *
     * @param applicationReason 申请理由
     */
    @FormUrlEncoded
    @POST("orgInfo/applyOrgManagerChange")
    Flowable<HttpResult<OcrStatusBean>> applyOrgManagerChange(@Field("orgId") String orgId, @Field("fileRelationId") String fileRelationId,
                                                              @Field("applicationReason") String applicationReason,
                                                              @Field("manualServiceStatus") String manualServiceStatus);


    /**
     * Six keys. Passing null for invitedUserId or telephoneNum leaves that key out of the body
     * instead of sending an empty value.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 邀请成员加入单位
     */
    @FormUrlEncoded
    @POST("orgInfo/inviteIntoOrg")
    Flowable<HttpResult<Optional>> inviteIntoOrg(@Field("userId") String userId, @Field("invitedUserId") String invitedUserId,
                                                 @Field("orgId") String orgId, @Field("inviteExplain") String inviteExplain,
                                                 @Field("invitedWay") String invitedWay, @Field("telephoneNum") String telephoneNum);

    /**
     * xpos is a String, so any numeric position must be turned into text before the call. codeId
     * and xpos are the only keys sent.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 更新图形验证码状态
     */
    @FormUrlEncoded
    @POST("common/checkVerificationCode")
    Flowable<HttpResult<CheckVerificationCodeBean>> checkVerificationCode(@Field("codeId") String codeId, @Field("xpos") String xpos);

    /**
     * The Java parameter cardNumber is sent under the key cardNo, the same key
     * saveActivationCodeManagement uses. The payload is a single KeyBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("activationCodeManagement/getActivationCodeManagementByCardNo")
    Flowable<HttpResult<KeyBean>> getActivationCodeManagementByCardNo(@Field("cardNo") String cardNumber);

    /**
     * Sends orgId and userId and decodes one OrgDetailsBean. The same bean comes back from
     * getUserOrgInfoByOrgCode and getOrgUserInfo, and lists of it from several user/ and orgInfo/
     * queries.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 查询单位认证信息
     */
    @FormUrlEncoded
    @POST("orgInfo/getOrgDetailInfoByOrgId")
    Flowable<HttpResult<OrgDetailsBean>> getOrgDetailInfoByOrgId(@Field("orgId") String orgId, @Field("userId") String userId);

    /**
     * The path differs from user/getAllOrgListInfoByUserId, which getAllOrgListInfoByUserId calls
     * with no body at all. This call puts userId in the form body, and it also reads List of
     * OrgDetailsBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 查询用户所在组织单位信息
     *
     * @param userId 用户id
     */
    @FormUrlEncoded
    @POST("user/getOrgListInfoByUserId?")
    Flowable<HttpResult<List<OrgDetailsBean>>> getOrgListInfoByUserId(@Field("userId") String userId);

    /**
     * Looks an organization up by the pair platformCode and orgCode rather than by orgId, and
     * decodes a single OrgDetailsBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("user/getUserOrgInfoByOrgCode")
    Flowable<HttpResult<OrgDetailsBean>> getUserOrgInfoByOrgCode(@Field("platformCode") String platformCode, @Field("orgCode") String orgCode);


    /**
     * Sends only platformCode and no userId or orgId key, yet returns a list of OrgDetailsBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 根据当前token，查询用户所在组织单位信息
     *
     * @param platformCode 平台代码
     */
    @FormUrlEncoded
    @POST("user/getOrgListInfoByUserIdIsBind")
    Flowable<HttpResult<List<OrgDetailsBean>>> getOrgListInfoByUserIdIsBind(@Field("platformCode") String platformCode);

    /**
     * The Java name getCheckOrder differs from the path payApply/getPaymentResults. outTradeNo is
     * the single key, and the answer is a PayResultBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 检查订单支付情况
     *
     * @param outTradeNo 订单号
     */
    @FormUrlEncoded
    @POST("payApply/getPaymentResults")
    Flowable<HttpResult<PayResultBean>> getCheckOrder(@Field("outTradeNo") String outTradeNo);

    /**
     * Sends platformCode alone and reads CheckPayStatusBean. selectScanPlatformTermStatus returns
     * the different CheckUserApplyPayStatusBean, so the two results are not interchangeable.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 检查当前用户是否可以支付CA
     *
     * @param platformCode 平台代码
     */
    @FormUrlEncoded
    @POST("payApply/checkUserPayStatus")
    Flowable<HttpResult<CheckPayStatusBean>> checkUserPayStatus(@Field("platformCode") String platformCode);

    /**
     * page and pageSize are ints and are written as decimal text, for example page 2 becomes "2".
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 获取CA授权明细列表
     */
    @FormUrlEncoded
    @POST("tSCaApply/getCaAuthDetailList")
    Flowable<HttpResult<PagingBean<CertAuthBean>>> getCaAuthDetailList(@Field("caOrgType") String caOrgType,
                                                                       @Field("orgId") String orgId, @Field("userId") String userId,
                                                                       @Field("page") int page, @Field("pageSize") int pageSize,
                                                                       @Field("auditStatus") String auditStatus, @Field("realName") String realName,
                                                                       @Field("startTime") String startTime, @Field("endTime") String endTime,
                                                                       @Field("timeType") String timeType, @Field("algorithmType") String algorithmType);

    /**
     * 证书记录
     * 证书绑定记录
     *
     * @param page           页码
     * @param pageSize       页显示数量
     * @param orgId          组织单位主键
     * @param operationType  操作类型[02生成 06解绑]
     * @param platformCode   平台[空 全部]
     * @param startTime      开始时间
     * @param endTime        结束时间
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("operationLogController/getCaRecordList")
    Flowable<HttpResult<List<ZZLRecordBean>>> getCaRecordList(@Field("orgId") String orgId,
                                                              @Field("scopeType") String scopeType,
                                                              @Field("caOrgType") String caOrgType,
                                                              @Field("operationType") String operationType,
                                                              @Field("platformCode") String platformCode,
                                                              @Field("startTime") String startTime,
                                                              @Field("endTime") String endTime,
                                                              @Field("page") int page,
                                                              @Field("pageSize") int pageSize);

    /**
     * 证书导入记录
     * 证书恢复记录
     *
     * @param page           页码
     * @param pageSize       页显示数量
     * @param orgId          组织单位主键
     * @param userId         用户id(个人单位时不为空)
     * @param caOrgType      CA机构
     * @param startTime      开始时间
     * @param endTime        结束时间
     * @param platformName   平台
     * @param operationType  操作类型[01-导入 07-恢复]
     * @param algorithmType  证书介质类型[空 全部|RSA|国密]
     * @param scopeType      model分类[空 全部|ZZL政联|SJS法办]
     * @param certSn         证书序列号
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("operationLogController/getCaRecordList")
    Flowable<HttpResult<List<CertRecordBean>>> getCaRecordList(@Field("page") int page,
                                                               @Field("pageSize") int pageSize,
                                                               @Field("orgId") String orgId,
                                                               @Field("userId") String userId,
                                                               @Field("caOrgType") String caOrgType,
                                                               @Field("startTime") String startTime,
                                                               @Field("endTime") String endTime,
                                                               @Field("platformName") String platformName,
                                                               @Field("operationType") String operationType,
                                                               @Field("caType") String caType,
                                                               @Field("algorithmType") String algorithmType,
                                                               @Field("scopeType") String scopeType,
                                                               @Field("certSn") String certSn);

    /**
     * Sends fileRelationId, sealType and makeType. setSealImageInfo posts a similar trio under a
     * different path, using the key signType and adding orgId, so the two are not drop-in
     * replacements for each other.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 设置签章
     */
    @FormUrlEncoded
    @POST("digitalcertificate/setSignImageInfo?")
    Flowable<HttpResult<Optional>> setSignImageInfo(@Field("fileRelationId") String fileRelationId, @Field("sealType") String sealType,
                                                    @Field("makeType") String makeType);

    /**
     * Sends sealType and reads a list of SignImageBean, the same element type listSignImageHistory
     * pages through.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 获取签章
     *
     * @param sealType 签章类型
     */
    @FormUrlEncoded
    @POST("digitalcertificate/getSignImageInfo?")
    Flowable<HttpResult<List<SignImageBean>>> getSignImageInfo(@Field("sealType") String sealType);

    /**
     * Has no ApiVersion tag. page and pageSize are primitive ints, which can never be null, so
     * both keys are always present in the body.
     */
    @FormUrlEncoded
    @POST("digitalcertificate/listSignImageHistory")
    Flowable<HttpResult<List<SignImageBean>>> listSignImageHistory(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * The Java name differs from the path digitalcertificate/listSignImageRecord. searchKey is
     * sent as a seventh key. Because page and pageSize are primitive ints they are always written,
     * so the server default for them never applies to calls made through this method.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 签章记录
     *
     * @param signId           主键
     * @param signStartTime    开始时间
     * @param signEndTime      结束时间
     * @param platformCode     平台号
     * @param page             非必填当前页  默认1
     * @param pageSize         非必填一页容量 默认10
     */
    @FormUrlEncoded
    @POST("digitalcertificate/listSignImageRecord")
    Flowable<HttpResult<List<SealRecordBean>>> getPersonalSealUseRecordList(@Field("page") int page, @Field("pageSize") int pageSize,
                                                                            @Field("signId") String signId,
                                                                            @Field("signStartTime") String signStartTime,
                                                                            @Field("signEndTime") String signEndTime,
                                                                            @Field("platformCode") String platformCode,
                                                                            @Field("searchKey") String searchKey);

    /**
     * One of two getSealRecordList overloads posting to the same path. Java picks this one when
     * the first argument is a String; it reads ZZLRecordBean items and sends signType and
     * operationType, which the int-first overload does not send.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 签章记录
     *
     * @param orgId            单位id  [单位只有自己的]
     * @param signStartTime    开始时间
     * @param signEndTime      结束时间
     * @param platformCode     平台号
     * @param scopeType        导出单位对象类型[, 空 ALL,A 个人端 C 单位对象 O 平台对象 P
     * @param page             非必填当前页  默认1
     * @param pageSize         非必填一页容量 默认10
     */
    @FormUrlEncoded
    @POST("digitalcertificate/getSealRecordList")
    Flowable<HttpResult<List<ZZLRecordBean>>> getSealRecordList(@Field("orgId") String orgId,
                                                                @Field("scopeType") String scopeType,
                                                                @Field("signType") String signType,
                                                                @Field("operationType") String operationType,
                                                                @Field("platformCode") String platformCode,
                                                                @Field("signStartTime") String signStartTime,
                                                                @Field("signEndTime") String signEndTime,
                                                                @Field("page") int page,
                                                                @Field("pageSize") int pageSize);

    /**
     * 签章合同
     * 签章合同记录（签章记录）
     *
     * @param page             非必填当前页  默认1
     * @param pageSize         非必填一页容量 默认10
     * @param sealToOrgId      组织id [个人端是secerle]
     * @param sealAuthorizeApplyId
     * @param orgId            单位id [单位只有自己的]
     * @param userId           用户id
     * @param platformCode     平台号
     * @param signStartTime    开始时间[yyyy-MM-dd]
     * @param signEndTime      结束时间[yyyy-MM-dd]
     * @param scopeType        导出单位对象类型[A 个人端 C 单位端 P 平台端]
     * @param field1           签章制作端
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("digitalcertificate/getSealRecordList")
    Flowable<HttpResult<List<SealRecordBean>>> getSealRecordList(@Field("page") int page, @Field("pageSize") int pageSize,
                                                                 @Field("sealToOrgId") String sealToOrgId, @Field("sealAuthorizeApplyId") String sealAuthorizeApplyId, @Field("orgId") String orgId,
                                                                 @Field("userId") String userId, @Field("field1") String field1,
                                                                 @Field("signStartTime") String signStartTime, @Field("signEndTime") String signEndTime,
                                                                 @Field("scopeType") String scopeType, @Field("platformCode") String platformCode);

    /**
     * page and pageSize come first and are always sent, followed by orgId. The result is a plain
     * List of SealOrgBean, whereas listSealImageInfoPagesUser wraps the same element type in
     * PagingBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 根据组织主键获取此组织可使用印章的主体
     *
     * @param page             页码
     * @param pageSize         页显示数量
     * @param orgId            组织主键
     */
    @FormUrlEncoded
    @POST("digitalcertificate/getSealAuthorizeList")
    Flowable<HttpResult<List<SealOrgBean>>> getSealAuthorizeList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("orgId") String orgId);

    /**
     * Tagged VERSION_2_5_1. It sends only the two paging ints, with no orgId, and decodes
     * PagingBean of SealOrgBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_5_1)
    @FormUrlEncoded
    @POST("digitalcertificate/listSealImageInfoPagesUser")
    Flowable<HttpResult<PagingBean<SealOrgBean>>> listSealImageInfoPagesUser(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * One key, and the result is only Optional. The path keeps a trailing "?", which does not
     * affect where the key is sent.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 印章个人管理审核中的、授权记录中的数据删除接口
     *
     * @param sealAuthorizeApplyId 印章导出、授权申请主键
     */
    @FormUrlEncoded
    @POST("digitalcertificate/setSealAuthorizeApplyDelete?")
    Flowable<HttpResult<Optional>> setSealAuthorizeApplyDelete(@Field("sealAuthorizeApplyId") String sealAuthorizeApplyId);

    //上传OCR
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("orgInfo/uploadOrgFileOCR")
    Flowable<HttpResult<OrgInfoOCRBean>> uploadOrgFileOCR(@Field("orgId") String orgId, @Field("fileRelationId") String fileRelationId,
                                                          @Field("fileType") String fileType, @Field("manualServiceStatus") String manualServiceStatus);

    //上传营业执照
    @FormUrlEncoded
    @POST("orgInfoNew/uploadBusinessLicense")
    Flowable<HttpResult<OrgInfoOCRBean>> uploadBusinessLicense(@Field("orgId") String orgId, @Field("fileRelationId") String fileRelationId,
                                                               @Field("fileType") String fileType);

    //上传文件
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @POST("common/uploadFileServlet")
    @Multipart
    Flowable<HttpResult<Optional>> uploadFileServlet(@Part("fileType") RequestBody requestBody,
                                                     @Part("fileRelationId") RequestBody fileRelationId,
                                                     @Part MultipartBody.Part file);

    //批量上传文件
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @POST("common/uploadFileBatchServlet")
    @Multipart
    Flowable<HttpResult<Optional>> uploadFileBatchServlet(@Part("fileType") RequestBody fileType, @Part("fileRelationId") RequestBody fileRelationId,
                                                          @Part("Request") MultipartBody file);

    //上传日志
    @ApiVersion(available = ApiVersionName.VERSION_2_7_0)
    @POST("/gxapp/common/uploadAppLog")
    @Multipart
    Flowable<HttpResult<Optional>> uploadAppLog(@Part("appType") RequestBody appType,
                                                @Part("fileList") MultipartBody file);


    //更新单位资料OCR
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("orgInfo/orgInfoEditOCR")
    Flowable<HttpResult<OcrStatusBean>> orgLegalEdit(@Field("orgId") String orgId,
                                                     @Field("orgName") String orgName,
                                                     @Field("legalRealName") String legalRealName,
                                                     @Field("legalIdNumber") String legalIdNumber,
                                                     @Field("fileId") String fileId, @Field("manualServiceStatus") String manualServiceStatus);


    //编辑单位资料
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("orgInfo/orgEidt")
    Flowable<HttpResult<Optional>> orgEidt(@Field("registerType") String registerType,
                                           @Field("orgId") String orgId,
                                           @Field("orgName") String orgName,
                                           @Field("orgCode") String orgCode,
                                           @Field("legalRealName") String legalRealName,
                                           @Field("legalIdNumber") String legalIdNumber,
                                           @Field("userId") String userId);

    //上传OCR AI
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("orgInfo/uploadOrgFileAI")
    Flowable<HttpResult<Optional>> uploadOrgFileAI(@Field("orgId") String orgId, @Field("fileRelationId") String fileRelationId,
                                                   @Field("userId") String userId, @Field("fileType") String fileType,
                                                   @Field("certificationStatus") String certificationStatus);

    /**
     * Keys come from the annotations, not the Java names: the first argument, named caOrgTypeCode,
     * is sent as caType, and the second, named caType, is sent as caOrgType. Callers must pass
     * values in parameter order to get the intended keys.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 获取CA安装记录
     */
    @FormUrlEncoded
    @POST("tSCaApply/getCaInstallRecord")
    Flowable<HttpResult<CaInstallRecordBean>> getCaInstallRecord(@Field("caType") String caOrgTypeCode, @Field("caOrgType") String caType,
                                                                 @Field("orgId") String orgId, @Field("algorithmType") String algorithmType);

    /**
     * Sends caType then orgId and reads List of CaBean. The key order in the body follows the
     * parameter order.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 通过单位ID查询当前单位已获取的CA证书和所有CA证书
     */
    @FormUrlEncoded
    @POST("tSCaApply/getAllAvailableCaList")
    Flowable<HttpResult<List<CaBean>>> getAllAvailableCaList(@Field("caType") String caType, @Field("orgId") String orgId);

    /**
     * The Java name differs from the path certificate/getCertificateStatus. The second argument,
     * named orgCode, is sent under the key caType. There are eight positional String keys,
     * including udid and QRCodeType.
     */
    @ApiVersion(available = ApiVersionName.VERSION_3_0_0)
    @FormUrlEncoded
    @POST("certificate/getCertificateStatus")
    Flowable<HttpResult<CaStatusBean>> selectCertificateTerm(@Field("orgId") String orgId,
                                                             @Field("caType") String orgCode,
                                                             @Field("platformCode") String platformCode,
                                                             @Field("caOrgType") String caOrgType,
                                                             @Field("algorithmType") String algorithmType,
                                                             @Field("udid") String udid,
                                                             @Field("QRCodeType") String QRCodeType,
                                                             @Field("roamCert") String roamCert);



    /**
     * Sends orgId and platformCode and reads List of CaBean, like the other certificate/ selects
     * tagged VERSION_3_0_0.
     */
    @ApiVersion(available = ApiVersionName.VERSION_3_0_0)
    @FormUrlEncoded
    @POST("certificate/selectWaitApplyCertificate")
    Flowable<HttpResult<List<CaBean>>> selectWaitApplyCertificate(@Field("orgId") String orgId, @Field("platformCode") String platformCode);

    /**
     * Reads a List of ApplyOrgRecordBean from one orgId key. getPersonalApplyOrgRecord returns the
     * same element type, but paged and from a task/ path.
     */
    @ApiVersion(available = ApiVersionName.VERSION_3_0_0)
    @FormUrlEncoded
    @POST("certificate/selectCertificateApplyRecord")
    Flowable<HttpResult<List<ApplyOrgRecordBean>>> selectCertificateApplyRecord(@Field("orgId") String orgId);

    /**
     * Has no ApiVersion tag. Five keys, with caType last, and only Optional comes back.
     */
    @FormUrlEncoded
    @POST("certificate/issueFreeCertificate")
    Flowable<HttpResult<Optional>> issueFreeCertificate(@Field("orgId") String orgId, @Field("platformCode") String platformCode,
                                                        @Field("caOrgType") String caOrgType, @Field("algorithmType") String algorithmType,
                                                        @Field("caType") String caType);

    /**
     * Same single orgId key and List of CaBean result as selectOrganizationCertificate, but a
     * different path, so the server may answer differently.
     */
    @ApiVersion(available = ApiVersionName.VERSION_3_0_0)
    //单位证书管理
    @FormUrlEncoded
    @POST("certificate/organizationCertificateManage")
    Flowable<HttpResult<List<CaBean>>> organizationCertificateManage(@Field("orgId") String orgId);

    /**
     * Shares its signature with organizationCertificateManage; only the path
     * certificate/selectOrganizationCertificate tells them apart.
     */
    @ApiVersion(available = ApiVersionName.VERSION_3_0_0)
    @FormUrlEncoded
    @POST("certificate/selectOrganizationCertificate")
    Flowable<HttpResult<List<CaBean>>> selectOrganizationCertificate(@Field("orgId") String orgId);

    /**
     * Four keys in the order caType, caOrgType, algorithmType, orgId, and a list of
     * SupportPlatformBean as the result.
     */
    @ApiVersion(available = ApiVersionName.VERSION_3_0_0)
    @FormUrlEncoded
    @POST("certificate/selectCertificateRelatePlatform")
    Flowable<HttpResult<List<SupportPlatformBean>>> selectCertificateRelatePlatform(@Field("caType") String caType,
                                                                                    @Field("caOrgType") String caOrgType,
                                                                                    @Field("algorithmType") String algorithmType,
                                                                                    @Field("orgId") String orgId);

    /**
     * A bodiless POST that decodes a single PlatformByUserIdBean, the element type
     * getPlatformByUserId returns in a list.
     */
    @ApiVersion(available = ApiVersionName.VERSION_3_0_0)
    @POST("interConnectionPlatform/selectDefaultPlatformCode")
    Flowable<HttpResult<PlatformByUserIdBean>> selectDefaultPlatformCode();

    /**
     * Four keys, with QRCodeSource capitalized exactly as written. The answer is a
     * CheckUserApplyPayStatusBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_3_0_0)
    @FormUrlEncoded
    @POST("interConnectionPlatform/selectScanPlatformTermStatus")
    Flowable<HttpResult<CheckUserApplyPayStatusBean>> selectScanPlatformTermStatus(@Field("orgId") String orgId,
                                                                                   @Field("platformCode") String platformCode,
                                                                                   @Field("caType") String caType,
                                                                                   @Field("QRCodeSource") String QRCodeSource);

    /**
     * Decodes the nested type CaRemainBean.CaRemainListBean, while selectCaRemain decodes the
     * enclosing CaRemainBean, so the two responses have different shapes.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("myDepartCa/listCaRemainUnion")
    Flowable<HttpResult<List<CaRemainBean.CaRemainListBean>>> getCaRemainList(@Field("orgId") String orgId);

    /**
     * The caRemainId and caRemainType pair is the same key pair sent by getCertUseState and by the
     * two-argument getCaSupportPlatform.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("myDepartCa/distributeCaRemain")
    Flowable<HttpResult<Optional>> distributeCaRemain(@Field("orgId") String orgId, @Field("userId") String userId,
                                                      @Field("caRemainId") String caRemainId, @Field("caRemainType") String caRemainType);

    /**
     * Sends the caRemainId and caRemainType pair and reads one CertUseStateBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_3_0_0)
    @FormUrlEncoded
    @POST("myDepartCa/getCertUseState")
    Flowable<HttpResult<CertUseStateBean>> getCertUseState(@Field("caRemainId") String caRemainId, @Field("caRemainType") String caRemainType);

    /**
     * The two-argument overload of getCaSupportPlatform posts to myDepartCa/getCaSupportPlatform.
     * The one-argument overload posts caOrgType to certificate/listSupportPlatform, so the
     * argument count alone picks the endpoint.
     */
    @ApiVersion(available = ApiVersionName.VERSION_3_0_0)
    @FormUrlEncoded
    @POST("myDepartCa/getCaSupportPlatform")
    Flowable<HttpResult<List<SupportPlatformBean>>> getCaSupportPlatform(@Field("caRemainId") String caRemainId,
                                                                         @Field("caRemainType") String caRemainType);

    /**
     * Has no ApiVersion tag, and it names its id key remainId rather than the caRemainId used by
     * the neighbouring myDepartCa calls.
     */
    @FormUrlEncoded
    @POST("myDepartCa/caRemainAuthorizeRecordById")
    Flowable<HttpResult<CaRemainAuthorizeRecord>> caRemainAuthorizeRecordById(@Field("remainId") String remainId,
                                                                              @Field("caRemainType") String caRemainType);

    /**
     * Sends userId and caType and reads a list of MoreCertificatesBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 获取全部CA类型列表
     */
    @FormUrlEncoded
    @POST("tSCaApply/getAllCaTypeList")
    Flowable<HttpResult<List<MoreCertificatesBean>>> getAllCaTypeList(@Field("userId") String userId, @Field("caType") String caType);

    /**
     * Has no ApiVersion tag. The argument named caOrgTypeCode goes out as caType. Only caType and
     * orgId are sent.
     */
    @FormUrlEncoded
    @POST("interConnectionPlatform/getPlatformPaidByUserId")
    Flowable<HttpResult<List<SupportPlatformBean>>> getPlatformPaidByUserId(@Field("caType") String caOrgTypeCode, @Field("orgId") String orgId);

    /**
     * Five keys. revokeUserId is sent alongside userId, so two user ids travel in the same body.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 撤回授权
     */
    @FormUrlEncoded
    @POST("tSCaApply/revokeCaAuthorization")
    Flowable<HttpResult<Optional>> revokeCaAuthorization(@Field("userId") String userId, @Field("orgId") String orgId,
                                                         @Field("revokeUserId") String revokeUserId, @Field("caOrgType") String caOrgType,
                                                         @Field("algorithmType") String algorithmType);

    /**
     * Sends cardNo, userId, caType and orgId and returns only Optional.
     * getActivationCodeManagementByCardNo looks codes up with the same cardNo key.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    //增加激活码
    @FormUrlEncoded
    @POST("activationCodeManagement/saveActivationCodeManagement")
    Flowable<HttpResult<Optional>> saveActivationCodeManagement(@Field("cardNo") String cardNo, @Field("userId") String userId,
                                                                @Field("caType") String caType, @Field("orgId") String orgId);

    /**
     * userId comes before the two paging ints here, unlike most paged calls, where page comes
     * first. The whole page is decoded as ActivationBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    //激活码管理 分页
    @FormUrlEncoded
    @POST("activationCodeManagement/listActivationCodeManagementPages")
    Flowable<HttpResult<ActivationBean>> listActivationCodeManagementPages(@Field("userId") String userId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Marks one message by msgId. msgOneClickReadSet posts with no body to a separate path
     * instead.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    //标记已读
    @FormUrlEncoded
    @POST("task/msgReadSet")
    Flowable<HttpResult<Optional>> msgReadSet(@Field("msgId") String msgId);

    /**
     * The paging ints come first and are always sent. auditStatus and orgId are dropped from the
     * body when null.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    //任务列表
    @FormUrlEncoded
    @POST("task/listTask")
    Flowable<HttpResult<List<TaskListBean>>> listTask(@Field("page") int page, @Field("pageSize") int pageSize,
                                                      @Field("auditStatus") String auditStatus, @Field("orgId") String orgId);

    /**
     * A bodiless POST that decodes UserMessageNumberBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    //用户未读消息
    @POST("task/getMsgUnreadNum")
    Flowable<HttpResult<UserMessageNumberBean>> getMsgUnreadNum();

    /**
     * Sends no paging keys, so the request carries no page or pageSize.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    //重要消息列表
    @POST("task/listMajorMsg")
    Flowable<HttpResult<List<UserAllMessageBean>>> listMajorMsg();

    /**
     * The Java name differs from the path task/listMsg. getZZLSystemNoticeList sends the same page
     * keys to task/listSystemMsg and decodes the same UserAllMessageBean list.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    // 系统通知列表
    @FormUrlEncoded
    @POST("task/listMsg")
    Flowable<HttpResult<List<UserAllMessageBean>>> getSystemNoticeList(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Bodiless POST tagged VERSION_2_5_2 under task/, like msgReadSet but with no msgId.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_5_2)
    // listMsg 全部标记已读
    @POST("task/msgOneClickReadSet")
    Flowable<HttpResult<Optional>> msgOneClickReadSet();

    /**
     * Has no ApiVersion tag. Its sixteen keys match setShareLoginInfo key for key and in the same
     * parameter order; only the path oauth/oauthUserInfoReceive differs.
     */
    @FormUrlEncoded
    @POST("oauth/oauthUserInfoReceive")
    Flowable<HttpResult<Optional>> oauthUserInfoReceive(@Field("TId") String TId,
                                                        @Field("orgId") String orgId,
                                                        @Field("platformCode") String platformCode,
                                                        @Field("caOrgType") String caOrgType,
                                                        @Field("certSn") String certSn,
                                                        @Field("signOriVal") String signOriVal,
                                                        @Field("signatureValue") String signatureValue,
                                                        @Field("pubCert") String pubCert,
                                                        @Field("algorithm") String algorithm,
                                                        @Field("loginUserType") String loginUserType,
                                                        @Field("caType") String caType,
                                                        @Field("operationType") String operationType,
                                                        @Field("algorithmType") String algorithmType,
                                                        @Field("dataType") String dataType,
                                                        @Field("selectedList") String selectedList,
                                                        @Field("roamCert") String roamCert);

    /**
     * Fourteen keys, listed here in alphabetical order. The set equals
     * setEncryptUserInfoAndEncryCert without roamCert, but the parameter order differs, so
     * arguments cannot be copied across positionally. The payload is typed Object, so no bean
     * shape is imposed on the response.
     */
    @FormUrlEncoded
    @POST("business-license/zz-encryption/web/etl/encrypt-info-to-tool")

    Flowable<HttpResult<Object>> encryptInfoToTool(@Field("TId") String TId,
                                                   @Field("algorithm") String algorithm,
                                                   @Field("algorithmType") String algorithmType,
                                                   @Field("caOrgType") String caOrgType,
                                                   @Field("caType") String caType,
                                                   @Field("certSn") String certSn,
                                                   @Field("encCertSn") String encCertSn,
                                                   @Field("encPubCert") String encPubCert,
                                                   @Field("loginUserType") String loginUserType,
                                                   @Field("orgId") String orgId,
                                                   @Field("platformCode") String platformCode,
                                                   @Field("pubCert") String pubCert,
                                                   @Field("signOriVal") String signOriVal,
                                                   @Field("signatureValue") String signatureValue);

    /**
     * The path begins with zz-decrypt/ without the business-license/ prefix used by
     * encryptInfoToTool. Six keys, including decryptInfoStr, which setDecryptStrToAppService also
     * sends.
     */
    @FormUrlEncoded
    @POST("zz-decrypt/web/etl/decrypt-info-to-tool")
    Flowable<HttpResult<Object>> decryptInfoToTool(@Field("TId") String TId,
                                                   @Field("orgId") String orgId,
                                                   @Field("uniscid") String uniscid,
                                                   @Field("platformCode") String platformCode,
                                                   @Field("decryptInfoStr") String decryptInfoStr,
                                                   @Field("certSn") String certSn);


    /**
     * Identifies the seal by sealToOrgId, the same key the seal-record and sign-audit queries
     * send.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    //设置印章不可用
    @FormUrlEncoded
    @POST("digitalcertificate/setSignDelete?")
    Flowable<HttpResult<Optional>> setSignDelete(@Field("sealToOrgId") String sealToOrgId);

    //二维码解析
    @FormUrlEncoded
    @POST("scanning/analysisQRCode")
    Flowable<HttpResult<QRCodeBean>> analysisQRCode(@Field("qrCodeString") String qrCodeString);

    //查询印章是否存在
    @FormUrlEncoded
    @POST("digitalcertificate/sealExistStatus")
    Flowable<HttpResult<SealStatusBean>> sealExistStatus(@Field("orgId") String orgId, @Field("platformCode") String platformCode);

    /**
     * Eight keys, including fileName and sealImageType. Only Optional is returned.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    //添加操作日志
    @FormUrlEncoded
    @POST("operationLogController/addOperationLog")
    Flowable<HttpResult<Optional>> addOperationLog(@Field("certSn") String certSn, @Field("orgId") String orgId,
                                                   @Field("caOrgType") String caOrgType, @Field("caType") String caType,
                                                   @Field("algorithmType") String algorithmType, @Field("sealImageType") String sealImageType,
                                                   @Field("fileName") String fileName, @Field("roamCert") String roamCert);

    /**
     * The key is QRid, spelled differently from the qrid query parameter of
     * getAuthorizationStatus. Each is sent exactly as written.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_5_2)
    @FormUrlEncoded
    @POST("bulletin/active/addVisit")
    Flowable<HttpResult<Optional>> addVisit(@Field("QRid") String QRid);

    /**
     * Six keys. It shares PId and exitType with appGetExitNoticeFromAppServer and also sends
     * source, platformCode, TId and msg.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_5_2)
    //扫码退出签名/签章
    @FormUrlEncoded
    @POST("scanning/setExitNoticeToAppServer")
    Flowable<HttpResult<Optional>> setExitNoticeToAppServer(@Field("PId") String PId,
                                                            @Field("source") String source,
                                                            @Field("platformCode") String platformCode,
                                                            @Field("exitType") String exitType,
                                                            @Field("TId") String TId,
                                                            @Field("msg") String msg);

    /**
     * The certificate serial goes under signCertSn, not the certSn key used by most scanning
     * calls, together with pubCert and flowType.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_5_0)
    //SET签章端签名信息
    @FormUrlEncoded
    @POST("scanning/setSignCertInfo")
    Flowable<HttpResult<Optional>> setSignCertInfo(@Field("telephoneNum") String telephoneNum,
                                                   @Field("TId") String TId,
                                                   @Field("signCertSn") String signCertSn,
                                                   @Field("platformCode") String platformCode,
                                                   @Field("caOrgType") String caOrgType,
                                                   @Field("pubCert") String pubCert,
                                                   @Field("algorithmType") String algorithmType,
                                                   @Field("flowType") String flowType);

    /**
     * Single TId key. The response is decoded as SignHashBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_5_0)
    //GET签章端签名信息
    @FormUrlEncoded
    @POST("scanning/getSignHashInfo")
    Flowable<HttpResult<SignHashBean>> getSignHashInfo(@Field("TId") String TId);

    /**
     * One of two overloads posting to the same path. This eleven-argument form adds
     * sealAuthorizeApplyId, signTimeType, signStartTime, signEndTime, auditStatus and expire to
     * the common keys.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("digitalcertificate/getSignAuditInfoPassList")
    Flowable<HttpResult<List<SignAuditBean>>> getSignAuditInfoPassList(@Field("page") int page, @Field("pageSize") int pageSize,
                                                                       @Field("sealToOrgId") String sealToOrgId,
                                                                       @Field("sealAuthorizeApplyId") String sealAuthorizeApplyId,
                                                                       @Field("orgId") String orgId,
                                                                       @Field("field1") String field1,
                                                                       @Field("signTimeType") String signTimeType,
                                                                       @Field("signStartTime") String signStartTime,
                                                                       @Field("signEndTime") String signEndTime,
                                                                       @Field("auditStatus") String auditStatus,
                                                                       @Field("expire") String expire);


    /**
     * The five-argument overload takes orgId third and sealToOrgId fourth, the reverse of the
     * longer overload's argument order, so the order matters when switching between them.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
        //用印审核
    @FormUrlEncoded
    @POST("digitalcertificate/getSignAuditInfoPassList")
    Flowable<HttpResult<List<SignAuditBean>>> getSignAuditInfoPassList(@Field("page") int page, @Field("pageSize") int pageSize,
                                                                       @Field("orgId") String orgId,
                                                                       @Field("sealToOrgId") String sealToOrgId,
                                                                       @Field("field1") String field1);

    //投标信息
    @ApiVersion(available = ApiVersionName.VERSION_2_4_2)
    /**
     * 投标信息
     */
    @FormUrlEncoded
    @POST("bulletin/getBulletinCountByPlatformCode")
    Flowable<HttpResult<TenderInfoBean>> getBulletinCountByPlatformCode(@Field("userId") String userId, @Field("platformCode") String platformCode);

    /**
     * registeredCapital is sent as a String, so the caller formats the amount. The path has a
     * trailing "?".
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 设置单位银行账户信息
     */
    @FormUrlEncoded
    @POST("orgInfo/addOrgBankInfo?")
    Flowable<HttpResult<Optional>> addOrgBankInfo(@Field("orgId") String orgId, @Field("userId") String userId,
                                                  @Field("bankName") String bankName, @Field("bankAccount") String bankAccount,
                                                  @Field("registeredCapital") String registeredCapital);

    /**
     * taxNumber comes before orgId, unlike most org calls. All three values are positional
     * Strings.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    /**
     * 设置纳税人信息
     */
    @FormUrlEncoded
    @POST("orgInfo/addOrgTaxpayerTypeInfo?")
    Flowable<HttpResult<Optional>> addOrgTaxpayerTypeInfo(@Field("taxNumber") String taxNumber, @Field("orgId") String orgId,
                                                          @Field("taxpayerType") String taxpayerType);

    /**
     * Tagged VERSION_2_7_0. areaCode is the first argument and orgId the second.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_7_0)
    /**
     * 设置单位区域编码
     */
    @FormUrlEncoded
    @POST("orgInfo/addOrgAreaCode")
    Flowable<HttpResult<Optional>> addOrgAreaCode(@Field("areaCode") String areaCode, @Field("orgId") String orgId);

    /**
     * Sends only orgCode and reads StatusBean, the same type checkInvoiceTitle returns.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_7_0)
    /**
     * 申请个人银行授权码
     */

    @FormUrlEncoded
    @POST("enterpriseBankAuth/queryIden")
    Flowable<HttpResult<StatusBean>> queryIden(@Field("orgCode") String orgCode);

    /**
     * 设置加密用户信息和加密证书
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("scanning/setEncryptUserInfoAndEncryCert")
    Flowable<HttpResult<Optional>> setEncryptUserInfoAndEncryCert(@Field("TId") String TId,
                                                                  @Field("orgId") String orgId,
                                                                  @Field("platformCode") String platformCode,
                                                                  @Field("loginUserType") String loginUserType,
                                                                  @Field("caOrgType") String caOrgType,
                                                                  @Field("encCertSn") String encCertSn,
                                                                  @Field("encPubCert") String encPubCert,
                                                                  @Field("certSn") String certSn,
                                                                  @Field("pubCert") String pubCert,
                                                                  @Field("signOriVal") String signOriVal,
                                                                  @Field("signatureValue") String signatureValue,
                                                                  @Field("algorithm") String algorithm,
                                                                  @Field("roamCert") String roamCert,
                                                                  @Field("algorithmType") String algorithmType,
                                                                  @Field("caType") String caType);

    /**
     * 将解密后的信息str传回给app端
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("scanning/setDecryptStrToAppService")
    Flowable<HttpResult<Optional>> setDecryptStrToAppService(@Field("TId") String TId,
                                                             @Field("decryptInfoStr") String decryptInfoStr,
                                                             @Field("orgId") String orgId,
                                                             @Field("userId") String userId,
                                                             @Field("caOrgType") String caOrgType,
                                                             @Field("platformCode") String platformCode,
                                                             @Field("roamCert") String roamCert);


    /**
     * 将解密后的用户信息传回给交易端
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_7_0)
    @FormUrlEncoded
    @POST("scanning/setDecryptUserInfo")
    Flowable<HttpResult<CaBelongBean>> setDecryptUserInfo(@Field("QRCodeType") String QRCodeType,
                                                          @Field("TId") String tid,
                                                          @Field("loginUserType") String loginUserType,
                                                          @Field("orgCode") String orgCode,
                                                          @Field("idCard") String idCard);


    /**
     * GET with no ApiVersion tag. The Java parameter named qrid is sent as the query parameter
     * certSn.
     */
    @GET("business-license/zz-withdraw/web/etl/check")
    Flowable<HttpResult<Optional>> checkLaunchLicense(@Query("certSn") String qrid);


    /**
     * A bodiless POST returning a list of OpenInvoiceListBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @POST("invoice/getInvoiceTitleList")
    Flowable<HttpResult<List<OpenInvoiceListBean>>> getInvoiceTitleList();

    /**
     * Sends orderId. getReportInvoiceByOrderId sends the same key to another path and decodes the
     * same ViewInvoiceBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("invoice/getInvoiceByOrderId")
    Flowable<HttpResult<ViewInvoiceBean>> getInvoiceByOrderId(@Field("orderId") String orderId);

    /**
     * The key here is invoiceId, while modifyInvoiceTitle and sendInvoiceEmail identify an invoice
     * with the key id.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("invoice/deleteInvoiceTitle")
    Flowable<HttpResult<Optional>> deleteInvoiceTitle(@Field("invoiceId") String invoiceId);

    /**
     * Seven keys. modifyInvoiceTitle sends the same seven plus id and isDefault.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("invoice/addInvoiceTitle")
    Flowable<HttpResult<Optional>> addInvoiceTitle(@Field("invoiceType") String invoiceType,
                                                   @Field("invoiceTitle") String invoiceTitle, @Field("taxNumber") String taxNumber,
                                                   @Field("contactInfo") String contactInfo, @Field("bankInfo") String bankInfo,
                                                   @Field("email") String email, @Field("mark") String mark);

    /**
     * Ten keys, with invoiceAmount as a String formatted by the caller. drawReportInvoice has the
     * identical signature but posts to a different path.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("invoice/drawInvoice")
    Flowable<HttpResult<OpenInvoiceBean>> drawInvoice(@Field("invoiceType") String invoiceType,
                                                      @Field("invoiceTitle") String invoiceTitle, @Field("taxNumber") String taxNumber,
                                                      @Field("contactInfo") String contactInfo, @Field("bankInfo") String bankInfo,
                                                      @Field("invoiceAmount") String invoiceAmount, @Field("email") String email,
                                                      @Field("mark") String mark, @Field("userId") String userId, @Field("orderId") String orderId);

    /**
     * Identical parameters and return type to drawInvoice; only the path invoice/drawReportInvoice
     * and the VERSION_2_4_2 tag differ.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_2)
    @FormUrlEncoded
    @POST("invoice/drawReportInvoice")
    Flowable<HttpResult<OpenInvoiceBean>> drawReportInvoice(@Field("invoiceType") String invoiceType,
                                                            @Field("invoiceTitle") String invoiceTitle, @Field("taxNumber") String taxNumber,
                                                            @Field("contactInfo") String contactInfo, @Field("bankInfo") String bankInfo,
                                                            @Field("invoiceAmount") String invoiceAmount, @Field("email") String email,
                                                            @Field("mark") String mark, @Field("userId") String userId, @Field("orderId") String orderId);

    /**
     * Thirteen keys. The argument orgAddress is sent as address and telephone as telephoneNum.
     * Bank details travel as separate bankName and bankAccount keys instead of the contactInfo and
     * bankInfo pair the draw calls use.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("invoiceDrawBack/removeInvoice")
    Flowable<HttpResult<Optional>> removeInvoice(@Field("id") String id,
                                                 @Field("invoiceCategory") String invoiceCategory,
                                                 @Field("invoiceType") String invoiceType,
                                                 @Field("invoiceTitle") String invoiceTitle,
                                                 @Field("taxNumber") String taxNumber,
                                                 @Field("address") String orgAddress,
                                                 @Field("telephoneNum") String telephone,
                                                 @Field("bankName") String bankName,
                                                 @Field("bankAccount") String bankAccount,
                                                 @Field("invoiceAmount") String invoiceAmount,
                                                 @Field("email") String email,
                                                 @Field("userId") String userId,
                                                 @Field("orderId") String orderId);

    /**
     * isDefault is a String, so the caller chooses its text form. Nine keys in all.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("invoice/modifyInvoiceTitle")
    Flowable<HttpResult<Optional>> modifyInvoiceTitle(@Field("id") String id, @Field("invoiceType") String invoiceType,
                                                      @Field("invoiceTitle") String invoiceTitle, @Field("taxNumber") String taxNumber,
                                                      @Field("contactInfo") String contactInfo, @Field("bankInfo") String bankInfo,
                                                      @Field("email") String email, @Field("mark") String mark, @Field("isDefault") String isDefault);

    /**
     * Sends id and email and returns only Optional.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("invoice/sendInvoiceEmail")
    Flowable<HttpResult<Optional>> sendInvoiceEmail(@Field("id") String id, @Field("email") String email);

    /**
     * Tagged VERSION_2_4_2. Sends orderId to invoice/getReportInvoiceByOrderId.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_2)
    @FormUrlEncoded
    @POST("invoice/getReportInvoiceByOrderId")
    Flowable<HttpResult<ViewInvoiceBean>> getReportInvoiceByOrderId(@Field("orderId") String orderId);

    /**
     * Has no ApiVersion tag. It sends invoiceTitle and taxNumber and reads StatusBean.
     */
    @FormUrlEncoded
    @POST("invoice/checkInvoiceTitle")
    Flowable<HttpResult<StatusBean>> checkInvoiceTitle(@Field("invoiceTitle") String invoiceTitle, @Field("taxNumber") String taxNumber);

    /**
     * Reads List of AuthorizedPlatformBean, the same element type getCaPayPlatformByOrgId and
     * getCaPayPlatformByUserId return.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("interConnectionPlatform/getAuthorizedPlatformList")
    Flowable<HttpResult<List<AuthorizedPlatformBean>>> getAuthorizedPlatformList(@Field("orgId") String orgId);

    /**
     * A bodiless POST that still decodes a ZZLVisitRecordBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @POST("legal/addLegalVisitRecord")
    Flowable<HttpResult<ZZLVisitRecordBean>> addLegalVisitRecord();

    /**
     * The path starts with zz-ca/, and there is no ApiVersion tag. Six keys. BusinessLicenseCa is
     * also returned by the reissue and update calls and by getChainCa.
     */
    @FormUrlEncoded
    @POST("zz-ca/web/apply-electronic-business-license-ca")
    Flowable<HttpResult<BusinessLicenseCa>> applyBusinessLicenseCa(@Field("TId") String TId, @Field("csr") String csr,
                                                                   @Field("deviceName") String deviceName, @Field("orgId") String orgId,
                                                                   @Field("platformCode") String platformCode, @Field("udid") String udid);

    /**
     * Sends waitTaskId and auditStatus. selectDepartCaRemain also carries a waitTaskId key.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("task/auditTask")
    Flowable<HttpResult<Optional>> auditTask(@Field("waitTaskId") String waitTaskId, @Field("auditStatus") String auditStatus);

    /**
     * Has no ApiVersion tag. Decodes ShareRegisterAuthBean, the same type shareLoginAuthPage
     * returns.
     */
    @FormUrlEncoded
    @POST("oauth/authPageMsg")
    Flowable<HttpResult<ShareRegisterAuthBean>> authPageMsg(@Field("TId") String TId, @Field("platformCode") String platformCode,
                                                            @Field("loginUserType") String loginUserType, @Field("orgId") String orgId);

    /**
     * Sends platformCode and loginUserType and reads a list of ScanAuthDetailBean.
     */
    @FormUrlEncoded
    @POST("oauth/authPlatformDetail")
    Flowable<HttpResult<List<ScanAuthDetailBean>>> authPlatformDetail(@Field("platformCode") String platformCode,
                                                                      @Field("loginUserType") String loginUserType);

    /**
     * A bodiless POST returning Optional.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @POST("user/authenticateUserIdentity")
    Flowable<HttpResult<Optional>> authenticateUserIdentity();

    /**
     * Several ids travel as one String under orgIds, so the caller must join them into a single
     * value.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("orgInfo/branchInfoOrg")
    Flowable<HttpResult<Optional>> branchInfoOrg(@Field("orgIds") String orgIds);

    /**
     * Sends checkCode and areaCode only, with no telephone key.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("user/cancelUser")
    Flowable<HttpResult<Optional>> cancelUser(@Field("checkCode") String checkCode, @Field("areaCode") String areaCode);

    /**
     * Sends orgId and newUserId under legal/.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("legal/changeOrgLegal")
    Flowable<HttpResult<Optional>> changeOrgLegal(@Field("orgId") String orgId, @Field("newUserId") String newUserId);

    /**
     * Uses the same orgId and newUserId keys as changeOrgLegal, but under user/ and with a
     * trailing "?". legalChangedOrgManager also sends powerList.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("user/changedOrgManager?")
    Flowable<HttpResult<Optional>> changedOrgManager(@Field("orgId") String orgId, @Field("newUserId") String newUserId);

    /**
     * The Java name differs from the path user/checkUserIdCardOCR. mobileVerifyId is also sent by
     * modifyPhone, modifyPhoneCancelled and updateResetPassword.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_6_2)
    @FormUrlEncoded
    @POST("user/checkUserIdCardOCR")
    Flowable<HttpResult<VerifyUserBean>> checkUserIdCard(@Field("mobileVerifyId") String mobileVerifyId,
                                                         @Field("realName") String realName, @Field("idNumber") String idNumber);

    /**
     * The phone number key here is telephone, not telephoneNum, and areaCode goes with it.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_6_2)
    @FormUrlEncoded
    @POST("user/checkUserRegisterStatus")
    Flowable<HttpResult<VerifyUserBean>> checkUserRegisterStatus(@Field("telephone") String telephone,
                                                                 @Field("areaCode") String areaCode);

    /**
     * Identifies the image by signId alone.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("digitalcertificate/delSignImageInfo")
    Flowable<HttpResult<Optional>> delSignImageInfo(@Field("signId") String signId);

    /**
     * Reads a UnitDeleteBean instead of Optional, so the delete returns a typed result.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("orgInfo/deleteUncertifiedOrg")
    Flowable<HttpResult<UnitDeleteBean>> deleteUncertifiedOrg(@Field("orgId") String orgId);

    /**
     * A bodiless POST that reads a list of OrgDetailsBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @POST("orgInfo/departListAsLegalInfo")
    Flowable<HttpResult<List<OrgDetailsBean>>> departListAsLegalInfo();

    /**
     * Has no ApiVersion tag. Sends socialType and code.
     */
    @FormUrlEncoded
    @POST("user/doAuthBinding")
    Flowable<HttpResult<Optional>> doAuthBinding(@Field("socialType") String socialType, @Field("code") String code);

    /**
     * Sends only socialType. listAuthBinding reads the current bindings as ThirdBindListBean
     * items.
     */
    @FormUrlEncoded
    @POST("user/doAuthUnBinding")
    Flowable<HttpResult<Optional>> doAuthUnBinding(@Field("socialType") String socialType);

    /**
     * The payload is a Boolean. All seven keys are Strings, including certificateHandleTime, so
     * dates are formatted by the caller.
     */
    @FormUrlEncoded
    @POST("zz-ca/web/electronic-business-license-ca-up-chain")
    Flowable<HttpResult<Boolean>> electronicBusinessLicenseCaUpChain(@Field("certificateHandleTime") String certificateHandleTime,
                                                                     @Field("certificateName") String certificateName,
                                                                     @Field("certificatePublicKeyType") String certificatePublicKeyType,
                                                                     @Field("certificateSerialNumber") String certificateSerialNumber,
                                                                     @Field("certificateType") String certificateType,
                                                                     @Field("certificationAuthorityName") String certificationAuthorityName,
                                                                     @Field("orgId") String orgId);

    /**
     * A single orgId key on a path with a trailing "?".
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("orgInfo/exitDepartGroup?")
    Flowable<HttpResult<Optional>> exitDepartGroup(@Field("orgId") String orgId);

    /**
     * Sends orgId and decodes FetchOrgBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("orgInfo/fetchOrgInfo?")
    Flowable<HttpResult<FetchOrgBean>> fetchOrgInfo(@Field("orgId") String orgId);

    /**
     * Tagged VERSION_2_6_4. Sends orgId and userType and reads CaPayByOrgIdCount.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_6_4)
    @FormUrlEncoded
    @POST("interConnectionPlatform/getAuthorizedPlatformCount")
    Flowable<HttpResult<CaPayByOrgIdCount>> getAuthorizedPlatformCount(@Field("orgId") String orgId,
                                                                       @Field("userType") String userType);

    /**
     * GET with orgId and platformCode as query parameters. A null value removes that parameter
     * from the URL.
     */
    @GET("zz-ca/web/query-electronic-business-license-ca-status")
    Flowable<HttpResult<BusinessLicenseCaStatus>> getBusinessLicenseCaStatus(@Query("orgId") String orgId,
                                                                             @Query("platformCode") String platformCode);

    /**
     * The serial goes under signCertSn. The result is CaBelongBean, the same type
     * setDecryptUserInfo returns.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_6_6)
    @FormUrlEncoded
    @POST("tSCaApply/getCaBelongInfoByCertSn")
    Flowable<HttpResult<CaBelongBean>> getCaBelongInfoByCertSn(@Field("signCertSn") String signCertSn,
                                                               @Field("orgCode") String orgCode);

    /**
     * Same key and result type as getAuthorizedPlatformList, but posted to
     * user/getCaPayPlatformByOrgId.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("user/getCaPayPlatformByOrgId")
    Flowable<HttpResult<List<AuthorizedPlatformBean>>> getCaPayPlatformByOrgId(@Field("orgId") String orgId);

    /**
     * The bodiless counterpart of getCaPayPlatformByOrgId, with no orgId key.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @POST("user/getCaPayPlatformByUserId")
    Flowable<HttpResult<List<AuthorizedPlatformBean>>> getCaPayPlatformByUserId();

    /**
     * The third getCaRecordList overload posts to tSCaApply/getCaRecordList? rather than
     * operationLogController/getCaRecordList. Java selects it by its seven-argument (int, int,
     * String×5) signature, and it sends field1.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("tSCaApply/getCaRecordList?")
    Flowable<HttpResult<List<CertRecordBean>>> getCaRecordList(@Field("page") int page, @Field("pageSize") int pageSize,
                                                               @Field("orgId") String orgId, @Field("userId") String userId,
                                                               @Field("caOrgType") String caOrgType, @Field("caType") String caType,
                                                               @Field("field1") String field1);

    /**
     * The one-argument overload goes to certificate/listSupportPlatform with caOrgType only.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("certificate/listSupportPlatform")
    Flowable<HttpResult<List<SupportPlatformBean>>> getCaSupportPlatform(@Field("caOrgType") String caOrgType);

    /**
     * GET with encCertSn as the only query parameter.
     */
    @GET("zz-decrypt/web/etl/get-chain-ca")
    Flowable<HttpResult<BusinessLicenseCa>> getChainCa(@Query("encCertSn") String encCertSn);

    /**
     * Tagged VERSION_2_6_6. The payload is a plain String. initFaceVerifyCertifyId also sends a
     * sceneId key and returns a String.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_6_6)
    @FormUrlEncoded
    @POST("user/getDescribeFaceVerify")
    Flowable<HttpResult<String>> getDescribeFaceVerify(@Field("certifyId") String certifyId, @Field("sceneId") String sceneId);

    /**
     * The one-argument overload sends only orgId. getFilterConditionListWithOrgId posts the same
     * key to the same path.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("common/getFilterConditionList?")
    Flowable<HttpResult<List<FilterConditionBean>>> getFilterConditionList(@Field("orgId") String orgId);

    /**
     * The two-argument overload adds conditionTypes as a single String. getFilterConditionListNew
     * is identical in keys and path.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("common/getFilterConditionList?")
    Flowable<HttpResult<List<FilterConditionBean>>> getFilterConditionList(@Field("orgId") String orgId,
                                                                           @Field("conditionTypes") String conditionTypes);

    /**
     * Same path, keys and return type as the two-argument getFilterConditionList; only the method
     * name differs.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("common/getFilterConditionList?")
    Flowable<HttpResult<List<FilterConditionBean>>> getFilterConditionListNew(@Field("orgId") String orgId,
                                                                              @Field("conditionTypes") String conditionTypes);

    /**
     * Same path and single orgId key as the one-argument getFilterConditionList, but tagged
     * VERSION_2_7_0.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_7_0)
    @FormUrlEncoded
    @POST("common/getFilterConditionList?")
    Flowable<HttpResult<List<FilterConditionBean>>> getFilterConditionListWithOrgId(@Field("orgId") String orgId);

    /**
     * A bodiless POST returning ZZLGroupTaskCountBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @POST("task/getGroupTaskCount")
    Flowable<HttpResult<ZZLGroupTaskCountBean>> getGroupTaskCount();

    /**
     * Reads InviteIntoOrgStatusBean, imported from the organization package, not the app bean
     * package.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("orgInfo/getInviteIntoOrgStatus")
    Flowable<HttpResult<InviteIntoOrgStatusBean>> getInviteIntoOrgStatus(@Field("orgId") String orgId);

    /**
     * A bodiless POST returning LegalOrgCountBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @POST("legal/getLegalOrgCount")
    Flowable<HttpResult<LegalOrgCountBean>> getLegalOrgCount();

    /**
     * GET with eight query parameters, csr among them, all URL-encoded into the request URL. A
     * null value drops its parameter.
     */
    @GET("zz-decrypt/web/etl/decrypt")
    Flowable<HttpResult<LicenseResultBean>> getLicenseDecrypt(@Query("TId") String TId, @Query("csr") String csr,
                                                              @Query("loginUserType") String loginUserType, @Query("orgId") String orgId,
                                                              @Query("orgName") String orgName, @Query("platformCode") String platformCode,
                                                              @Query("telephoneNum") String telephoneNum, @Query("uniscid") String uniscid);

    /**
     * Nine query parameters: the seven shared license keys, csr, and signOriVal.
     */
    @GET("business-license/zz-encryption/web/etl/encryption")
    Flowable<HttpResult<LicenseResultBean>> getLicenseEncryption(@Query("TId") String TId,
                                                                 @Query("loginUserType") String loginUserType, @Query("orgId") String orgId,
                                                                 @Query("orgName") String orgName, @Query("platformCode") String platformCode,
                                                                 @Query("telephoneNum") String telephoneNum, @Query("uniscid") String uniscid,
                                                                 @Query("csr") String csr, @Query("signOriVal") String signOriVal);

    /**
     * Adds signOriVal and certSn to the seven shared license keys. checkLaunchLicense uses the
     * same zz-withdraw path segment.
     */
    @GET("business-license/zz-withdraw/web/etl/launch")
    Flowable<HttpResult<LicenseResultBean>> getLicenseLaunch(@Query("TId") String TId, @Query("loginUserType") String loginUserType,
                                                             @Query("orgId") String orgId, @Query("orgName") String orgName,
                                                             @Query("platformCode") String platformCode, @Query("telephoneNum") String telephoneNum,
                                                             @Query("uniscid") String uniscid, @Query("signOriVal") String signOriVal,
                                                             @Query("certSn") String certSn);

    /**
     * Sends only the seven query keys that all these license GETs share: TId, loginUserType,
     * orgId, orgName, platformCode, telephoneNum and uniscid.
     */
    @GET("business-license/zz-register/web/etl/login")
    Flowable<HttpResult<LicenseResultBean>> getLicenseLogin(@Query("TId") String TId, @Query("loginUserType") String loginUserType,
                                                            @Query("orgId") String orgId, @Query("orgName") String orgName,
                                                            @Query("platformCode") String platformCode, @Query("telephoneNum") String telephoneNum,
                                                            @Query("uniscid") String uniscid);

    /**
     * The seven shared license keys plus signOriVal.
     */
    @GET("business-license/zz-tidings/web/etl/sign")
    Flowable<HttpResult<LicenseResultBean>> getLicenseMessageSign(@Query("TId") String TId,
                                                                  @Query("loginUserType") String loginUserType, @Query("orgId") String orgId,
                                                                  @Query("orgName") String orgName, @Query("platformCode") String platformCode,
                                                                  @Query("telephoneNum") String telephoneNum, @Query("uniscid") String uniscid,
                                                                  @Query("signOriVal") String signOriVal);

    /**
     * The seven shared license keys plus PId, placed second in the parameter list.
     */
    @GET("business-license/zz-signature/web/etl/signature")
    Flowable<HttpResult<LicenseResultBean>> getLicenseSignature(@Query("TId") String TId, @Query("PId") String PId,
                                                                @Query("loginUserType") String loginUserType, @Query("orgId") String orgId,
                                                                @Query("orgName") String orgName, @Query("platformCode") String platformCode,
                                                                @Query("telephoneNum") String telephoneNum, @Query("uniscid") String uniscid);

    /**
     * Sends orgId and reads ApplyAdminStatusBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("orgInfo/getManagerApplicationStatus")
    Flowable<HttpResult<ApplyAdminStatusBean>> getManagerApplicationStatus(@Field("orgId") String orgId);

    /**
     * Decodes the nested FilterConditionBean.ListBean. updateManagerPowerList and
     * legalChangedOrgManager send powers back as one String under powerList.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("legal/getManagerPowerList")
    Flowable<HttpResult<List<FilterConditionBean.ListBean>>> getManagerPowerList(@Field("orgId") String orgId);

    /**
     * A bodiless POST returning OrgCountBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @POST("orgInfo/getOrgCountByUserId")
    Flowable<HttpResult<OrgCountBean>> getOrgCountByUserId();

    /**
     * Sends orgId and reads ZZLOrgManagerInfoBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("legal/getOrgManagerInfo")
    Flowable<HttpResult<ZZLOrgManagerInfoBean>> getOrgManagerInfo(@Field("orgId") String orgId);

    /**
     * Sends orgId and reads OrgMemberPowersBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("orgInfo/getOrgMemberPowers")
    Flowable<HttpResult<OrgMemberPowersBean>> getOrgMemberPowers(@Field("orgId") String orgId);

    /**
     * A bodiless POST tagged VERSION_2_4_4. updateSmsInfoMsgStatusRead takes smsInfoIds as one
     * String.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_4)
    @POST("common/getOrgNameChangeSmsInfo")
    Flowable<HttpResult<SmsMessageBean>> getOrgNameChangeSmsInfo();

    /**
     * Looks the organization up by unifiedTransactionCode rather than orgId. The path has a
     * trailing "?".
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("orgInfo/getOrgUserInfo?")
    Flowable<HttpResult<OrgDetailsBean>> getOrgUserInfo(@Field("unifiedTransactionCode") String unifiedTransactionCode);

    /**
     * The paging ints come first and are always sent, followed by userId and orgId.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("task/getPersonalApplyOrgRecord")
    Flowable<HttpResult<List<ApplyOrgRecordBean>>> getPersonalApplyOrgRecord(@Field("page") int page,
                                                                             @Field("pageSize") int pageSize,
                                                                             @Field("userId") String userId,
                                                                             @Field("orgId") String orgId);

    /**
     * Same key and result type as getPlatformListUsedSealOfOrg; only the path differs.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("common/getPlatformListUsedCaOfOrg")
    Flowable<HttpResult<ZZLRecordPlatformFilterBean>> getPlatformListUsedCaOfOrg(@Field("orgId") String orgId);

    /**
     * The seal counterpart of getPlatformListUsedCaOfOrg.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("common/getPlatformListUsedSealOfOrg")
    Flowable<HttpResult<ZZLRecordPlatformFilterBean>> getPlatformListUsedSealOfOrg(@Field("orgId") String orgId);

    /**
     * Tagged VERSION_2_7_0. Sends caOrgType and reads CaMoneyBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_7_0)
    @FormUrlEncoded
    @POST("payApply/getReissuePrice")
    Flowable<HttpResult<CaMoneyBean>> getReissuePrice(@Field("caOrgType") String caOrgType);

    /**
     * Reads a plain list of SealImageInfoBean. getSealImageInfoRevokeList wraps the same type in
     * PagingBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("digitalcertificate/getSealImageInfoList?")
    Flowable<HttpResult<List<SealImageInfoBean>>> getSealImageInfoList(@Field("orgId") String orgId);

    /**
     * Paging ints first, then orgId. Decodes PagingBean of SealImageInfoBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_2)
    @FormUrlEncoded
    @POST("digitalcertificate/getSealImageInfoRevokeList")
    Flowable<HttpResult<PagingBean<SealImageInfoBean>>> getSealImageInfoRevokeList(@Field("page") int page,
                                                                                   @Field("pageSize") int pageSize,
                                                                                   @Field("orgId") String orgId);

    /**
     * A bodiless POST returning a list of PlatformBean. The path has a trailing "?".
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @POST("interConnectionPlatform/getTradingPlatforms?")
    Flowable<HttpResult<List<PlatformBean>>> getTradingPlatforms();

    /**
     * policyType and title come before the paging ints. A null title drops that key from the body.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("tSPolicyStatute/getTsPolicyStatuteList")
    Flowable<HttpResult<List<PolicyBean>>> getTsPolicyStatuteList(@Field("policyType") String policyType,
                                                                  @Field("title") String title,
                                                                  @Field("page") int page,
                                                                  @Field("pageSize") int pageSize);

    /**
     * A bodiless POST returning UserIdCardBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @POST("user/getUserIdCardImage")
    Flowable<HttpResult<UserIdCardBean>> getUserIdCardImage();

    /**
     * Sends orgCode and dataType. setSelectedShareInfo sends the same two with selectedList and
     * operationType.
     */
    @FormUrlEncoded
    @POST("scanning/getWaitShareAllInfo")
    Flowable<HttpResult<ScanShareDataBean>> getWaitShareAllInfo(@Field("orgCode") String orgCode,
                                                                @Field("dataType") String dataType);

    /**
     * The Java name differs from the path task/listSystemMsg. Both paging ints are always sent.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("task/listSystemMsg")
    Flowable<HttpResult<List<UserAllMessageBean>>> getZZLSystemNoticeList(@Field("page") int page,
                                                                          @Field("pageSize") int pageSize);

    /**
     * Five keys, including regionCode and regionName.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("user/identityInfoCheck")
    Flowable<HttpResult<Optional>> identityInfoCheck(@Field("realName") String realName, @Field("idNumber") String idNumber,
                                                     @Field("identityType") String identityType, @Field("regionCode") String regionCode,
                                                     @Field("regionName") String regionName);

    /**
     * Tagged VERSION_2_6_6. Four keys, and a plain String comes back.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_6_6)
    @FormUrlEncoded
    @POST("user/initFaceVerifyCertifyId")
    Flowable<HttpResult<String>> initFaceVerifyCertifyId(@Field("sceneId") String sceneId, @Field("metaInfo") String metaInfo,
                                                         @Field("realName") String realName, @Field("idNumber") String idNumber);

    /**
     * Like changedOrgManager, but it also sends powerList as a single String.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("legal/legalChangedOrgManager")
    Flowable<HttpResult<Optional>> legalChangedOrgManager(@Field("orgId") String orgId, @Field("newUserId") String newUserId,
                                                          @Field("powerList") String powerList);

    /**
     * Has no ApiVersion tag. A bodiless POST returning ThirdBindListBean items.
     */
    @POST("user/listAuthBinding")
    Flowable<HttpResult<List<ThirdBindListBean>>> listAuthBinding();

    /**
     * Sends sealBelong and reads a list of SealTypeEnumBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_6_4)
    @FormUrlEncoded
    @POST("digitalcertificate/listCanMakeSealType")
    Flowable<HttpResult<List<SealTypeEnumBean>>> listCanMakeSealType(@Field("sealBelong") String sealBelong);

    /**
     * Tagged VERSION_2_4_4. Paging ints first, then six String filters, among them operator.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_4)
    @FormUrlEncoded
    @POST("operationLogController/listOperationLogPages")
    Flowable<HttpResult<PagingBean<CertRecordBean>>> listOperationLogPages(@Field("page") int page,
                                                                           @Field("pageSize") int pageSize,
                                                                           @Field("userId") String userId,
                                                                           @Field("startTime") String startTime,
                                                                           @Field("endTime") String endTime,
                                                                           @Field("platformName") String platformName,
                                                                           @Field("operationType") String operationType,
                                                                           @Field("operator") String operator);

    /**
     * Posts to payment/listOrderDetailPages (VERSION_3_0_0). orderDetailList posts the same ints
     * to payApply/listOrderDetailPages; both decode OrderCenterBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_3_0_0)
    @FormUrlEncoded
    @POST("payment/listOrderDetailPages")
    Flowable<HttpResult<OrderCenterBean>> listOrderDetailPages(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Sends userId and returns only Optional.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("user/logout")
    Flowable<HttpResult<Optional>> logout(@Field("userId") String userId);

    /**
     * Four keys, among them checkCodeType, which sendPhoneCheckCode also sends.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("common/mobileVerification?")
    Flowable<HttpResult<MobileVerificationBean>> mobileVerification(@Field("telephoneNum") String telephoneNum,
                                                                    @Field("checkCode") String checkCode,
                                                                    @Field("areaCode") String areaCode,
                                                                    @Field("checkCodeType") String checkCodeType);

    /**
     * Eight keys, covering both phone and newPhone.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("user/modifyPhone")
    Flowable<HttpResult<Optional>> modifyPhone(@Field("phone") String phone, @Field("newPhone") String newPhone,
                                               @Field("checkCode") String checkCode, @Field("deviceType") String deviceType,
                                               @Field("mobileVerifyId") String mobileVerifyId, @Field("version") String version,
                                               @Field("deviceName") String deviceName, @Field("areaCode") String areaCode);

    /**
     * Tagged VERSION_2_6_2. Unlike modifyPhone it sends no old phone key, only newPhone.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_6_2)
    @FormUrlEncoded
    @POST("user/modifyPhoneCancelled")
    Flowable<HttpResult<Optional>> modifyPhoneCancelled(@Field("newPhone") String newPhone, @Field("checkCode") String checkCode,
                                                        @Field("mobileVerifyId") String mobileVerifyId, @Field("deviceName") String deviceName,
                                                        @Field("deviceType") String deviceType, @Field("version") String version,
                                                        @Field("areaCode") String areaCode);

    /**
     * Has no ApiVersion tag. TId is the only key.
     */
    @FormUrlEncoded
    @POST("oauth/oauthExitNotice")
    Flowable<HttpResult<Optional>> oauthExitNotice(@Field("TId") String TId);

    /**
     * The payApply/ counterpart of listOrderDetailPages, tagged VERSION_2_4_0.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("payApply/listOrderDetailPages")
    Flowable<HttpResult<OrderCenterBean>> orderDetailList(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Removed user ids go as one String under deleteUserIds, so the caller joins them.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("orgInfo/outMemberFromOrg?")
    Flowable<HttpResult<Optional>> outMemberFromOrg(@Field("userId") String userId, @Field("deleteUserIds") String deleteUserIds,
                                                    @Field("orgId") String orgId, @Field("deleteExplain") String deleteExplain);

    /**
     * GET with orgId as the query parameter. Reads a list of EBLLinkCaBean.
     */
    @GET("zz-ca/web/query-electronic-business-license-ca")
    Flowable<HttpResult<List<EBLLinkCaBean>>> queryEBLLinkCa(@Query("orgId") String orgId);

    /**
     * GET with certSn as the query parameter. Reads a single EBLLinkCaDetailBean.
     */
    @GET("zz-ca/web/query-details")
    Flowable<HttpResult<EBLLinkCaDetailBean>> queryEBLLinkCaDetails(@Query("certSn") String certSn);

    /**
     * GET with orgCode as the query parameter. Reads EBLInfoBean.
     */
    @GET("business-license/zz-depart/web/query-electronic-business-license")
    Flowable<HttpResult<EBLInfoBean>> queryEbl(@Query("orgCode") String orgCode);

    /**
     * Sends the same seven keys as updateBusinessLicenseCa; only the path separates reissue from
     * update.
     */
    @FormUrlEncoded
    @POST("zz-ca/web/reissue-electronic-business-license-ca")
    Flowable<HttpResult<BusinessLicenseCa>> reissueBusinessLicenseCa(@Field("csr") String csr,
                                                                     @Field("deviceName") String deviceName,
                                                                     @Field("orgId") String orgId,
                                                                     @Field("platformCode") String platformCode,
                                                                     @Field("serialNo") String serialNo,
                                                                     @Field("TId") String TId,
                                                                     @Field("udid") String udid);

    /**
     * Sends orgId and returns only Optional.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("orgInfo/remindManagerAudit")
    Flowable<HttpResult<Optional>> remindManagerAudit(@Field("orgId") String orgId);

    /**
     * Has no ApiVersion tag. Sends sealType, fileRelationId and orgId and reads SealOCRBean.
     */
    @FormUrlEncoded
    @POST("digitalcertificate/sealImageInfoOCR")
    Flowable<HttpResult<SealOCRBean>> sealImageInfoOCR(@Field("sealType") String sealType, @Field("fileRelationId") String fileRelationId,
                                                       @Field("orgId") String orgId);

    /**
     * selectLinkCaRemain has the same path, keys and return type, so the two calls send identical
     * requests.
     */
    @FormUrlEncoded
    @POST("certificate/selectCaRemain")
    Flowable<HttpResult<CaRemainBean>> selectCaRemain(@Field("orgId") String orgId, @Field("deductionType") String deductionType,
                                                      @Field("platformCode") String platformCode, @Field("caOrgType") String caOrgType,
                                                      @Field("algorithmType") String algorithmType);

    /**
     * Sends userId, orgId and waitTaskId and reads a list of CaAuthorizeBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("tSCaApply/selectDepartCaRemain")
    Flowable<HttpResult<List<CaAuthorizeBean>>> selectDepartCaRemain(@Field("userId") String userId,
                                                                     @Field("orgId") String orgId,
                                                                     @Field("waitTaskId") String waitTaskId);

    /**
     * A second name for the selectCaRemain request, with the same path, the same five keys and the
     * same CaRemainBean payload.
     */
    @FormUrlEncoded
    @POST("certificate/selectCaRemain")
    Flowable<HttpResult<CaRemainBean>> selectLinkCaRemain(@Field("orgId") String orgId, @Field("deductionType") String deductionType,
                                                          @Field("platformCode") String platformCode, @Field("caOrgType") String caOrgType,
                                                          @Field("algorithmType") String algorithmType);

    /**
     * Sends orgCode and reads SelectShareAuthStatusBean.
     */
    @FormUrlEncoded
    @POST("scanning/selectShareAuthStatus")
    Flowable<HttpResult<SelectShareAuthStatusBean>> selectShareAuthStatus(@Field("orgCode") String orgCode);

    /**
     * Fifteen keys. It sends signCertSn together with encCertSn and encPubCert, and
     * personalTransactionCode, which no other method sends.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("scanning/setEncCertInfoToAppService")
    Flowable<HttpResult<Optional>> setEncCertInfoToAppService(@Field("telephoneNum") String telephoneNum,
                                                              @Field("signCertSn") String signCertSn,
                                                              @Field("signOriVal") String signOriVal,
                                                              @Field("signatureValue") String signatureValue,
                                                              @Field("encCertSn") String encCertSn,
                                                              @Field("encPubCert") String encPubCert,
                                                              @Field("TId") String TId,
                                                              @Field("platformCode") String platformCode,
                                                              @Field("orgId") String orgId,
                                                              @Field("userId") String userId,
                                                              @Field("caOrgType") String caOrgType,
                                                              @Field("personalTransactionCode") String personalTransactionCode,
                                                              @Field("algorithmType") String algorithmType,
                                                              @Field("caType") String caType,
                                                              @Field("roamCert") String roamCert);

    /**
     * isScaned is a String, so the caller picks its text form. Four keys.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("scanning/setQRCodeIsScaned")
    Flowable<HttpResult<Optional>> setQRCodeIsScaned(@Field("TId") String TId, @Field("QRCodeType") String QRCodeType,
                                                     @Field("isScaned") String isScaned, @Field("telephoneNum") String telephoneNum);

    /**
     * Sends orgId, fileRelationId, signType and makeType. The path has a trailing "?".
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("digitalcertificate/setSealImageInfo?")
    Flowable<HttpResult<Optional>> setSealImageInfo(@Field("orgId") String orgId, @Field("fileRelationId") String fileRelationId,
                                                    @Field("signType") String signType, @Field("makeType") String makeType);

    /**
     * Six keys, including selectedList as one String.
     */
    @FormUrlEncoded
    @POST("scanning/setSelectedShareInfo")
    Flowable<HttpResult<Optional>> setSelectedShareInfo(@Field("TId") String TId, @Field("orgCode") String orgCode,
                                                        @Field("dataType") String dataType, @Field("selectedList") String selectedList,
                                                        @Field("operationType") String operationType, @Field("platformCode") String platformCode);

    /**
     * Sixteen keys, identical in set and order to oauthUserInfoReceive, but posted under
     * scanning/.
     */
    @FormUrlEncoded
    @POST("scanning/setShareLoginInfo")
    Flowable<HttpResult<Optional>> setShareLoginInfo(@Field("TId") String TId,
                                                     @Field("orgId") String orgId,
                                                     @Field("platformCode") String platformCode,
                                                     @Field("caOrgType") String caOrgType,
                                                     @Field("certSn") String certSn,
                                                     @Field("signOriVal") String signOriVal,
                                                     @Field("signatureValue") String signatureValue,
                                                     @Field("pubCert") String pubCert,
                                                     @Field("algorithm") String algorithm,
                                                     @Field("loginUserType") String loginUserType,
                                                     @Field("caType") String caType,
                                                     @Field("operationType") String operationType,
                                                     @Field("algorithmType") String algorithmType,
                                                     @Field("dataType") String dataType,
                                                     @Field("selectedList") String selectedList,
                                                     @Field("roamCert") String roamCert);

    /**
     * Sends telephoneNum and password.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("user/setTransactionPassword")
    Flowable<HttpResult<Optional>> setTransactionPassword(@Field("telephoneNum") String telephoneNum,
                                                          @Field("password") String password);

    /**
     * Sends TId and platformCode and reads ShareRegisterAuthBean.
     */
    @FormUrlEncoded
    @POST("scanning/shareLoginAuthPage")
    Flowable<HttpResult<ShareRegisterAuthBean>> shareLoginAuthPage(@Field("TId") String TId,
                                                                   @Field("platformCode") String platformCode);

    /**
     * The update twin of reissueBusinessLicenseCa, with the same seven keys and the same
     * BusinessLicenseCa result.
     */
    @FormUrlEncoded
    @POST("zz-ca/web/update-electronic-business-license-ca")
    Flowable<HttpResult<BusinessLicenseCa>> updateBusinessLicenseCa(@Field("csr") String csr,
                                                                    @Field("deviceName") String deviceName,
                                                                    @Field("orgId") String orgId,
                                                                    @Field("platformCode") String platformCode,
                                                                    @Field("serialNo") String serialNo,
                                                                    @Field("TId") String TId,
                                                                    @Field("udid") String udid);

    /**
     * GET with orgName and uniscid as the query parameters.
     */
    @GET("business-license/zz-depart/web/update-ebl")
    Flowable<HttpResult<LicenseResultBean>> updateEbl(@Query("orgName") String orgName, @Query("uniscid") String uniscid);

    /**
     * Sends powerList as one String.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("legal/updateManagerPowerList")
    Flowable<HttpResult<Optional>> updateManagerPowerList(@Field("orgId") String orgId, @Field("powerList") String powerList);

    /**
     * Five keys, including mobileVerifyId and areaCode.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("user/updateResetPassword")
    Flowable<HttpResult<Optional>> updateResetPassword(@Field("telephoneNum") String telephoneNum, @Field("password") String password,
                                                       @Field("checkCode") String checkCode, @Field("mobileVerifyId") String mobileVerifyId,
                                                       @Field("areaCode") String areaCode);

    /**
     * The payload is a Gson JsonObject, so the response is left as a JSON tree rather than decoded
     * into a bean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_4)
    @FormUrlEncoded
    @POST("common/updateSmsInfoMsgStatusRead")
    Flowable<HttpResult<JsonObject>> updateSmsInfoMsgStatusRead(@Field("smsInfoIds") String smsInfoIds);

    /**
     * Sends telephoneNum, password and newPassword.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("user/updateUserPassword")
    Flowable<HttpResult<Optional>> updateUserPassword(@Field("telephoneNum") String telephoneNum, @Field("password") String password,
                                                      @Field("newPassword") String newPassword);

    /**
     * Multipart. fileType and fileRelationId become named parts from RequestBody values, and the
     * whole MultipartBody is sent as one nested part named Request.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_6_2)
    @Multipart
    @POST("common/uploadChangeFile")
    Flowable<HttpResult<Optional>> uploadChangeFile(@Part("fileType") RequestBody fileType,
                                                    @Part("fileRelationId") RequestBody fileRelationId,
                                                    @Part("Request") MultipartBody file);

    /**
     * Has no ApiVersion tag. A bodiless POST returning AccountInfoBean.
     */
    @POST("account/getUserAccountInfo")
    Flowable<HttpResult<AccountInfoBean>> userAccountInfo();

    /**
     * Sends telephoneNum and password.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("user/verificationTransactionPassword")
    Flowable<HttpResult<Optional>> verificationTransactionPassword(@Field("telephoneNum") String telephoneNum,
                                                                   @Field("password") String password);

    /**
     * The Java name differs from the path task/getTaskCount. Sends orgId and reads TaskCountBean.
     */
    @ApiVersion(available = ApiVersionName.VERSION_2_4_0)
    @FormUrlEncoded
    @POST("task/getTaskCount")
    Flowable<HttpResult<TaskCountBean>> waitTaskCount(@Field("orgId") String orgId);

}
