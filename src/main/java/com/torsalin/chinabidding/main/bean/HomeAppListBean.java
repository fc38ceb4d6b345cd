package com.torsalin.chinabidding.main.bean;

import java.io.Serializable;

/**
 * A service (app) of the home page and app center: how it opens (landingPageType, serviceType,
 * serviceUrl, or a uni-app by appId and version), who may use it (authLevel) and whether it is on
 * (useStatus "01"). Serializable because it travels in Bundles.
 */
public class HomeAppListBean implements Serializable {

    private String id;
    private String serviceName;
    private String serviceType;
    private String serviceIconUrl;
    private String serviceUrl;
    private String landingPageType;
    private String authLevel;
    private String useStatus;
    private String desc;
    private boolean newCorner;
    private String appId;
    private String version;

    public String getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceIconUrl() {
        return serviceIconUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getLandingPageType() {
        return landingPageType;
    }

    public String getAuthLevel() {
        return authLevel;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Shows the "new" corner mark.
     */
    public boolean isNewCorner() {
        return newCorner;
    }

    public String getAppId() {
        return appId;
    }

    public String getVersion() {
        return version;
    }
}
