/*
 * Describes one seal type: its short and full names, its type code and two image addresses. Each
 * value has a plain getter and setter pair. Nothing is validated or derived, so a null or empty
 * value comes back exactly as it was set.
 */
package com.torsalin.chinabidding.app.bean;

public class SealTypeEnumBean {
    
    private String sealFullName;
    /**
     * Stored apart from sealImageUrl: the two image addresses are set and returned on their own,
     * and neither setter changes the other.
     */
    private String sealImageNumberUrl;
    private String sealImageUrl;
    private String sealName;
    private String sealType;

    public String getSealFullName() {
        return sealFullName;
    }

    public void setSealFullName(String sealFullName) {
        this.sealFullName = sealFullName;
    }

    public String getSealImageNumberUrl() {
        return sealImageNumberUrl;
    }

    public void setSealImageNumberUrl(String sealImageNumberUrl) {
        this.sealImageNumberUrl = sealImageNumberUrl;
    }

    public String getSealImageUrl() {
        return sealImageUrl;
    }

    public void setSealImageUrl(String sealImageUrl) {
        this.sealImageUrl = sealImageUrl;
    }

    public String getSealName() {
        return sealName;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    public String getSealType() {
        return sealType;
    }

    public void setSealType(String sealType) {
        this.sealType = sealType;
    }

}
