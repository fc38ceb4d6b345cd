/*
 * Presenter for the organization list screen: it hands the model and view to the base presenter
 * and adds no requests of its own.
 */
package com.torsalin.chinabidding.organization.mvp.presenter;

import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.organization.mvp.contract.OrgListContract;

/**
 * 机构列表
 */
public class OrgListPresenter extends BasePresenter<OrgListContract.Model, OrgListContract.View> {

    public OrgListPresenter(OrgListContract.Model mModel, OrgListContract.View mRootView) {
        super(mModel, mRootView);

    }

}
