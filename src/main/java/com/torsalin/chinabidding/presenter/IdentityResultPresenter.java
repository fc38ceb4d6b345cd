/*
 * Connects the identity-result view to BasePresenter and adds no requests, fields or overrides, so
 * all behaviour comes from the base class.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.IdentityResultContract;

public class IdentityResultPresenter extends BasePresenter<IdentityResultContract.IView> implements IdentityResultContract.IPresenter {

    public IdentityResultPresenter(Activity activity, IdentityResultContract.IView view) {
        super(activity, view);
    }
}
