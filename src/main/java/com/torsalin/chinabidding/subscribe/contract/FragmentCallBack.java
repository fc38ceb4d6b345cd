/*
 * Callback contract that reports a successful add, passing a position and an untyped result
 * object.
 */
package com.torsalin.chinabidding.subscribe.contract;

public interface FragmentCallBack {
    void addSucceed(int position ,Object obj);
}
