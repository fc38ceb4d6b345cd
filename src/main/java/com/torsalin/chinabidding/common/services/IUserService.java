/*
 * Declares an ARouter provider that fetches person info with no arguments, emitted as a Flowable
 * of UserInfoBean.
 */
package com.torsalin.chinabidding.common.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.torsalin.chinabidding.common.bean.UserInfoBean;

import io.reactivex.rxjava3.core.Flowable;

public interface IUserService extends IProvider {
    Flowable<UserInfoBean> getPersonInfo();
}
