/*
 * Declares the invoice module's HTTP endpoints as a Retrofit interface, which Retrofit implements
 * at runtime; each method is a POST to a path relative to the client's base URL. Methods marked
 * @FormUrlEncoded send their @Field arguments as a form body under the quoted names, not the Java
 * parameter names. The unannotated methods send no parameters. Every call yields a Flowable of
 * HttpResult whose type argument is a payload bean, a list of beans, or Optional for calls that
 * only report an outcome. The endpoints cover delivery addresses, invoice titles, invoice claims,
 * invoice records and unbilled orders.
 */
package com.torsalin.chinabidding.invoice.api;

import com.torsalin.chinabidding.common.bean.InvoiceAddressListBean;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.invoice.bean.AccountInvoiceRecordBean;
import com.torsalin.chinabidding.invoice.bean.AccountOpenInvoiceBean;
import com.torsalin.chinabidding.invoice.bean.ConsumeInvoiceDetailBean;
import com.torsalin.chinabidding.invoice.bean.DrawSpecialInvoiceStateBean;
import com.torsalin.chinabidding.invoice.bean.InvoiceConsumeOrderInfoBean;
import com.torsalin.chinabidding.invoice.bean.SelectAllDetailBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InvoiceApi {
    /**
     * 修改邮寄地址
     */
    @FormUrlEncoded
    @POST("deviveryAddress/updateDeviveryAddress")
    Flowable<HttpResult<Optional>> updateDeviveryAddress(@Field("id") String id,
                                                         @Field("realName") String realName,
                                                         @Field("telephoneNum") String telephoneNum,
                                                         @Field("deliveryAddress") String deliveryAddress,
                                                         @Field("defaultStatus") String defaultStatus);
    /**
     * 修改发票抬头
     */
    @FormUrlEncoded
    @POST("invoiceTitle/modifyInvoiceTitle")
    Flowable<HttpResult<Optional>> modifyInvoiceTitle(@Field("id") String id,
                                                      @Field("invoiceCategory") String invoiceCategory,
                                                      @Field("invoiceType") String invoiceType,
                                                      @Field("invoiceTitle") String invoiceTitle,
                                                      @Field("taxNumber") String taxNumber,
                                                      @Field("address") String address,
                                                      @Field("telephoneNum") String telephoneNum,
                                                      @Field("bankName") String bankName,
                                                      @Field("bankAccount") String bankAccount,
                                                      @Field("isDefault") String isDefault);
    /**
     * 添加发票
     */
    @FormUrlEncoded
    @POST("invoiceTitle/addInvoiceTitle")
    Flowable<HttpResult<Optional>> addInvoiceTitle(@Field("invoiceCategory") String invoiceCategory,
                                                   @Field("invoiceType") String invoiceType,
                                                   @Field("invoiceTitle") String invoiceTitle,
                                                   @Field("taxNumber") String taxNumber,
                                                   @Field("address") String address,
                                                   @Field("telephoneNum") String telephoneNum,
                                                   @Field("bankName") String bankName,
                                                   @Field("bankAccount") String bankAccount);

    /**
     * 删除发票
     */
    @FormUrlEncoded
    @POST("invoiceTitle/deleteInvoiceTitle")
    Flowable<HttpResult<Optional>> newDeleteInvoiceTitle(@Field("invoiceId") String invoiceId);

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("deviveryAddress/deleteDeviveryAddress")
    Flowable<HttpResult<Optional>> deleteDeviveryAddress(@Field("id") String addressId);

    /**
     * Fetches one invoice's full record, keyed by the form field invoiceId;
     * ConsumeInvoiceDetailBean adds address, phone, bank and error fields to those of a list row.
     * sendToEmail below sends the same kind of id under the name id instead, so each endpoint's
     * quoted names must be kept exactly as written.
     */
    @FormUrlEncoded
    @POST("invoice/consumeInvoiceDetail")
    Flowable<HttpResult<ConsumeInvoiceDetailBean>> consumeInvoiceDetail(@Field("invoiceId") String invoiceId);

    /**
     * 发票流水重新发送
     *
     * @param invoiceId 发票id
     * @param email     邮箱
     */
    @FormUrlEncoded
    @POST("invoice/sendInvoiceEmail")
    Flowable<HttpResult<Optional>> sendToEmail(@Field("id") String invoiceId,
                                               @Field("email") String email);
    /**
     * 查看开票状态
     */
    @POST("invoice/getDrawSpecialInvoiceState")
    Flowable<HttpResult<DrawSpecialInvoiceStateBean>> getDrawSpecialInvoiceState();

    /**
     * 查询发票列表
     */
    @POST("invoiceTitle/getInvoiceTitleList")
    Flowable<HttpResult<List<OpenInvoiceListBean>>> getInvoiceTitleListNew();


    /**
     * Sends the same four fields as updateDeviveryAddress, minus id. With no id there is nothing
     * to match an existing entry, so this call only adds and editing goes through
     * updateDeviveryAddress. defaultStatus travels as a String, so the flag value must be passed
     * as text.
     */
    @FormUrlEncoded
    @POST("deviveryAddress/addDeviveryAddress")
    Flowable<HttpResult<Optional>> addDeviveryAddress(@Field("realName") String realName,
                                                      @Field("telephoneNum") String telephoneNum,
                                                      @Field("deliveryAddress") String deliveryAddress,
                                                      @Field("defaultStatus") String defaultStatus);


    /**
     * Pages through orders not yet invoiced. Retrofit writes the int page and pageSize as decimal
     * text, so page 2 with pageSize 20 posts page=2&pageSize=20. If lastDataMonth is null it is
     * dropped from the body. Each row is an AccountOpenInvoiceBean, whose nested PayDetailListBean
     * type InvoiceConsumeOrderInfoBean reuses.
     */
    @FormUrlEncoded
    @POST("invoice/listNotInvoicedOrder")
    Flowable<HttpResult<List<AccountOpenInvoiceBean>>> getNotOpenInvoiceList(@Field("page") int page,
                                                                             @Field("pageSize") int pageSize,
                                                                             @Field("lastDataMonth") String lastDataMonth);

    /**
     * 申领发票
     *
     */
    @FormUrlEncoded
    @POST("invoice/drawConsumeInvoice")
    Flowable<HttpResult<Optional>> drawConsumeInvoice(@Field("invoiceCategory") String invoiceCategory,
                                                      @Field("invoiceType") String invoiceType,
                                                      @Field("invoiceAmount") String invoiceAmount,
                                                      @Field("invoiceTitle") String invoiceTitle,
                                                      @Field("taxNumber") String taxNumber,
                                                      @Field("address") String address,
                                                      @Field("telephoneNum") String telephoneNum,
                                                      @Field("bankName") String bankName,
                                                      @Field("bankAccount") String bankAccount,
                                                      @Field("email") String email,
                                                      @Field("selectType") String selectType,
                                                      @Field("orderIds") String orderIds,
                                                      @Field("addressId") String addressId);

    /**
     * 查询邮寄地址列表
     */
    @POST("deviveryAddress/listDeviveryAddress")
    Flowable<HttpResult<List<InvoiceAddressListBean>>> listDeviveryAddress();

    /**
     * 申领发票
     *
     */
    @FormUrlEncoded
    @POST("invoice/drawInvoice")
    Flowable<HttpResult<Optional>> drawInvoice(@Field("invoiceCategory") String invoiceCategory,
                                               @Field("invoiceType") String invoiceType,
                                               @Field("invoiceTitle") String invoiceTitle,
                                               @Field("taxNumber") String taxNumber,
                                               @Field("address") String address,
                                               @Field("telephoneNum") String telephoneNum,
                                               @Field("bankName") String bankName,
                                               @Field("bankAccount") String bankAccount,
                                               @Field("invoiceAmount") String invoiceAmount,
                                               @Field("email") String email,
                                               @Field("userId") String userId,
                                               @Field("orderId") String orderId,
                                               @Field("addressId") String addressId);



    /**
     * 查询开票流水列表
     */
    @FormUrlEncoded
    @POST("invoice/listConsumeInvoice")
    Flowable<HttpResult<List<AccountInvoiceRecordBean>>> listConsumeInvoice(@Field("page") int page,
                                                                            @Field("pageSize") int pageSize);


    /**
     * 根据发票编号查询对应的交易明细
     */
    @FormUrlEncoded
    @POST("invoice/listConsumeOrderByInvoice")
    Flowable<HttpResult<List<InvoiceConsumeOrderInfoBean>>> listConsumeOrderByInvoice(@Field("page") int page,
                                                                                      @Field("pageSize") int pageSize,
                                                                                      @Field("invoiceId") String invoiceId);

    /**
     * 查询所有未开票订单明细以及交易总额
     */
    @POST("invoice/allNotInvoicedOrderStatistics")
    Flowable<HttpResult<SelectAllDetailBean>> allNotInvoicedOrderStatistics();

    @FormUrlEncoded
    @POST("invoiceDrawBack/removeInvoice")
    Flowable<HttpResult<Optional>> removeInvoice(@Field("id") String invoiceId,
                                                 @Field("invoiceCategory") String invoiceCategory,
                                                 @Field("invoiceType") String invoiceTypeFlag,
                                                 @Field("invoiceTitle") String invoiceTitle,
                                                 @Field("taxNumber") String taxNumber,
                                                 @Field("address") String address,
                                                 @Field("telephoneNum") String telephoneNum,
                                                 @Field("bankName") String bankName,
                                                 @Field("bankAccount") String bankAccount,
                                                 @Field("invoiceAmount") String invoiceAmount,
                                                 @Field("email") String email,
                                                 @Field("userId") String userId,
                                                 @Field("orderId") String orderId);

}
