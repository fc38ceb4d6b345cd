package com.torsalin.chinabidding.organization.bean;

import java.io.Serializable;

/**
 * A bank, province or city of the bank picker; selected is screen state.
 */
public class BankChooseListBean implements Serializable {

    private String bankName;
    private String provinceName;
    private String cityName;
    private boolean isSelected;

    public String getBankName() {
        return bankName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
