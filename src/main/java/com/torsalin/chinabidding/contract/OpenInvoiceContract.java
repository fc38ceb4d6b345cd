/*
 * Declares invoice requests and invoice title handling. drawInvoice returns an OpenInvoiceBean
 * through VdrawInvoice, and getInvoiceTitleList returns OpenInvoiceListBean items for a user.
 * checkInvoiceTitle has two view outcomes declared: checkInvoiceTitleSuccess, and showCheckDialog
 * with a message.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.OpenInvoiceBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;

import java.util.List;

/**
 * 开具发票、发票抬头列表、删除发票、校验发票抬头
 */
public interface OpenInvoiceContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void drawInvoice(String invoiceTitle, String taxNumber, String registeredAddr, String registeredTel,
                         String depositBank, String deptBankAccount, String email, String orderId,
                         String mailAddress, String status);

        void getInvoiceTitleList(String userId);

        /**
         * Takes the same fields as drawInvoice in the same order, preceded by the id and followed
         * by createBy and createTime.
         */
        void removeInvoice(String id, String invoiceTitle, String taxNumber, String registeredAddr,
                           String registeredTel, String depositBank, String deptBankAccount, String email,
                           String orderId, String mailAddress, String status, String createBy, String createTime);

        void checkInvoiceTitle(String invoiceTitle, String taxNumber);
    }

    // View接口
    interface IView extends IBaseView {

        void VdrawInvoice(OpenInvoiceBean data);

        void VgetInvoiceTitleList(List<OpenInvoiceListBean> data);

        /**
         * 抬头校验未通过时的提示
         */
        void showCheckDialog(String message);

        void checkInvoiceTitleSuccess();
    }
}
