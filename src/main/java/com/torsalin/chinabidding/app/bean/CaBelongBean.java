package com.torsalin.chinabidding.app.bean;

/**
 * The unit a scanned certificate belongs to.
 */
public class CaBelongBean {

    public String orgId;
    public String orgCode;
    public String orgName;
    public String orgType;

}
