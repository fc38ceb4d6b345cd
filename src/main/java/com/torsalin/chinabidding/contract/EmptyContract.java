/*
 * Both nested interfaces add nothing to the base presenter and view, so an implementation only has
 * to satisfy the base contracts.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface EmptyContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {
    }

    // View接口
    interface IView extends IBaseView {
    }
}
