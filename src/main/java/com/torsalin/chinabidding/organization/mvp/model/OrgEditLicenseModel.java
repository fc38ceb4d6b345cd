/*
 * Submits an organization's registration fields, either as typed text or together with an image
 * string, and returns a Flowable of Optional holding an OrgRegisterResultBean. Both methods
 * forward their arguments to OrgApiService in parameter order. Each then composes the stream with
 * RxUtils.rxSchedulerHelper and then RxUtils.handleResultWithErrorData, rather than the
 * handleResult used for most lookups elsewhere.
 */
package com.torsalin.chinabidding.organization.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.organization.api.OrgApiService;
import com.torsalin.chinabidding.organization.bean.OrgRegisterResultBean;
import com.torsalin.chinabidding.organization.mvp.contract.OrgEditLicenseContract;

import io.reactivex.rxjava3.core.Flowable;

public class OrgEditLicenseModel extends BaseModel implements OrgEditLicenseContract.Model {

    /**
     * All seven arguments are Strings forwarded in the same order, so a mix-up between, for
     * example, orgRegNo and orgName would compile without notice.
     */
    @Override
    public Flowable<Optional<OrgRegisterResultBean>> orgRegister(String orgCode, String orgType,
                                                                 String orgRegNo, String orgName,
                                                                 String legalPerson, String legalTelephone,
                                                                 String defaultCurr) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .orgRegister(orgCode, orgType, orgRegNo, orgName, legalPerson, legalTelephone, defaultCurr)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResultWithErrorData());
    }

    /**
     * Takes the same seven fields as orgRegister and forwards base64Img as an eighth String after
     * defaultCurr.
     */
    @Override
    public Flowable<Optional<OrgRegisterResultBean>> orgInfoEditOCR(String orgCode,
                                                                    String orgType, String orgRegNo,
                                                                    String orgName, String legalPerson,
                                                                    String legalTelephone, String defaultCurr,
                                                                    String base64Img) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .orgInfoEditOCR(orgCode, orgType, orgRegNo, orgName, legalPerson, legalTelephone, defaultCurr, base64Img)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResultWithErrorData());
    }
}
