/*
 * Abstract DisposableObserver base whose onError and onComplete do nothing, so subclasses need
 * only implement onNext(T).
 */
package com.torsalin.chinabidding.http;

import androidx.annotation.NonNull;

import io.reactivex.observers.DisposableObserver;

public abstract class GxDisposableObserver<T> extends DisposableObserver<T> {

    /**
     * An overload taking String, not an override of onNext(T); it does nothing.
     */
    public void onNext(@NonNull String t) {
       
    }

    @Override
    public void onError(@NonNull Throwable e) {

       
    }

    @Override
    public void onComplete() {


    }
}
