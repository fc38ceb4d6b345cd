/*
 * MVP contract for the list of orders not yet invoiced. The Model pages the list by number, size
 * and name, and separately totals every order not yet invoiced. The View gets a page, an error
 * message, or the select-all totals.
 */
package com.torsalin.chinabidding.invoice.mvp.contract;

import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.invoice.bean.AccountOpenInvoiceBean;
import com.torsalin.chinabidding.invoice.bean.SelectAllDetailBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * Description 账号可开发票list
 */
public interface AccountOpenInvoiceContract {

    interface Model extends IModel {
        Flowable<List<AccountOpenInvoiceBean>> getList(int pageNum, int pageSize, String name);

        /**
         * This takes no page or name arguments, so the totals do not follow the list's current
         * filter.
         */
        Flowable<SelectAllDetailBean> allNotInvoicedOrderStatistics();
    }

    interface View extends IView {

        //获取发票列表成功
        void getListSuccess(List<AccountOpenInvoiceBean> invoiceBeans);

        //获取发票列表失败
        void getListError(String msg);

        //获取全选后的统计数据
        void getSelectAllTotalSuccess(SelectAllDetailBean selectAllDetailBean);
    }

}
