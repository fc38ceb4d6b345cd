package com.torsalin.chinabidding.app.bean;

/**
 * Payment request an external service page passes to the app. payMode "01" is Alipay, any other
 * value WeChat Pay.
 */
public class ExtPaymentInfo {

    private String orderNo;
    private String payMode;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayMode() {
        return payMode;
    }
}
