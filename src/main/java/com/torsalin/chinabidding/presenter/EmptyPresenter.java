/*
 * Presenter with no requests of its own, giving a screen that needs none the context and view that
 * BasePresenter expects.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.EmptyContract;

public class EmptyPresenter extends BasePresenter<EmptyContract.IView> implements EmptyContract.IPresenter {

    public EmptyPresenter(Activity context,EmptyContract.IView v){
        super(context, v);
    }
}
