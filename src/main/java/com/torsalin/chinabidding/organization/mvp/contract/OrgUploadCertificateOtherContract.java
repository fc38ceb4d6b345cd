/*
 * Declares one model call that submits an org's business license id, two legal info ids and an
 * other info id and yields an Optional. The view has callbacks for a legal certificate success and
 * for a file upload succeeding or failing, none of which carry data.
 */
package com.torsalin.chinabidding.organization.mvp.contract;

import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;

import io.reactivex.rxjava3.core.Flowable;

public interface OrgUploadCertificateOtherContract {
    interface View extends IView {
        void vUploadLegalCertificateSuccess();
        void vUploadFileSuccess();
        void vUploadFileError();

    }

    interface Model extends IModel {
        /**
         * otherInfoFileRelationId is sent with every upload.
         */
        Flowable<Optional> foreignOrgUploadLegalCertificate(String orgId, String businessLicenseFileRelationId, String legalInfoFileRelationId, String legalInfoFileSideRelationId, String otherInfoFileRelationId);
    }
}
