package com.torsalin.chinabidding.subscribe.bean;

import java.io.Serializable;

/**
 * A VIP package: duration, current and former price. priceFinal is the price after a coupon, set
 * by the purchase screen. Serializable because it travels in the pay data.
 */
public class VipPriceBean implements Serializable {

    private String id;
    private String vipTime;
    private String priceNow;
    private String priceOld;
    private String priceFinal;

    public String getId() {
        return id;
    }

    public String getVipTime() {
        return vipTime;
    }

    public String getPriceNow() {
        return priceNow;
    }

    public String getPriceOld() {
        return priceOld;
    }

    public String getPriceFinal() {
        return priceFinal;
    }

    public void setPriceFinal(String priceFinal) {
        this.priceFinal = priceFinal;
    }
}
