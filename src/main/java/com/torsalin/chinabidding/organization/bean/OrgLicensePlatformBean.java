package com.torsalin.chinabidding.organization.bean;

/**
 * A platform and whether it accepts the electronic business licence (supportBusinessLicense "01").
 */
public class OrgLicensePlatformBean {

    private String platformName;
    private String platformIcon;
    private String supportBusinessLicense;

    public String getPlatformName() {
        return platformName;
    }

    public String getPlatformIcon() {
        return platformIcon;
    }

    public String getSupportBusinessLicense() {
        return supportBusinessLicense;
    }
}
