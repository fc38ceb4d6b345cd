package com.torsalin.chinabidding.subscribe.bean;

/**
 * A coupon looked up by its code: the discount and the minimum order amount. useCoupon is set by
 * the coupon screen when the user applies or drops it.
 */
public class CouponInfo {

    private String couponCode;
    private String couponAmount;
    private String couponRestrictAmount;
    private boolean useCoupon;

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponRestrictAmount() {
        return couponRestrictAmount;
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }
}
