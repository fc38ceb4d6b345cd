package com.torsalin.chinabidding.app.bean;

/**
 * How many platforms a unit certificate is authorised on, out of all interconnected ones.
 */
public class CaPayByOrgIdCount {

    private String authorizedCount;
    private String platformCount;

    public String getAuthorizedCount() {
        return authorizedCount;
    }

    public String getPlatformCount() {
        return platformCount;
    }
}
