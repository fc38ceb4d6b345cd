/*
 * Declares an ARouter provider that looks up one supported platform by its code and emits it
 * through a Flowable.
 */
package com.torsalin.chinabidding.common.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;

import io.reactivex.rxjava3.core.Flowable;

public interface IPlatformService extends IProvider {
    Flowable<SupportPlatformBean> getPlatformByCode(String code);
}
