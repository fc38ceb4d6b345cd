/*
 * Carries the plain, random, sysName and uniscid values that loadLicenseAuthentication returns,
 * behind plain getters and setters.
 */
package com.torsalin.chinabidding.organization.bean;

import com.torsalin.chinabidding.common.util.GsonUtils;

/**
 * 机构授权认证请求实体.
 */
public class LicenseAuthenticationBean {

    private String plain;
    private String random;
    private String sysName;
    private String uniscid;

    public String getPlain() {
        return plain;
    }

    public void setPlain(String plain) {
        this.plain = plain;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getUniscid() {
        return uniscid;
    }

    public void setUniscid(String uniscid) {
        this.uniscid = uniscid;
    }

    /**
     * Printing goes through GsonUtils.toJson, so the text is a JSON object of the four fields
     * rather than a hand-built string.
     */
    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
