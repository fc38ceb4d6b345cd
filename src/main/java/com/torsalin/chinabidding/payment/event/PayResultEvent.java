/*
 * Carries one payment outcome as a success flag and an int code; the one-argument constructor
 * leaves mWxCode at its default of 0.
 */
package com.torsalin.chinabidding.payment.event;

/**
 * 微信支付宝支付结果
 */
public class PayResultEvent {
    public boolean isSuccess;
    public int mWxCode;


    public PayResultEvent(boolean isSuccess, int mWxCode) {
        this.isSuccess = isSuccess;
        this.mWxCode = mWxCode;
    }

    public PayResultEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
