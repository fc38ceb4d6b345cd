package com.torsalin.chinabidding.http;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * ResourceSubscriber whose onComplete does nothing, so callers only write onNext and onError.
 */
public abstract class MyResourceSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onComplete() {
    }
}
