/*
 * Declares a single account-info exchange: the Model's userAccountInfo takes no arguments and
 * emits an AccountInfoBean, which the View receives in accountInfoSuccess.
 */
package com.torsalin.chinabidding.payment.mvp.contract;

import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.payment.bean.AccountInfoBean;

import io.reactivex.rxjava3.core.Flowable;

public interface PayAccountContract {
    interface View extends IView {

        void accountInfoSuccess(AccountInfoBean accountInfoBean);
    }

    interface Model extends IModel {
        Flowable<AccountInfoBean> userAccountInfo();
    }
}
