/*
 * Carries one seal existence status string through a getter and setter that never check or convert
 * it.
 */
package com.torsalin.chinabidding.app.bean;

/**
 * 印章属性，通用
 * */
public class SealStatusBean {

    private String existStatus;

    public String getExistStatus() {
        return existStatus;
    }

    public void setExistStatus(String existStatus) {
        this.existStatus = existStatus;
    }

}
