/*
 * Declares the confirm-order flow. The Model lists pay modes, creates a payment order through
 * initiatePayment or createPayOrderUnify, applies platform or link CA use, and checks an order's
 * result. The View receives the pay modes, the created PayOrderBean and the PayResultBean, plus
 * onPaySuccess and a useError message.
 */
package com.torsalin.chinabidding.payment.mvp.contract;

import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;
import com.torsalin.chinabidding.payment.bean.PayResultBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface ConfirmOrderContract {

    interface View extends IView {

        void getPayModeInfoListSuccess(List<PayModeBean> payModeList);

        void initiatePaymentSuccess(PayOrderBean payOrderBean);

        void getCheckOrderSuccess(PayResultBean payResultBean);

        void onPaySuccess();

        void useError(String message);
    }

    interface Model extends IModel {

        Flowable<List<PayModeBean>> getPayModeInfoList(String mode, String orderId);


        /**
         * ConfirmOrderModel names these same positions projectId, packageId, caBean, caName,
         * platformCode, certificatePrice and isCollectInvoice. It forwards them by position, so
         * the values a caller passes land in the implementation's slots in this order.
         */
        Flowable<PayOrderBean> initiatePayment(String mode,
                                               String orderId, CaBean caBean, String projectId, String packageId,
                                               String month, int payMode, String remarks, String couponId, OpenInvoiceListBean openInvoiceListBean, String jsVersion);

        Flowable<Optional> usePlatformCa(String code);

        Flowable<Optional> useLinkCa(String code, String name);

        Flowable<PayOrderBean> createPayOrderUnify(String mode, String orderId, CaBean caBean, String projectId, String packageId,
                                                   int payMode, String remarks, String couponId, OpenInvoiceListBean openInvoiceListBean, String jsVersion);

        Flowable<PayResultBean> getCheckOrder(String id);
    }
}
