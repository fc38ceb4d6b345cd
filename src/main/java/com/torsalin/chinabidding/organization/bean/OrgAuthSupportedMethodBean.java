/*
 * Holds the supported organisation authentication method and whether an SMS check is needed, both
 * as strings behind getters and setters.
 */
package com.torsalin.chinabidding.organization.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole object be stored or passed using Java serialization.
 */
public class OrgAuthSupportedMethodBean implements Serializable {
    private String supportedMethod;

    private String needSmsVerify;

    public String getSupportedMethod() {
        return supportedMethod;
    }

    public void setSupportedMethod(String supportedMethod) {
        this.supportedMethod = supportedMethod;
    }

    public String getNeedSmsVerify() {
        return needSmsVerify;
    }

    public void setNeedSmsVerify(String needSmsVerify) {
        this.needSmsVerify = needSmsVerify;
    }
}
