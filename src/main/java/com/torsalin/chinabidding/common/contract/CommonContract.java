/*
 * Pairs a view contract and a model contract for a dictionary lookup by code: the model returns a
 * Flowable<String>, while the view method returns nothing.
 */
package com.torsalin.chinabidding.common.contract;

import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;

import io.reactivex.rxjava3.core.Flowable;

/**
 * 通用
 */
public interface CommonContract {

    interface View extends IView {
        void getDicValue(String dicCode);
    }


    interface Model extends IModel {
        //获取字典值
        Flowable<String> getDicValue(String dicCode);
    }
}
