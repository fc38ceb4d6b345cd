/*
 * Declares the Retrofit endpoints for certificates, organisation seals, seal applications and
 * personal signature images. Each method is a POST whose reply is an RxJava Flowable of
 * HttpResult, wrapping either a list of beans or an Optional. Methods marked FormUrlEncoded send
 * their Field arguments as a form body, while selectPersonalCertificateAvailable posts with no
 * parameters. The interface holds no state: Retrofit builds the implementation, and each call
 * issues its request when the returned Flowable is subscribed.
 */
package com.torsalin.chinabidding.seal.api;

import com.torsalin.chinabidding.common.bean.ApplyOrgRecordBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;
import com.torsalin.chinabidding.seal.bean.SignImageBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SealApiService {
    //获取个人ca证书
    @POST("certificate/selectPersonalCertificateAvailable")
    Flowable<HttpResult<List<CaBean>>> selectPersonalCertificateAvailable();

    //根据Org_ID查询机构证书
    @FormUrlEncoded
    @POST("certificate/selectOrganizationCertificateAvailable")
    Flowable<HttpResult<List<CaBean>>> selectOrganizationCertificateAvailable(@Field("orgId") String orgId);

    //根据机构ID查询机构印章(机构)
    @FormUrlEncoded
    @POST("seal/orgSealListByOrgIdOfUser")
    Flowable<HttpResult<List<SealOrgBean>>> orgSealListByOrgIdOfUser(@Field("orgId") String orgId);

    /**
     * Returns a paged list of a user's organisation application records for one task type. page
     * and pageSize go into the form as decimal text, so page 2 with pageSize 10 sends
     * page=2&pageSize=10.
     */
    @FormUrlEncoded
    @POST("task/getPersonalApplyOrgRecord")
    Flowable<HttpResult<List<ApplyOrgRecordBean>>> getPersonalApplyOrgRecord(@Field("page") int page, @Field("pageSize") int pageSize, @Field("taskType") String taskType, @Field("orgId") String orgId);

    //机构印章列表
    @FormUrlEncoded
    @POST("digitalcertificate/getSealImageInfoList?")
    Flowable<HttpResult<List<SealOrgBean>>> getSealListByManager(@Field("orgId") String orgId);

    //申请机构印章
    @FormUrlEncoded
    @POST("digitalcertificate/applySealImageInfo?")
    Flowable<HttpResult<Optional>> applySealImageInfo(@Field("orgId") String orgId,
                                                      @Field("sealToOrgId") String sealToOrgId,
                                                      @Field("applicationReason") String applicationReason,
                                                      @Field("authorizeStartTime") String authorizeStartTime,
                                                      @Field("authorizeEndTime") String authorizeEndTime);

    //查询个人签名印章列表
    @FormUrlEncoded
    @POST("digitalcertificate/getSignImageInfo?")
    Flowable<HttpResult<List<SignImageBean>>> getSignImageInfo(@Field("sealType") String sealType);


    /**
     * Returns paged seal authorisation entries for an organisation, decoded into the same
     * SealOrgBean type as the seal lists. That type carries authorisation fields such as
     * sealAuthorizeApplyId and the sign start and end times.
     */
    @FormUrlEncoded
    @POST("digitalcertificate/getSealAuthorizeList")
    Flowable<HttpResult<List<SealOrgBean>>> getSealAuthorizeList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("orgId") String orgId);


    /* 删除签名 */
    @FormUrlEncoded
    @POST("digitalcertificate/delSignImageInfo")
    Flowable<HttpResult<Optional>> delSignImageInfo(@Field("signId") String signId);

    /**
     * Returns seal images for the user within orgId as SealOrgBean items, like the other
     * organisation seal queries.
     */
    @FormUrlEncoded
    @POST("digitalcertificate/getUserSealImageInfoList")
    Flowable<HttpResult<List<SealOrgBean>>> getUserSealImageInfoList(@Field("orgId") String orgId);
}
