/*
 * Models one order listed under an invoice by listConsumeOrderByInvoice; amounts, ids and times
 * are Strings. Its pay details reuse AccountOpenInvoiceBean's nested PayDetailListBean, so both
 * order lists share one detail model. Serializable lets it travel in Intent extras.
 */
package com.torsalin.chinabidding.invoice.bean;

import java.io.Serializable;
import java.util.List;

public class InvoiceConsumeOrderInfoBean implements Serializable {

    public String mark;
    public String orgId ;
    public String userId;
    public String caOrgNames;
    public String consumerName;
    public String createTime;
    public String realName;
    public String invoiceStatus;
    public String orderId;
    public String orderTitle;
    public String platformCode;
    public String payAmount;
    public String payMode;
    public String payType;
    public String thirdSerialNumber;
    public String transNumber;
    public String platformLogoUrl;
    public List<AccountOpenInvoiceBean.OrderListItemBean.PayDetailListBean> payDetailList;


    /**
     * Returns the field itself, not a copy, so changes made through it alter this bean.
     */
    public List<AccountOpenInvoiceBean.OrderListItemBean.PayDetailListBean> getPayDetailList() {
        return payDetailList;
    }
}
