/*
 * Declares the account lookup done before cancelling an account: userAccountInfo takes no
 * arguments, and its result arrives as an AccountInfoBean in accountInfoSuccess.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.payment.bean.AccountInfoBean;

/**
 * 注销帐号：先查询帐号信息
 */
public interface CancellationAccountContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void userAccountInfo();
    }

    // View接口
    interface IView extends IBaseView {

        void accountInfoSuccess(AccountInfoBean accountInfoBean);
    }
}
