/*
 * Carries a list of filter option beans, a pickSize count and a desc string, each a plain field
 * with a getter and setter.
 */
package com.torsalin.chinabidding.zzl.bean;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;

import java.util.List;

public class ZZLRecordPlatformFilterBean {
    private List<FilterConditionBean.ListBean> list;
    /**
     * Defaults to 0 when unset. Nothing here checks it against the list's size.
     */
    private int pickSize;
    private String desc;

    public List<FilterConditionBean.ListBean> getList() {
        return list;
    }

    public void setList(List<FilterConditionBean.ListBean> list) {
        this.list = list;
    }

    public int getPickSize() {
        return pickSize;
    }

    public void setPickSize(int pickSize) {
        this.pickSize = pickSize;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
