package com.torsalin.chinabidding.app.bean;

/**
 * Result of the slider check: checkStatus "01" passed (then captchaSuccessId goes with the SMS
 * request), freshCode "01" asks for a new image.
 */
public class CheckVerificationCodeBean {

    public String checkStatus;
    public String captchaSuccessId;
    public String freshCode;

}
