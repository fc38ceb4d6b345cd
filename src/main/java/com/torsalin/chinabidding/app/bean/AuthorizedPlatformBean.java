package com.torsalin.chinabidding.app.bean;

/**
 * A trading platform the unit or user is authorised on.
 */
public class AuthorizedPlatformBean {

    public String platformName;
    public String platformCode;
    public String platformDownUrl;

}
