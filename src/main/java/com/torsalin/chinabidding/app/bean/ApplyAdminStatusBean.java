package com.torsalin.chinabidding.app.bean;

/**
 * State of the user's application to become the unit's administrator.
 */
public class ApplyAdminStatusBean {

    public String applyStatus;

}
