/*
 * Wraps a single mobile verification id string with a plain getter and setter.
 */
package com.torsalin.chinabidding.common.contract;

public class MobileVerificationBean {
    private String mobileVerifyId;

    public String getMobileVerifyId() {
        return mobileVerifyId;
    }

    public void setMobileVerifyId(String mobileVerifyId) {
        this.mobileVerifyId = mobileVerifyId;
    }
}
