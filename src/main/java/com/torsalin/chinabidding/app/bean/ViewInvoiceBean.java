/*
 * Holds one invoice's details as public strings and builds a display label from its category and
 * type.
 */
package com.torsalin.chinabidding.app.bean;

import com.torsalin.chinabidding.common.util.StringUtil;

/**
 * 发票Bean
 * */
public class ViewInvoiceBean {

    public String bankInfo;
    public String mark;
    public String id;
    public String userId;
    public String postCode;
    public String downloadUrl;
    public String taxNumber;
    public String invoiceTitle;
    public String orderId;
    public String createTime;
    public String orderCreateTime;
    public String invoiceType; // 00: 单位 其他：个人
    public String invoiceAmount;
    public String transNumber;
    public String postName;
    public String contactInfo;
    public String email;
    public String useStatus;      //使用状态
    public String invoiceCategory;//发票类型 为空或01：普通发票 其他：增值税专用发票
    public String errorMsg; //申请发票错误消息


    /**
     * A category of null, empty or 01 gives the ordinary electronic label, and any other value
     * gives the VAT special label. The unit suffix follows when StringUtil.sameStr matches
     * invoiceType with 00, otherwise the personal suffix. For example, category 02 with type 00
     * yields the VAT special label plus the unit suffix.
     */
    public String getInvoiceTypeStr() {
        StringBuilder sb = new StringBuilder();
        if(this.invoiceCategory != null && !this.invoiceCategory.isEmpty() && !"01".equals(this.invoiceCategory)){
            sb.append("增值税专用发票");
        }else {
            sb.append("电子普通发票");
        }
        sb.append(StringUtil.sameStr("00", invoiceType) ? "（单位）" : "（个人）");
        return sb.toString();
    }
}
