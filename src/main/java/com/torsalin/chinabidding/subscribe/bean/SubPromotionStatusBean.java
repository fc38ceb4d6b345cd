package com.torsalin.chinabidding.subscribe.bean;

/**
 * New useStatus of a coupon batch after a status change; position is the list row it belongs to,
 * set by the presenter.
 */
public class SubPromotionStatusBean {

    private String useStatus;
    private int position;

    public String getUseStatus() {
        return useStatus;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
