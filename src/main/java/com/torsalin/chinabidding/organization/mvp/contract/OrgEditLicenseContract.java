/*
 * Declares the model and view for submitting business license details. Both model calls send name,
 * credit code, legal name, address and business scope start and end, and return
 * Optional<OrgRegisterResultBean>. orgInfoEditOCR targets an existing orgId and ends with id;
 * orgRegister has no orgId and ends with ids. The view receives the result with a name string, or
 * a path through needArtificial.
 */
package com.torsalin.chinabidding.organization.mvp.contract;

import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.organization.bean.OrgRegisterResultBean;

import io.reactivex.rxjava3.core.Flowable;

public interface OrgEditLicenseContract {
    interface View extends IView {
        void vOrgRegisterSuccess(OrgRegisterResultBean bean,String name);
        void needArtificial(String path);
    }

    interface Model extends IModel {
        Flowable<Optional<OrgRegisterResultBean>> orgInfoEditOCR(String orgId,
                                                                         String companyName, String unifiedSocialCreditCode, String realName, String address,
                                                                         String businessScopeStartTime, String businessScopeEndTime, String id);

        Flowable<Optional<OrgRegisterResultBean>> orgRegister(String companyName, String unifiedSocialCreditCode,
                                                                      String realName, String address, String businessScopeStartTime, String businessScopeEndTime, String ids);
    }
}
