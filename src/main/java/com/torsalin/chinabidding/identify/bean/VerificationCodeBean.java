/*
 * Public fields mapped from the getVerificationCode response: four strings, a float and an int.
 */
package com.torsalin.chinabidding.identify.bean;

public class VerificationCodeBean {

    public String originalImage;
    public String slidingImage;
    public String codeId;
    public String captchaOnOff;
    public float yheight;
    public int xwidth;
}
