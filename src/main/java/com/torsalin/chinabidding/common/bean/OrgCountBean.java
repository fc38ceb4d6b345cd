package com.torsalin.chinabidding.common.bean;

/**
 * Number of units the user belongs to.
 */
public class OrgCountBean {

    private int orgCount;

    public int getOrgCount() {
        return orgCount;
    }
}
