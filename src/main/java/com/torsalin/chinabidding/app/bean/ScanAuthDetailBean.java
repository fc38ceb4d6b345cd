package com.torsalin.chinabidding.app.bean;

/**
 * One key/value line of the data a scanned request asks to share.
 */
public class ScanAuthDetailBean {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
