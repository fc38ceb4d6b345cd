/*
 * Ties a view and an optional model together and owns the Rx subscriptions started on their
 * behalf. Both constructors assign the fields before calling initialization, so the lifecycle
 * binding sees them. Subclasses register work through addSubscribe, and finish cancels it,
 * finishes the model and drops both references.
 */
package com.torsalin.chinabidding.common.mvp.presenter;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IPresenter;
import com.torsalin.chinabidding.common.mvp.inf.IView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class BasePresenter<M extends IModel, V extends IView> implements IPresenter, LifecycleObserver {

    protected M mModel;
    protected V mRootView;
    private CompositeDisposable mCompositeDisposable;

    public BasePresenter(V rootView) {
        mRootView = rootView;
        initialization();
    }

    public BasePresenter(M model, V rootView) {
        mModel = model;
        mRootView = rootView;
        initialization();
    }

    @Override
    public void initialization() {
        //初始化绑定lifecycle
        if (mRootView != null && mRootView instanceof LifecycleOwner) {
            ((LifecycleOwner) mRootView).getLifecycle().addObserver(this);
            // The model is attached only when the view is a LifecycleOwner; with the view-only
            // constructor mModel is null and nothing is added.
            if (mModel != null && mModel instanceof LifecycleObserver) {
                ((LifecycleOwner) mRootView).getLifecycle().addObserver((LifecycleObserver) mModel);
            }
        }
    }

    @Override
    public void finish() {
        // Cancelling first keeps pending callbacks from reaching the view or model after they are
        // released below.
        unSubscribe();
        if (mModel != null)
            mModel.finish();
        this.mModel = null;
        this.mRootView = null;
    }

    private void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    protected void addSubscribe(Disposable disposable) {
        // Created lazily on the first subscription; clear keeps it reusable, so later adds still
        // work.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

}
