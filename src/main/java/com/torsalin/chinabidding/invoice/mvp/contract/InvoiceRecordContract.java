/*
 * MVP contract for the paged invoice record list. The Model fetches a page by number and size, and
 * the View receives either that page or an error message string.
 */
package com.torsalin.chinabidding.invoice.mvp.contract;

import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.invoice.bean.AccountInvoiceRecordBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface InvoiceRecordContract {


    interface Model extends IModel {
        Flowable<List<AccountInvoiceRecordBean>> getInvoiceRecordList(int pageNum, int pageSize);
    }

    interface View extends IView {
        void getInvoiceRecordListSuccess(List<AccountInvoiceRecordBean> list);

        void getInvoiceRecordListError(String msg);
    }
}
