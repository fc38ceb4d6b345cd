/*
 * Adds nothing to the base presenter and view interfaces, so implementers only satisfy the base
 * contracts.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface IdentityResultContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {
    }

    // View接口
    interface IView extends IBaseView {
    }
}
