package com.torsalin.chinabidding.common.bean;

import java.io.Serializable;

/**
 * A country or region with its phone area code, grouped by category (index letter); first marks
 * the first entry of a group. Serializable because it is returned in an Intent.
 */
public class CountryListBean implements Serializable {

    private String regionName;
    private String regionCode;
    private String areaCode;
    private String category;
    private boolean first;

    public String getRegionName() {
        return regionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCategory() {
        return category;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
