/*
 * Holds one order record as read-only strings; no setter or constructor assigns the fields, so
 * each getter returns null unless the object was filled from outside, such as by deserialization.
 */
package com.torsalin.chinabidding.subscribe.bean;

/**
 * A subscription (VIP) order. invoiceStatus "01" invoiced, "03" being invoiced, "04" failed.
 */
public class NoticeOrderBean {

    private String id;
    private String vipTime;
    private String payAmountTotal;
    private String createTime;
    private String invoiceStatus;

    public String getId() {
        return id;
    }

    public String getVipTime() {
        return vipTime;
    }

    public String getPayAmountTotal() {
        return payAmountTotal;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }
}
