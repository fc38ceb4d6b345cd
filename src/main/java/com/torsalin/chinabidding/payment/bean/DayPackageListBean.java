/*
 * Holds one day package offered by getDayPackageList or getDayPackageListCaShare, with its prices,
 * pay term, discount text and whether it may be bought. Prices and allowPurchase are strings, so
 * callers parse or compare text rather than do arithmetic or boolean tests directly. selected is
 * local view state that the getters and setters let a list toggle.
 */
package com.torsalin.chinabidding.payment.bean;

public class DayPackageListBean {
    /**
     * A string rather than a boolean, so checks compare text, and a missing key leaves it null.
     */
    private String allowPurchase;
    private String caType;
    private String currentPrice;
    private String id;
    /**
     * If responses are mapped by field name (as Gson does), renaming this field, spelling
     * included, stops it being filled.
     */
    private String notAllowPurchaceReason;
    private String originalPrice;
    private String payTerm;
    private String preferentialDesc;
    /**
     * Defaults to false for every parsed item until a caller sets it.
     */
    private boolean selected;

    public String getCurrentPrice() {
        return this.currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getOriginalPrice() {
        return this.originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPayTerm() {
        return this.payTerm;
    }

    public void setPayTerm(String payTerm) {
        this.payTerm = payTerm;
    }

    public String getCaType() {
        return this.caType;
    }

    public void setCaType(String caType) {
        this.caType = caType;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPreferentialDesc() {
        return this.preferentialDesc;
    }

    public void setPreferentialDesc(String preferentialDesc) {
        this.preferentialDesc = preferentialDesc;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAllowPurchase() {
        return this.allowPurchase;
    }

    public void setAllowPurchase(String allowPurchase) {
        this.allowPurchase = allowPurchase;
    }

    public String getNotAllowPurchaceReason() {
        return this.notAllowPurchaceReason;
    }

    public void setNotAllowPurchaceReason(String notAllowPurchaceReason) {
        this.notAllowPurchaceReason = notAllowPurchaceReason;
    }
}
