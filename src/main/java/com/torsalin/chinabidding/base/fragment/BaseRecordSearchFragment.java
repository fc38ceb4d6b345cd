/*
 * Base for record-search list fragments. It holds the start and end time filters, both empty by
 * default, and declares the search, start and cancel callbacks that subclasses implement.
 */
package com.torsalin.chinabidding.base.fragment;

import com.torsalin.chinabidding.base.contract.IBasePresenter;

/**
 *
 * 业绩查询---基类
 */

public abstract class BaseRecordSearchFragment<P extends IBasePresenter, T> extends BaseListFragment<P, T> {

    public String startTime = "";
    public String endTime = "";

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public abstract void onSearch(String searchKey);

    public abstract void onSearchStart();

    public abstract void onSearchCancel();
}
