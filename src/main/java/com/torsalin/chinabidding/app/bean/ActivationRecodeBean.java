package com.torsalin.chinabidding.app.bean;

import android.text.TextUtils;

/**
 * One activation-code record. caType "00" is a unit certificate, anything else a personal one.
 */
public class ActivationRecodeBean {

    private String cardNo;
    private String caType;
    private String caOrgName;
    private String platformName;
    private String userName;
    private String useTime;
    private String effectiveDate;
    private String orgName;

    public String getCardNo() {
        return cardNo;
    }

    public String getCaType() {
        return caType;
    }

    public String getCaOrgName() {
        return caOrgName;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getOrgName() {
        return orgName;
    }

    /**
     * Whether the code was activated for a unit, i.e. the record carries an org name.
     */
    public boolean isOrgName() {
        return !TextUtils.isEmpty(orgName);
    }
}
