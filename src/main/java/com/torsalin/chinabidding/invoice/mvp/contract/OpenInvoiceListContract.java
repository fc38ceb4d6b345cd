/*
 * MVP contract for choosing and editing invoice titles. The Model lists the titles of one
 * category, overwrites a title, and reads the special-invoice state. The View gets the list, a
 * no-argument notice that an edit succeeded, and the state bean.
 */
package com.torsalin.chinabidding.invoice.mvp.contract;

import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.invoice.bean.DrawSpecialInvoiceStateBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface OpenInvoiceListContract {


    interface Model extends IModel {
        Flowable<List<OpenInvoiceListBean>> getInvoiceTitleList(String invoiceCategory);

        /**
         * Replaces every field of the title selected by id; status is the last of the ten
         * arguments.
         */
        Flowable<Optional> modifyInvoiceTitle(
                String id,
                String invoiceCategory,
                String invoiceTitle,
                String taxNumber,
                String bank,
                String bankNumber,
                String address,
                String telephone,
                String email,
                String status);

        Flowable<DrawSpecialInvoiceStateBean> getDrawSpecialInvoiceState();
    }

    interface View extends IView {
        void VgetInvoiceTitleList(List<OpenInvoiceListBean> list);

        void VmodifyInvoiceTitle();


        void getStateSuccess(DrawSpecialInvoiceStateBean stateBean);
    }
}
