/*
 * Holds an order created by the pay-order endpoints; its outTradeNo is what getCheckOrder takes.
 */
package com.torsalin.chinabidding.payment.bean;

public class PayOrderBean {
    public String orderNo;
    public String outTradeNo;
}
