/*
 * Holds the single-invoice payload of consumeInvoiceDetail: the record-row fields plus address,
 * telephoneNum, bankName, bankAccount, errorMsg, minPayCallbackTime and maxPayCallbackTime. All
 * values are Strings. Unlike AccountInvoiceRecordBean it is not Serializable, so it cannot go into
 * an Intent extra as it stands.
 */
package com.torsalin.chinabidding.invoice.bean;

public class ConsumeInvoiceDetailBean {

	public String orgId ;
	public String userId;
	public String invoiceCategory;
	public String invoiceTitle;
	public String invoiceType;
	public String invoiceAmount;
	public String taxNumber;
	public String address;
	public String telephoneNum;
	public String bankName;
	public String errorMsg;
	public String id;
	public String mark;
	public String email;
	public String bankAccount;
	public String createTime; //开票时间
	public String responseXml;
	public String invoiceNumber;  //发票号码
	public String invoiceCode;   //发票代码
	public String contactInfo  ;
	public String bankInfo;
	public String orderType;
	public String maxPayCallbackTime;
	public String minPayCallbackTime;
	public String orderCount;
	public String payUserType;
	public String useStatus ;//状态
	public String sendContent ;
	public String downloadUrl;  //发票下载地址
}
