/*
 * Default model with an empty finish; being a LifecycleObserver lets BasePresenter register it on
 * the view's lifecycle.
 */
package com.torsalin.chinabidding.common.mvp.model;

import androidx.lifecycle.LifecycleObserver;

import com.torsalin.chinabidding.common.mvp.inf.IModel;

public class BaseModel implements IModel, LifecycleObserver {

    @Override
    public void finish() {

    }

}
