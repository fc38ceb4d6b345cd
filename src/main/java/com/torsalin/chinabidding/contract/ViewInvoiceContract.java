/*
 * Declares the invoice view contract. The presenter looks up an invoice by order id and status and
 * has a sendEmail request taking an order id and an address. The view receives one
 * ViewInvoiceBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.ViewInvoiceBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

/**
 * Description : 订单 查看发票
 */

public interface ViewInvoiceContract {
    interface IView extends IBaseView {
        void VgetInvoiceByOrderId(ViewInvoiceBean bean);
    }

    interface IPresenter extends IBasePresenter {
        void getInvoiceByOrderId(String orderId, String status);

        void sendEmail(String orderId, String email);
    }

}
