/*
 * Declares a model call that sends an org id, file relation id, file type and manual service
 * status and yields an Optional. The view has two success callbacks without data and
 * needArtificial, which takes a path.
 */
package com.torsalin.chinabidding.organization.mvp.contract;

import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;

import io.reactivex.rxjava3.core.Flowable;

public interface OrgUploadCertificateContract {
    interface View extends IView {
        void vUploadOrgFileOCR();
        void vUploadFileSuccess();
        void needArtificial(String path);
    }

    interface Model extends IModel {
        /**
         * fileType tells the server what kind of certificate the fileRelationId points to.
         */
        Flowable<Optional> uploadOrgFileOCR(String orgId, String fileRelationId, String fileType, String manualServiceStatus);
    }
}
