/*
 * Declares the presenter requests and view callbacks for managing invoice titles and for
 * requesting an invoice. Each of the four presenter requests has a view callback with the same
 * name prefixed by V. Only the invoice callback carries data, an OpenInvoiceBean; the three title
 * callbacks take no arguments.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.OpenInvoiceBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

/**
 * 添加、修改、删除发票抬头，开具发票
 */
public interface AddInvoiceContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void addInvoiceTitle(String titleName, String taxpayerIdNumber, String depositBank, String bankAccount,
                             String companyAddress, String companyPhone, String ctfType, String ctfNumber,
                             String organization);

        /**
         * Takes the same title fields as addInvoiceTitle, in the same order, preceded by the id of
         * the title to change.
         */
        void modifyInvoiceTitle(String id, String titleName, String taxpayerIdNumber, String depositBank,
                                String bankAccount, String companyAddress, String companyPhone, String ctfType,
                                String ctfNumber, String organization);

        void deleteInvoiceTitle(String id);

        void drawInvoice(String invoiceIds, String projectId, String invoiceAmount, String titleName,
                         String taxpayerIdNumber, String depositBank, String bankAccount, String companyAddress,
                         String companyPhone, String hasAttachment);
    }

    // View接口
    interface IView extends IBaseView {

        void VaddInvoiceTitle();

        void VmodifyInvoiceTitle();

        void VdeleteInvoiceTitle();

        void VdrawInvoice(OpenInvoiceBean data);
    }
}
