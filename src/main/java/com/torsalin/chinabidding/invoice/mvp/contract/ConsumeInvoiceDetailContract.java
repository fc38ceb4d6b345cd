/*
 * MVP contract for the detail of one consumption invoice: the Model loads it by id and the View
 * receives the bean. The View declares no error callback of its own.
 */
package com.torsalin.chinabidding.invoice.mvp.contract;

import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.invoice.bean.ConsumeInvoiceDetailBean;

import io.reactivex.rxjava3.core.Flowable;

public interface ConsumeInvoiceDetailContract {


    interface Model extends IModel {
        Flowable<ConsumeInvoiceDetailBean> getInvoiceDetail(String id);
    }

    interface View extends IView {
        void getInvoiceDetailSuccess(ConsumeInvoiceDetailBean detailBean);
    }
}
