package com.torsalin.chinabidding.payment.bean;

/**
 * Holds the answer of getPaymentStatus; paymentStatus stays null when absent.
 */
public class RechargePayResultBean {
    public String paymentStatus;
}
