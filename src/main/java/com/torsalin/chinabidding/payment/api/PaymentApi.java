/*
 * Declares the Retrofit endpoints for the payment module, each returning a Flowable of HttpResult
 * that sends its request only when subscribed. Most calls are form-encoded POSTs whose @Field
 * names become body keys. The three GETs send @Query parameters in the URL instead. The
 * order-creating calls (initiatePayment, createPayOrderUnify, initiateDayPackagePay,
 * initiateDeposit) return a PayOrderBean. Its outTradeNo is the value getCheckOrder takes to look
 * up the result. Quote, package, fee and remaining-certificate queries supply the ids and amounts
 * those order calls send.
 */
package com.torsalin.chinabidding.payment.api;

import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.CaRemainBean;
import com.torsalin.chinabidding.common.contract.PlatformServiceFeeBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.payment.bean.AccountInfoBean;
import com.torsalin.chinabidding.payment.bean.DayPackageListBean;
import com.torsalin.chinabidding.payment.bean.OrderListBean;
import com.torsalin.chinabidding.payment.bean.PayMethodListBean;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;
import com.torsalin.chinabidding.payment.bean.PayResultBean;
import com.torsalin.chinabidding.payment.bean.PlatformTermStatusBean;
import com.torsalin.chinabidding.payment.bean.PurchaseCertStatusVO;
import com.torsalin.chinabidding.payment.bean.RechargePayResultBean;
import com.torsalin.chinabidding.payment.bean.TotalPriceBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PaymentApi {
    /**
     * The paths have no leading slash, so Retrofit resolves them relative to the base URL's path.
     * A value beginning with "/" would drop that path.
     */
    public static final String CHECK_CERT_STATUS = "certificate/checkCertStatus";
    public static final String CALCULATE_TOTAL_MONEY = "payment/calculateTotalMoney";
    public static final String CREATE_PAY_ORDER_UNIFY = "payApply/createPayOrder";
    public static final String GET_CHECK_ORDER = "payApply/getPaymentResults";
    public static final String GET_DAY_PACKAGE_LIST = "payment/getDayPackageList";
    public static final String GET_DAY_PACKAGE_LIST_CA_SHARE = "payment/getDayPackageListCaShare";
    public static final String GET_PAY_MODE_LIST = "payApply/getPayModeInfoList?";
    public static final String GET_PAYMENT_METHOD_LIST = "payment/getPaymentMethodList";
    public static final String GET_PAYMENT_STATUS = "payment/getPaymentStatus";
    public static final String GET_TARGET_PLATFORM_CODE = "configController/getTargetPlatformCode";
    public static final String INITIATE_DAY_PACKAGE_PAY = "payment/initiateDayPackagePay";
    public static final String INITIATE_DEPOSIT = "payment/initiateDeposit";
    public static final String INITIATE_PAYMENT = "payment/initiatePayment";
    public static final String SELECT_CA_REMAIN = "certificate/selectCaRemain";
    public static final String SELECT_CERT_FEE = "certificate/selectCertificateFee";
    /**
     * Same path as SELECT_CA_REMAIN, so both constants address one endpoint.
     */
    public static final String SELECT_LINK_CA_REMAIN = "certificate/selectCaRemain";
    public static final String SELECT_PLATFORM_SERVICE_FEE = "payment/selectPlatformServiceFee";
    public static final String SELECT_PLATFORM_SUPPORT_CA = "payment/selectPlatformSupportCa";
    public static final String SELECT_PLATFORM_TERM_STATUS = "interConnectionPlatform/selectPlatformTermStatus";
    public static final String USE_LINK_CA = "payment/useLinkCa";
    public static final String USE_PLATFORM_CA = "payment/usePlatformCa";
    public static final String USER_ACCOUNT = "account/getUserAccountInfo";
    public static final String USER_CONSUME_ORDER_LIST = "account/userConsumeOrderList";
    public static final String USER_DEPOSIT_ORDER_LIST = "account/userDepositOrderList";

    /**
     * The outTradeNo sent here is the one found in a PayOrderBean from the order-creating calls.
     */
    @FormUrlEncoded
    @POST(GET_CHECK_ORDER)
    Flowable<HttpResult<PayResultBean>> getCheckOrder(@Field("outTradeNo") String outTradeNo);

    @GET(GET_TARGET_PLATFORM_CODE)
    Flowable<HttpResult<String>> getTargetPlatformCode(@Query("sourcePlatformCode") String sourcePlatformCode);

    /**
     * All five values are sent as query parameters; a null one is omitted rather than sent empty.
     */
    @GET(CHECK_CERT_STATUS)
    Flowable<HttpResult<PurchaseCertStatusVO>> checkCertStatus(@Query("caType") String caType, @Query("orgId") String orgId, @Query("platformCode") String platformCode, @Query("caOrgType") String caOrgType, @Query("algorithmType") String algorithmType);

    @FormUrlEncoded
    @POST(INITIATE_PAYMENT)
    Flowable<HttpResult<PayOrderBean>> initiatePayment(@Field("platformCode") String platformCode, @Field("caType") String caType, @Field("algorithmType") String algorithmType, @Field("caOrgType") String caOrgType, @Field("orgId") String orgId, @Field("payModeId") String payModeId, @Field("payServiceRuleId") String payServiceRuleId, @Field("payCount") int payCount, @Field("payAmount") String payAmount, @Field("useForSelf") String useForSelf, @Field("drawInvoice") String drawInvoice, @Field("invoiceCategory") String invoiceCategory, @Field("invoiceType") String invoiceType, @Field("invoiceTitle") String invoiceTitle, @Field("taxNumber") String taxNumber, @Field("address") String address, @Field("telephoneNum") String telephoneNum, @Field("bankName") String bankName, @Field("bankAccount") String bankAccount, @Field("email") String email, @Field("addressId") String addressId, @Field("payServiceType") String payServiceType);

    /**
     * Builds one order from a service type plus a free-form payDetail string. Invoice fields
     * follow the same null-skipping rule as initiatePayment.
     */
    @FormUrlEncoded
    @POST(CREATE_PAY_ORDER_UNIFY)
    Flowable<HttpResult<PayOrderBean>> createPayOrderUnify(@Field("payModeId") String payModeId, @Field("orgId") String orgId, @Field("payAmount") String payAmount, @Field("payServiceType") String payServiceType, @Field("payDetail") String payDetail, @Field("platformCode") String platformCode, @Field("caOrgType") String caOrgType, @Field("caType") String caType, @Field("setMealType") String setMealType, @Field("algorithmType") String algorithmType, @Field("invoiceTitle") String invoiceTitle, @Field("invoiceType") String invoiceType, @Field("taxNumber") String taxNumber, @Field("email") String email, @Field("mark") String mark, @Field("drawInvoice") String drawInvoice, @Field("invoiceCategory") String invoiceCategory, @Field("address") String address, @Field("telephoneNum") String telephoneNum, @Field("bankName") String bankName, @Field("bankAccount") String bankAccount, @Field("addressId") String addressId);

    /**
     * Takes the same payServiceRuleId, payCount and caOrgType that initiatePayment sends, so the
     * quoted total can be checked against the order amount.
     */
    @FormUrlEncoded
    @POST(CALCULATE_TOTAL_MONEY)
    Flowable<HttpResult<TotalPriceBean>> calculateTotalMoney(@Field("payServiceRuleId") String payServiceRuleId, @Field("payCount") int payCount, @Field("caOrgType") String caOrgType);

    /**
     * Each DayPackageListBean carries its own purchase permission and prices, so callers filter
     * and price from this list.
     */
    @FormUrlEncoded
    @POST(GET_DAY_PACKAGE_LIST)
    Flowable<HttpResult<List<DayPackageListBean>>> getDayPackageList(@Field("platformCode") String platformCode, @Field("caType") String caType, @Field("orgId") String orgId);

    /**
     * Differs from getDayPackageList only by its path and the extra version field.
     */
    @FormUrlEncoded
    @POST(GET_DAY_PACKAGE_LIST_CA_SHARE)
    Flowable<HttpResult<List<DayPackageListBean>>> getDayPackageListCaShare(@Field("platformCode") String platformCode, @Field("caType") String caType, @Field("orgId") String orgId, @Field("version") String version);

    @FormUrlEncoded
    @POST(INITIATE_DAY_PACKAGE_PAY)
    Flowable<HttpResult<PayOrderBean>> initiateDayPackagePay(@Field("platformCode") String platformCode, @Field("caType") String caType, @Field("orgId") String orgId, @Field("payModeId") String payModeId, @Field("payServiceRuleId") String payServiceRuleId, @Field("payAmount") String payAmount, @Field("drawInvoice") String drawInvoice, @Field("invoiceCategory") String invoiceCategory, @Field("invoiceType") String invoiceType, @Field("invoiceTitle") String invoiceTitle, @Field("taxNumber") String taxNumber, @Field("address") String address, @Field("telephoneNum") String telephoneNum, @Field("bankName") String bankName, @Field("bankAccount") String bankAccount, @Field("email") String email, @Field("addressId") String addressId, @Field("payServiceType") String payServiceType);

    /**
     * The trailing "?" in the path constant is part of the relative URL. The two fields still
     * travel in the form body, not the query string.
     */
    @FormUrlEncoded
    @POST(GET_PAY_MODE_LIST)
    Flowable<HttpResult<List<PayModeBean>>> getPayModeInfoList(@Field("platformCode") String platformCode, @Field("payServiceType") String payServiceType);

    @POST(GET_PAYMENT_METHOD_LIST)
    Flowable<HttpResult<List<PayMethodListBean>>> getPaymentMethodList();

    /**
     * Looked up by transNumber, not by outTradeNo, and answered with a RechargePayResultBean.
     */
    @FormUrlEncoded
    @POST(GET_PAYMENT_STATUS)
    Flowable<HttpResult<RechargePayResultBean>> getPaymentStatus(@Field("transNumber") String transNumber);

    /**
     * Only a pay mode and an amount; no organisation or platform fields are sent.
     */
    @FormUrlEncoded
    @POST(INITIATE_DEPOSIT)
    Flowable<HttpResult<PayOrderBean>> initiateDeposit(@Field("payModeId") String payModeId, @Field("payAmount") String payAmount);

    /**
     * The parameter qrCodeSource is sent under the key "QRCodeSource", so the key, not the Java
     * name, must match the server.
     */
    @FormUrlEncoded
    @POST(SELECT_PLATFORM_TERM_STATUS)
    Flowable<HttpResult<PlatformTermStatusBean>> selectPlatformTermStatus(@Field("orgId") String orgId, @Field("platformCode") String platformCode, @Field("caType") String caType, @Field("QRCodeSource") String qrCodeSource);

    @FormUrlEncoded
    @POST(SELECT_CERT_FEE)
    Flowable<HttpResult<List<CaBean>>> selectCertificateFee(@Field("platformCode") String platformCode, @Field("orgId") String orgId, @Field("caType") String caType);

    @FormUrlEncoded
    @POST(SELECT_CA_REMAIN)
    Flowable<HttpResult<CaRemainBean>> selectCaRemain(@Field("orgId") String orgId, @Field("deductionType") String deductionType, @Field("platformCode") String platformCode, @Field("caOrgType") String caOrgType, @Field("algorithmType") String algorithmType);

    /**
     * Sends the same path and field names as selectCaRemain, so any difference in the answer
     * depends only on the arguments callers pass.
     */
    @FormUrlEncoded
    @POST("certificate/selectCaRemain")
    Flowable<HttpResult<CaRemainBean>> selectLinkCaRemain(@Field("orgId") String orgId, @Field("deductionType") String deductionType, @Field("platformCode") String platformCode, @Field("caOrgType") String caOrgType, @Field("algorithmType") String algorithmType);

    @FormUrlEncoded
    @POST(SELECT_PLATFORM_SUPPORT_CA)
    Flowable<HttpResult<List<CaBean>>> selectPlatformSupportCa(@Field("platformCode") String platformCode, @Field("orgId") String orgId, @Field("caType") String caType);

    @FormUrlEncoded
    @POST(SELECT_PLATFORM_SERVICE_FEE)
    Flowable<HttpResult<List<PlatformServiceFeeBean>>> selectPlatformServiceFee(@Field("platformCode") String platformCode, @Field("caType") String caType, @Field("caOrgType") String caOrgType);

    /**
     * HttpResult<Optional> carries no useful payload; the call matters for its success or failure.
     */
    @FormUrlEncoded
    @POST(USE_PLATFORM_CA)
    Flowable<HttpResult<Optional>> usePlatformCa(@Field("platformCaRemainId") String platformCaRemainId);

    @FormUrlEncoded
    @POST(USE_LINK_CA)
    Flowable<HttpResult<Optional>> useLinkCa(@Field("linkCaRemainId") String linkCaRemainId, @Field("platformCode") String platformCode);

    /**
     * The literal path equals USER_ACCOUNT; editing only the constant leaves this method on the
     * old path.
     */
    @FormUrlEncoded
    @POST("account/getUserAccountInfo")
    Flowable<HttpResult<AccountInfoBean>> userAccountInfo(@Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * page and pageSize are ints sent as text. selectMonth and lastDataMonth are strings whose
     * format the server defines.
     */
    @FormUrlEncoded
    @POST(USER_CONSUME_ORDER_LIST)
    Flowable<HttpResult<List<OrderListBean>>> userConsumeOrderList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("selectMonth") String selectMonth, @Field("lastDataMonth") String lastDataMonth);

    @FormUrlEncoded
    @POST(USER_DEPOSIT_ORDER_LIST)
    Flowable<HttpResult<List<OrderListBean>>> userDepositOrderList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("selectMonth") String selectMonth, @Field("lastDataMonth") String lastDataMonth);
}
