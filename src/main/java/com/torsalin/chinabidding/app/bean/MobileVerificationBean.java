/*
 * Holds the single id of a phone-number verification. It is reached through a plain getter and
 * setter.
 */
package com.torsalin.chinabidding.app.bean;

/**
 * 验证手机号码
 */
public class MobileVerificationBean {
    private String mobileVerifyId; // 验证id

    public String getMobileVerifyId() {
        return mobileVerifyId;
    }

    public void setMobileVerifyId(String mobileVerifyId) {
        this.mobileVerifyId = mobileVerifyId;
    }
}
