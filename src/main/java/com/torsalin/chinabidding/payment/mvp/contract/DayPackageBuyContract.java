/*
 * Declares the day-package purchase flow. The Model fetches package lists, either plain or
 * CA-share, along with pay modes, and starts a payment. The View receives each list, the
 * PayOrderBean and a PayResultBean.
 */
package com.torsalin.chinabidding.payment.mvp.contract;

import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.mvp.inf.ILoadingView;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.payment.bean.DayPackageListBean;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;
import com.torsalin.chinabidding.payment.bean.PayResultBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface DayPackageBuyContract {

    interface View extends ILoadingView {
        void getPayModeInfoListSuccess(List<PayModeBean> beans);

        void initiatePaymentSuccess(PayOrderBean payOrderBean);

        void getDayPackageListSuccess(List<DayPackageListBean> dayPackageListBeans);

        void getCheckOrderSuccess(PayResultBean payResultBean);
    }

    interface Model extends IModel {

        Flowable<List<DayPackageListBean>> getDayPackageList(String userId, String projectId, String platformCode);

        /**
         * DayPackageBuyModel reads these positions as projectId, packageId, caBean, caName,
         * platformCode, certificatePrice and isCollectInvoice, then the rest, and forwards them in
         * that order.
         */
        Flowable<PayOrderBean> initiatePayment(String code, String orderId, CaBean caBean,
                String projectId, String resultNo, String certificatePrice, int payMode, String remarks, String couponId, OpenInvoiceListBean openInvoiceListBean, String jsVersion);

        /**
         * Takes one argument; DayPackageBuyModel fills in the second API argument itself with the
         * constant "02".
         */
        Flowable<List<PayModeBean>> getPayModeInfoList(String mode);

        Flowable<List<DayPackageListBean>> getDayPackageListCaShare(String code, String orderId, String resultNo, String platformCode);
    }
}
