/*
 * Presenter contract: initialization binds view and model, and finish releases resources at the
 * end.
 */
package com.torsalin.chinabidding.common.mvp.inf;

public interface IPresenter {

    /**
     * 初始绑定view和model
     */
    void initialization();

    /**
     * 释放资源
     */
    void finish();

}
