package com.torsalin.chinabidding.common.bean;

/**
 * Basic data of a unit: names, code, legal representative and contact.
 */
public class FetchOrgBean {

    public String orgName;
    public String orgCode;
    public String legalRealName;
    public String legalIdNumber;
    public String linkerName;
    public String linkTel;

}
