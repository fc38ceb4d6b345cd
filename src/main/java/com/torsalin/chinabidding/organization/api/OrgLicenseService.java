/*
 * Retrofit declarations for the business-license endpoints: listing license platforms, starting an
 * authentication from a uniscid and organisation name, verifying legal-person details, and
 * fetching organisation detail. The GET calls send their arguments as query parameters, while the
 * single POST sends form fields, which is why it carries @FormUrlEncoded. Each call returns a
 * Flowable of HttpResult, so no request goes out until something subscribes.
 */
package com.torsalin.chinabidding.organization.api;

import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.organization.bean.LicenseAuthenticationBean;
import com.torsalin.chinabidding.organization.bean.LicenseVerificationBean;
import com.torsalin.chinabidding.organization.bean.OrgLicensePlatformBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 营业执照相关接口
 */
public interface OrgLicenseService {

    @GET("business-license/zz-platform/web/etl/list")
    Flowable<HttpResult<List<OrgLicensePlatformBean>>> loadLicensePlatform();

    @GET("business-license/zz-register/web/etl/initiate-authentication")
    Flowable<HttpResult<LicenseAuthenticationBean>> loadLicenseAuthentication(@Query("uniscid") String uniscid,
                                                                              @Query("orgName") String orgName);

    /**
     * The four legal-person and organisation values travel as form fields in the request body, not
     * in the URL.
     */
    @FormUrlEncoded
    @POST("business-license/zz-register/web/etl/verification")
    Flowable<HttpResult<LicenseVerificationBean>> verificationLicense(@Field("legalIdNumber") String legalIdNumber,
                                                                      @Field("legalRealName") String legalRealName,
                                                                      @Field("orgCode") String orgCode,
                                                                      @Field("orgName") String orgName);

    /**
     * This and getOrgDetailByCode hit the same path and differ only in which query parameter they
     * send, orgId here and orgCode there.
     */
    @GET("business-license/zz-depart/web/detail")
    Flowable<HttpResult<OrgDetailsBean>> getOrgDetail(@Query("orgId") String orgId);

    @GET("business-license/zz-depart/web/detail")
    Flowable<HttpResult<OrgDetailsBean>> getOrgDetailByCode(@Query("orgCode") String orgCode);
}
