/*
 * Declares the recharge flow. The Model loads account info, pay modes and payment methods, starts
 * a deposit for a mode and amount, and polls a deposit's status by order id. Each of these results
 * has one matching View success callback.
 */
package com.torsalin.chinabidding.payment.mvp.contract;

import com.torsalin.chinabidding.common.mvp.inf.ILoadingView;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.payment.bean.AccountInfoBean;
import com.torsalin.chinabidding.payment.bean.PayMethodListBean;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;
import com.torsalin.chinabidding.payment.bean.RechargePayResultBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface RechargePayContract {

    interface View extends ILoadingView {

        void accountInfoSuccess(AccountInfoBean accountInfoBean);

        void initiatePaymentSuccess(PayOrderBean payOrderBean);

        void getPayModeListSuccess(List<PayModeBean> payModeBeans);

        void getPaymentStatusSuccess(RechargePayResultBean resultBean);

        void getPaymentMethodListSuccess(List<PayMethodListBean> payMethodListBeans);
    }

    interface Model extends IModel {

        /**
         * amount is passed as a String, so any number formatting is done by the caller before this
         * call.
         */
        Flowable<PayOrderBean> initiateDeposit(String mode, String amount);

        Flowable<List<PayMethodListBean>> getPaymentMethodList();

        Flowable<List<PayModeBean>> getPayModeList();

        Flowable<AccountInfoBean> userAccountInfo();

        /**
         * Emits a RechargePayResultBean, which is delivered to getPaymentStatusSuccess.
         */
        Flowable<RechargePayResultBean> getPaymentStatus(String orderId);
    }
}
