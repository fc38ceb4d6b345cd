/*
 * Generic two-method result listener; SignatureFunction uses it to return signed bytes or an
 * error.
 */
package com.lorvatix.mobile.pdfreader.util;

/**
 * 异步操作的回调：成功时 onResult，失败时 onError，二者只回调其一
 */
public interface Callback<T> {
    void onResult(T result);

    void onError(Exception e);
}
