/*
 * MVP contract for the paged orders that belong to one invoice. The Model is asked with a consume
 * id, page number, page size and invoice id, and the View receives one page of order info.
 */
package com.torsalin.chinabidding.invoice.mvp.contract;

import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.invoice.bean.InvoiceConsumeOrderInfoBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface InvoiceConsumeOrderListContract {


    interface Model extends IModel {
        Flowable<List<InvoiceConsumeOrderInfoBean>> getOrderList(int consumeId,int pageNo, int pageSize, String invoiceId);
    }

    interface View extends IView {
        void getOrderListSuccess(List<InvoiceConsumeOrderInfoBean> list);
    }
}
