/*
 * Ties its contract view to BasePresenter without adding requests, fields or overrides; the
 * constructor only forwards the activity and view to the base class.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.IgrsDevCloudContract;

/**
 * Package：com.torsalin.chinabidding.presenter
 * Description : 智能服务开发者云平台
 */
public class IgrsDevCloudPresenter extends BasePresenter<IgrsDevCloudContract.IView> implements IgrsDevCloudContract.IPresenter {

    public IgrsDevCloudPresenter(Activity activity, IgrsDevCloudContract.IView view) {
        super(activity, view);
    }
}
