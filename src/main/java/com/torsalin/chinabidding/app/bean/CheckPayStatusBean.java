package com.torsalin.chinabidding.app.bean;

/**
 * Payment state of a scanned request.
 */
public class CheckPayStatusBean {

    public String status;

}
