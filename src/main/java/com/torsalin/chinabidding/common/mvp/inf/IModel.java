/*
 * Contract for model objects, whose one duty is releasing resources when finish is called.
 */
package com.torsalin.chinabidding.common.mvp.inf;

public interface IModel {

    /**
     * 释放资源
     */
    void finish();

}
