/*
 * MVP contract for the delivery address list. The Model fetches all addresses in one call with no
 * paging parameters, and the View receives the list; no error callback is declared.
 */
package com.torsalin.chinabidding.invoice.mvp.contract;

import com.torsalin.chinabidding.common.bean.InvoiceAddressListBean;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface InvoiceAddressListContract {


    interface Model extends IModel {
        //获取收货/邮寄地址列表
        Flowable<List<InvoiceAddressListBean>> listDeviveryAddress();
    }

    interface View extends IView {
        //获取收货/邮寄地址列表成功
        void listDeviveryAddressSuccess(List<InvoiceAddressListBean> invoiceAddressList);
    }
}
