/*
 * Holds the string parameters of a WeChat payment request, read and written directly.
 */
package com.torsalin.chinabidding.common.bean;

public class WechatReqEntity {
    public String partnerid;
    public String prepayid;
    public String recordno;
    public String noncestr;
    public String timestamp;
    public String sign;
}
