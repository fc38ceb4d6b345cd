package com.torsalin.chinabidding.app.bean;

/**
 * Generic status and message pair. Both are strings, and neither is checked or defaulted.
 */
public class StatusBean {

    public String status;
    public String message;

}
