/*
 * Holds one service-fee option for a platform, with prices, discounts, coupon text and a selection
 * flag. All money values stay as strings. Only the current and original price getters reformat
 * them, truncating to two decimals and dropping trailing zeros; the other getters return fields as
 * set.
 */
package com.torsalin.chinabidding.common.contract;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class PlatformServiceFeeBean implements Serializable {

    /**
     * caType : 证书类型
     * currentPrice : 当前实际购买价格
     * discountAmount : 优惠金额
     * id : id
     * originalPrice : 原始金额
     * payTerm : 支付有效期
     * platformCode : 平台Code
     * platformSubsidy : 平台补贴
     */

    private String caType;
    private String currentPrice;
    private String discountAmount;
    private String id;
    private String originalPrice;
    private String payTerm;
    private String platformCode;
    private String platformSubsidy;
    private String preferentialAmount; // 优惠券金额
    private String preferentialDesc; // 优惠券描述
    /**
     * Selection state; defaults to false and is serialized with the rest because it is not
     * transient.
     */
    private boolean isSelected;

    public String getCaType() {
        return caType;
    }

    public void setCaType(String caType) {
        this.caType = caType;
    }

    public String getCurrentPrice() {
        // An empty or null price is returned unchanged, so callers may still get null.
        if (!TextUtils.isEmpty(currentPrice)) {
            // Truncates rather than rounds, then strips zeros: 12.345 gives 12.34, 10.50 gives
            // 10.5, and 10.00 gives 10 because toPlainString avoids 1E+1. Text that is not a
            // number throws NumberFormatException from the BigDecimal constructor.
            return new BigDecimal(currentPrice).setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
        }
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginalPrice() {
        if (!TextUtils.isEmpty(originalPrice)) {
            // Uses the same formatting as the current price, so 99.999 shows as 99.99 and 100.00
            // as 100; the stored field keeps the raw string.
            return new BigDecimal(originalPrice).setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
        }
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPayTerm() {
        return payTerm;
    }

    public void setPayTerm(String payTerm) {
        this.payTerm = payTerm;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getPlatformSubsidy() {
        return platformSubsidy;
    }

    public void setPlatformSubsidy(String platformSubsidy) {
        this.platformSubsidy = platformSubsidy;
    }

    public String getPreferentialAmount() {
        return preferentialAmount;
    }

    public void setPreferentialAmount(String preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPreferentialDesc() {
        return preferentialDesc;
    }

    public void setPreferentialDesc(String preferentialDesc) {
        this.preferentialDesc = preferentialDesc;
    }
}
