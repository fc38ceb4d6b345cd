package com.torsalin.chinabidding.app.bean;

/**
 * Remaining authorisations of one CA.
 */
public class CaAuthorizeBean {

    public String caOrgName;
    public String remainNum;

}
