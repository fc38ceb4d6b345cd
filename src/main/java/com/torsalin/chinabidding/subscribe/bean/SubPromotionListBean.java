package com.torsalin.chinabidding.subscribe.bean;

/**
 * A promotion coupon batch of a service provider: amount, minimum order, quantities, validity and
 * useStatus (the screen updates it after a status change).
 */
public class SubPromotionListBean {

    private String id;
    private String couponCode;
    private String couponAmount;
    private String couponRestrictAmount;
    private String couponTotalQuantity;
    private String couponRemainingQuantity;
    private String validityTime;
    private String useStatus;

    public String getId() {
        return id;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponRestrictAmount() {
        return couponRestrictAmount;
    }

    public String getCouponTotalQuantity() {
        return couponTotalQuantity;
    }

    public String getCouponRemainingQuantity() {
        return couponRemainingQuantity;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }
}
