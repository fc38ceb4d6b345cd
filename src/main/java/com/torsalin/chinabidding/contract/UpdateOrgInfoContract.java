/*
 * Declares the contract for editing organization details. The presenter uploads four Files plus a
 * type in one call and submits the edit as text fields. The view receives an id String, a
 * no-argument success notice or an error message.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.io.File;

/**
 * Description : 编辑机构信息
 */

public interface UpdateOrgInfoContract {
    interface IView extends IBaseView {
        void VuploadFileBatchServlet(String fileIds);

        void VorgLegalEdit();

        void VorgLegalEditError(String err);
    }
    public interface IPresenter extends IBasePresenter {
        //批量上传
        void uploadFileBatchServlet(File licence, File authorization, File certif, File CertifNegative, String fileType);

        /**
         * fileId presumably comes from the batch-upload result.
         */
        void orgLegalEdit(String orgId, String orgName, String legalRealName, String legalIdNumber, String fileId, String manualServiceStatus);
    }
}
