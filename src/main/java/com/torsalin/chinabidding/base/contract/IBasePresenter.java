/*
 * Presenter contract adding logging and finishing to the SDK context and lifecycle interfaces.
 */
package com.torsalin.chinabidding.base.contract;

import top.lanreno.wzm_sdk.activity.inter.IContext;
import top.lanreno.wzm_sdk.activity.inter.ILifeCycle;

@SuppressWarnings("unused")
public interface IBasePresenter extends IContext, ILifeCycle {

    void log(String log);

    void finish();
}
