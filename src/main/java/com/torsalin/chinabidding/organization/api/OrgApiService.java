package com.torsalin.chinabidding.organization.api;

import com.torsalin.chinabidding.common.bean.FetchOrgBean;
import com.torsalin.chinabidding.common.bean.OrgCountBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.organization.bean.AuthenticationRecord;
import com.torsalin.chinabidding.organization.bean.BankChooseListBean;
import com.torsalin.chinabidding.organization.bean.InviteIntoOrgStatusBean;
import com.torsalin.chinabidding.organization.bean.ManagerInfoBean;
import com.torsalin.chinabidding.organization.bean.OrgAuthSupportedMethodBean;
import com.torsalin.chinabidding.organization.bean.OrgInfoOCRBean;
import com.torsalin.chinabidding.organization.bean.OrgMemberListBean;
import com.torsalin.chinabidding.organization.bean.OrgRegisterResultBean;
import com.torsalin.chinabidding.organization.bean.PayerInfoBean;
import com.torsalin.chinabidding.organization.bean.SearchOrgBean;
import com.torsalin.chinabidding.organization.bean.StatusBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 机构相关接口
 */
public interface OrgApiService {
    /**
     * 模糊搜索机构
     */
    @FormUrlEncoded
    @POST("orgInfo/getSearchOrgByOrgName")
    Flowable<HttpResult<List<SearchOrgBean>>> getSearchOrgByOrgName(@Field("orgName") String orgName);

    /**
     * 申请支付认证
     */
    @FormUrlEncoded
    @POST("enterpriseBankAuth/applyPaymentCertification")
    Flowable<HttpResult<StatusBean>> applyPaymentCertification(@Field("orgId") String orgId, @Field("accountBank") String accountBank, @Field("accountNo") String accountNo);

    /**
     * 删除未认证机构
     */
    @FormUrlEncoded
    @POST("orgInfo/deleteUncertifiedOrg")
    Flowable<HttpResult<StatusBean>> deleteUncertifiedOrg(@Field("orgId") String orgId);

    /**
     * 获取机构明细
     */
    @FormUrlEncoded
    @POST("orgInfo/fetchOrgInfo?")
    Flowable<HttpResult<FetchOrgBean>> fetchOrgInfo(@Field("orgId") String orgId);


    /**
     * 未认证外企上传法人证件
     */
    @FormUrlEncoded
    @POST("orgInfoNew/foreignOrgUploadLegalCertificate")
    Flowable<HttpResult<Optional>> foreignOrgUploadLegalCertificate(@Field("orgId") String orgId, @Field("businessLicenseFileRelationId") String businessLicenseFileRelationId,
                                                                    @Field("legalInfoFileRelationId") String legalInfoFileRelationId,
                                                                    @Field("legalInfoFileSideRelationId") String legalInfoFileSideRelationId,
                                                                    @Field("otherInfoFileRelationId") String otherInfoFileRelationId);


    /**
     * 获取模糊搜索机构集合
     */
    @FormUrlEncoded
    @POST("orgInfoNew/aliOrgFuzzySearch")
    Flowable<HttpResult<List<SearchOrgBean>>> aliOrgFuzzySearch(@Field("orgName") String orgName);


    /**
     * 获取全部机构列表
     */
    @POST("user/getAllOrgListInfoByUserId?")
    Flowable<HttpResult<List<OrgDetailsBean>>> getAllOrgListInfoByUserId();


    /**
     * 获取CA数量
     */
    @GET("user/getUserCaCount")
    Flowable<HttpResult<String>> getUserCaCount();


    /**
     * 获取机构列表
     */
    @POST("user/getOrgListInfoByUserId?")
    Flowable<HttpResult<List<OrgDetailsBean>>> getOrgListInfoByUserId();

    /**
     * 当前机构列表
     */
    @FormUrlEncoded
    @POST("orgInfo/getOrgListInfoByUserId")
    Flowable<HttpResult<List<OrgDetailsBean>>> getOrgListInfoByUserId(@Field("userId") String userId);

    /**
     * 个人机构概览
     */
    @POST("orgInfo/getOrgCountByUserId")
    Flowable<HttpResult<OrgCountBean>> getOrgCountByUserId();

    /**
     * 获取机构成员列表
     */
    @FormUrlEncoded
    @POST("orgInfo/getOrgMemberListInfo?")
    Flowable<HttpResult<List<OrgMemberListBean>>> getOrgMemberListInfo(@Field("orgId") String orgId);

    /**
     * 机构详情
     */
    @FormUrlEncoded
    @POST("orgInfo/getOrgDetailInfoByOrgId")
    Flowable<HttpResult<OrgDetailsBean>> getOrgDetailInfoByOrgId(@Field("orgId") String orgId);

    /**
     * 提醒机构负责人查看
     */
    @FormUrlEncoded
    @POST("orgInfo/remindManagerAudit")
    Flowable<HttpResult<Optional>> remindManagerAudit(@Field("orgId") String orgId);

    /**
     * 上传法人证件
     */
    @FormUrlEncoded
    @POST("orgInfoNew/uploadLegalCertificate")
    Flowable<HttpResult<OrgInfoOCRBean>> uploadLegalCertificate(@Field("orgId") String orgId, @Field("fileRelationId") String fileRelationId, @Field("fileType") String fileType,
                                                                @Field("manualServiceStatus") String manualServiceStatus);

    /**
     * 获取机构简要信息
     */
    @FormUrlEncoded
    @POST("orgInfoNew/getOrgInfoByOrgId")
    Flowable<HttpResult<OrgDetailsBean>> getOrgInfoByOrgId(@Field("orgId") String orgId);

    /**
     * 验证加入机构
     */
    @FormUrlEncoded
    @POST("orgInfoNew/verifyIntoOrg")
    Flowable<HttpResult<Optional>> verifyIntoOrg(@Field("orgId") String orgId, @Field("realName") String realName, @Field("telephoneNum") String telephoneNum);


    /**
     * 查询机构负责人信息
     */
    @FormUrlEncoded
    @POST("orgInfoNew/getManagerInfoDisplay")
    Flowable<HttpResult<ManagerInfoBean>> getManagerInfo(@Field("orgId") String orgId);


    /**
     * 邀请认证
     */
    @FormUrlEncoded
    @POST("orgInfo/inviteIntoOrg")
    Flowable<HttpResult<Optional>> inviteIntoOrg(@Field("invitedUserId") String invitedUserId, @Field("orgId") String orgId,
                                                 @Field("inviteExplain") String inviteExplain, @Field("invitedWay") String invitedWay,
                                                 @Field("telephoneNum") String telephoneNum, @Field("invitedType") String invitedType);


    /**
     * 查询是否已经有邀请自己
     */
    @FormUrlEncoded
    @POST("orgInfo/getInviteIntoOrgStatus")
    Flowable<HttpResult<InviteIntoOrgStatusBean>> getInviteIntoOrgStatus(@Field("orgId") String orgId);

    /**
     * 机构代表注册
     */
    @FormUrlEncoded
    @POST("orgInfoNew/orgRegister")
    Flowable<HttpResult<OrgRegisterResultBean>> orgRegister(@Field("orgName") String orgName, @Field("orgCode") String orgCode,
                                                            @Field("legalRealName") String legalRealName, @Field("legalIdNumber") String legalIdNumber,
                                                            @Field("orgType") String orgType, @Field("orgTypeValue") String orgTypeValue,
                                                            @Field("manualServiceStatus") String manualServiceStatus);

    /**
     * 获取支持的认证方式
     */
    @POST("orgInfoNew/getOrgAuthSupportedMethod")
    Flowable<HttpResult<OrgAuthSupportedMethodBean>> getOrgAuthSupportedMethod();


    /**
     * 查询作为法人的机构列表
     */
    @POST("orgInfo/departListAsLegalInfo")
    Flowable<HttpResult<List<OrgDetailsBean>>> departListAsLegalInfo();


    /**
     * 机构注册OCR返回校正接口
     */
    @FormUrlEncoded
    @POST("orgInfoNew/orgInfoEditOCR")
    Flowable<HttpResult<OrgRegisterResultBean>> orgInfoEditOCR(@Field("orgId") String orgId, @Field("orgName") String orgName, @Field("orgCode") String orgCode,
                                                               @Field("legalRealName") String legalRealName, @Field("legalIdNumber") String legalIdNumber,
                                                               @Field("orgType") String orgType, @Field("orgTypeValue") String orgTypeValue,
                                                               @Field("manualServiceStatus") String manualServiceStatus);


    /**
     * 发送短信到法人手机进行验证
     */
    @FormUrlEncoded
    @POST("orgInfoNew/orgLegalPhoneVerify")
    Flowable<HttpResult<Optional>> orgLegalPhoneVerify(@Field("orgId") String orgId, @Field("legalTelephoneNum") String legalTelephoneNum);


    /**
     * 校验法人手机短信验证码
     */
    @FormUrlEncoded
    @POST("orgInfoNew/orgLegalPhoneVerifyCheck")
    Flowable<HttpResult<Optional>> orgLegalPhoneVerifyCheck(@Field("orgId") String orgId, @Field("legalTelephoneNum") String legalTelephoneNum, @Field("checkCode") String checkCode);


    /**
     * 通过法人实名信息验证加入机构
     */
    @FormUrlEncoded
    @POST("orgInfoNew/verifyIntoOrgByLegalReal")
    Flowable<HttpResult<Optional>> verifyIntoOrgByLegalReal(@Field("orgId") String orgId, @Field("legalRealName") String legalRealName, @Field("legalIdNumber") String legalIdNumber);


    /**
     * 上传OCR机构信息
     */
    @FormUrlEncoded
    @POST("orgInfo/uploadOrgFileOCR")
    Flowable<HttpResult<OrgInfoOCRBean>> uploadOrgFileOCR(@Field("orgId") String orgId, @Field("fileRelationId") String fileRelationId, @Field("fileType") String fileType, @Field("manualServiceStatus") String manualServiceStatus);

    /**
     * 获取支付账户
     */
    @POST("enterpriseBankAuth/getPayerInfo")
    Flowable<HttpResult<PayerInfoBean>> getPayerInfo();

    /**
     * 获取开户银行
     */
    @POST("enterpriseBankAuth/queryBankList")
    Flowable<HttpResult<List<BankChooseListBean>>> queryBankList();

    /**
     * 获取省份列表
     */
    @POST("enterpriseBankAuth/queryProvinceInfoList")
    Flowable<HttpResult<List<BankChooseListBean>>> queryProvinceInfoList();

    /**
     * 获取省份对应城市
     */
    @FormUrlEncoded
    @POST("enterpriseBankAuth/queryCityInfoList")
    Flowable<HttpResult<List<BankChooseListBean>>> queryCityInfoList(@Field("provinceCode") String provinceCode);

    /**
     * 获取所有支行
     */
    @FormUrlEncoded
    @POST("enterpriseBankAuth/queryBranchBankInfoList")
    Flowable<HttpResult<List<BankChooseListBean>>> queryBranchBankInfoList(@Field("cityCode") String cityCode, @Field("bankCode") String bankCode);

    /**
     * 验证打款
     */
    @FormUrlEncoded
    @POST("enterpriseBankAuth/verifyPaymentResult")
    Flowable<HttpResult<StatusBean>> verifyPaymentResult(@Field("paymentAmount") String paymentAmount, @Field("orgId") String orgId);

    /**
     * 查询认证记录
     */
    @FormUrlEncoded
    @POST("enterpriseBankAuth/queryRecord")
    Flowable<HttpResult<AuthenticationRecord>> queryRecord(@Field("orgCode") String orgCode);

    /**
     * 查询打款记录
     */
    @FormUrlEncoded
    @POST("enterpriseBankAuth/queryPaymentResult")
    Flowable<HttpResult<AuthenticationRecord>> queryPaymentResult(@Field("orgId") String orgId);

    /**
     * 上传附件
     */
    @Multipart
    @POST("common/uploadFileBatchServlet")
    Flowable<HttpResult<Optional>> uploadFileBatchServlet(
            @Part("fileType") RequestBody fileType,
            @Part("fileRelationId") RequestBody fileRelationId,
            @Part("Request") MultipartBody file);
}
