/*
 * One industry choice: an id and a name that have only getters, plus a selection flag that
 * setSelect changes locally.
 */
package com.torsalin.chinabidding.subscribe.bean;

/**
 * 行业
 */
public class IndustryBean {

    private String id;
    private String industry_name;

    /**
     * 是否选择
     */
    private boolean isSelect;

    public String getId() {
        return id;
    }


    public String getIndustry_name() {
        return industry_name;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
