/*
 * Public string fields describing one certificate authority entry, with no logic or checks.
 */
package com.torsalin.chinabidding.app.bean;

/**
 * 更多
 */
public class MoreCertificatesBean {

    public String caLogoDownUrl;

    public String caOrgName;

    public String caOrgType;

    public String id;

    public String supportPlatformNum;
}
