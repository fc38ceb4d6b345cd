/*
 * Models one row of the paged invoice record list returned by listConsumeInvoice. Every field is a
 * String, amounts and counts included, so they must be parsed before arithmetic. Implementing
 * Serializable lets a row travel in an Intent or Bundle extra.
 */
package com.torsalin.chinabidding.invoice.bean;

import java.io.Serializable;

/**
 * 开票流水
 */
public class AccountInvoiceRecordBean implements Serializable {
    public String mark;
    public String createTime; //开票时间
    public String orgId ;
    public String userId;
    public String invoiceTitle;
    public String invoiceType;
    public String email;
    public String orderCount;
    public String useStatus ;//状态
    public String invoiceCategory;
    public String responseXml;
    public String invoiceNumber;  //发票号码
    public String invoiceCode;   //发票代码
    public String taxNumber;
    public String id;
    public String invoiceAmount;
    public String payUserType;
    public String sendContent ;
    public String contactInfo  ;
    public String bankInfo;
    public String downloadUrl;  //发票下载地址
    public String orderType;
}
