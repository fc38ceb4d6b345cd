/*
 * Reply to payment-check calls; all counts are strings and must be parsed before any arithmetic.
 */
package com.torsalin.chinabidding.organization.bean;

public class StatusBean {
    public String message;
    public String status;
    public String paymentStatus;        // 打款认证状态
    public String cannotPaymentMsg;     // 认证失败原因
    public String verifySurplusNum;     // 剩余验证次数
    public String paymentSurplusNum;    // 剩余打款次数
    public String paymentMaxNum;
}
