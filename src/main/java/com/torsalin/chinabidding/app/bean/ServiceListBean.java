package com.torsalin.chinabidding.app.bean;

import java.io.Serializable;

/**
 * A service and whether the user granted it access (isGrant "00" means not granted); id is the
 * grant record's, by which the grant is revoked. Serializable because it travels in a Bundle.
 */
public class ServiceListBean implements Serializable {

    private String id;
    private String serviceType;
    private String serviceName;
    private String serviceIconUrl;
    private String friendlyRemind;
    private String isGrant;
    private String updateTime;

    public String getId() {
        return id;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceIconUrl() {
        return serviceIconUrl;
    }

    public String getFriendlyRemind() {
        return friendlyRemind;
    }

    public String getIsGrant() {
        return isGrant;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
