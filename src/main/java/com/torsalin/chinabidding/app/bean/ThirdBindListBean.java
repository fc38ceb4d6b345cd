package com.torsalin.chinabidding.app.bean;

/**
 * A third-party account type and whether it is bound (socialState "00" means not bound).
 */
public class ThirdBindListBean {

    private String socialType;
    private String socialName;
    private String socialImage;
    private String socialState;

    public String getSocialType() {
        return socialType;
    }

    public String getSocialName() {
        return socialName;
    }

    public String getSocialImage() {
        return socialImage;
    }

    public String getSocialState() {
        return socialState;
    }
}
