package com.torsalin.chinabidding.app.bean;

import com.torsalin.chinabidding.main.bean.HomeAppListBean;

import java.util.List;

/**
 * One category of the app center with its services, ordered by sort.
 */
public class AppCenterBean {

    private String classifyName;
    private long sort;
    private List<HomeAppListBean> configVoList;

    public String getClassifyName() {
        return classifyName;
    }

    public long getSort() {
        return sort;
    }

    public List<HomeAppListBean> getConfigVoList() {
        return configVoList;
    }
}
