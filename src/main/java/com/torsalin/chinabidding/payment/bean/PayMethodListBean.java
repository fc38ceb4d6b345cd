package com.torsalin.chinabidding.payment.bean;

/**
 * A recharge amount to choose; selected is screen state.
 */
public class PayMethodListBean {

    private String payAmount;
    private boolean isSelected;

    public String getPayAmount() {
        return payAmount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
