/*
 * Holds the result of a share-code status lookup: a status string, organisation name, message,
 * path, a map of certified types and a HomeAppListBean with app details. Every field has a plain
 * getter and setter with no checks, so any of them can be null.
 */
package com.torsalin.chinabidding.app.bean;

import com.torsalin.chinabidding.main.bean.HomeAppListBean;

import java.util.HashMap;

public class SelectShareAuthStatusBean {

    private String shareCodeStatus;
    private String orgName;
    /**
     * getCertifiedTypeMap returns this same HashMap instance, and the setter keeps the caller's
     * map, so a change made on either side shows up in the other.
     */
    private HashMap<String,String> certifiedTypeMap;
    private String message;
    private String path;
    /**
     * The setter keeps the caller's object itself, so edits made to it later are seen through
     * getAppletDetail.
     */
    private HomeAppListBean appletDetail;

    public HomeAppListBean getAppletDetail() {
        return appletDetail;
    }

    public void setAppletDetail(HomeAppListBean appletDetail) {
        this.appletDetail = appletDetail;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getShareCodeStatus() {
        return shareCodeStatus;
    }

    public void setShareCodeStatus(String shareCodeStatus) {
        this.shareCodeStatus = shareCodeStatus;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public HashMap<String, String> getCertifiedTypeMap() {
        return certifiedTypeMap;
    }

    public void setCertifiedTypeMap(HashMap<String, String> certifiedTypeMap) {
        this.certifiedTypeMap = certifiedTypeMap;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
