/*
 * Single-method cancellation handle; SignatureFunction returns one for each signing request, or
 * null.
 */
package com.lorvatix.mobile.pdfreader.util;

/**
 * 可以取消的操作；取消后不再回调结果
 */
public interface Cancelable {
    void cancel();
}
