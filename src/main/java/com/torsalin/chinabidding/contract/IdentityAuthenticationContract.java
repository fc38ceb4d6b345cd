/*
 * Declares requests for identity authentication: starting authentication, uploading an
 * organization file, running OCR on a file, uploading one or two files, and saving personal info.
 * Each has a view callback carrying no data, and OCR also has a separate error callback.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.io.File;

public interface IdentityAuthenticationContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void authenticateUserIdentity();

        void uploadOrgFile(String orgId, String userId, String authorizeImageName, String authorizeFileSign,
                           String authorizeFilePath);

        /**
         * Identifies the file by fileRelationId and fileType rather than by a local path.
         */
        void uploadOrgFileOCR(String orgId, String fileRelationId, String fileType);

        void uploadFileServlet(String authorizeFilePath, String userId, String fileName);

        /**
         * Unlike the other uploads, this one takes two java.io.File objects plus String ids.
         */
        void uploadFileBatchServlet(File authorizeFilePathAccount, File authorizeFilePath, String userId,
                                    String authorizeFileSign);

        void perfectingPersonalInfo(String userId, String telephoneNum, String idNumber, String email, String academicDegree,
                                           String education, String termOfValidity);

    }

    // View接口
    interface IView extends IBaseView {

        void VAuthenticateUserIdentity();

        void VuploadOrgFile();

        void VuploadFileOCR();

        void VuploadFileOCRError();

        void VuploadFileServlet();

        void VuploadFileBatchServlet();

        void VperfectingPersonalInfo();

    }
}
