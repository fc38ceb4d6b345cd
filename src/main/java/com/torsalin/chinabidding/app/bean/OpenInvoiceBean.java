package com.torsalin.chinabidding.app.bean;

public class OpenInvoiceBean {
    /**
     * status : 0
     * message : 恭喜您开通成功，您可在我的-公告/发票管理下载发票。
     * dowmloadUrl : 发票下载地址
     */

    public String status;
    public String message;
    /**
     * The name is spelled as the response key. Correcting the spelling would leave it null.
     */
    public String dowmloadUrl;
}
