/*
 * Pairs a sign type with its sign type value, both strings. Neither setter checks or converts what
 * it stores.
 */
package com.torsalin.chinabidding.app.bean;

public class SealTypeListBean {
    
    private String signType;
    private String signTypeValue;

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSignTypeValue() {
        return signTypeValue;
    }

    public void setSignTypeValue(String signTypeValue) {
        this.signTypeValue = signTypeValue;
    }

}
