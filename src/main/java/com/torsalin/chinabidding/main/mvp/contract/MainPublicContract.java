/*
 * Empty contract that only gives the main public screen's model and view their MVP base types.
 */
package com.torsalin.chinabidding.main.mvp.contract;

import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;

public interface MainPublicContract {
    interface Model extends IModel {
    }

    interface View extends IView {
    }
}
