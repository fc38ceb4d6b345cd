/*
 * Both nested interfaces extend the base presenter and view without adding methods, so only the
 * base contracts apply.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface IgrsDevCloudContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

    }

    // View接口
    interface IView extends IBaseView {

    }
}
