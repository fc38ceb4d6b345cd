/*
 * Declares four setup hooks (view, listeners, data, contract) for an implementing screen; no call
 * order is fixed here.
 */
package com.torsalin.chinabidding.common.mvp.view.rules;

public interface HostingAgreement {

    /**
     * 初始化视图
     */
    void initView();

    /**
     * 初始化监听
     */
    void initListener();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 初始化契约
     */
    void initContract();

}
