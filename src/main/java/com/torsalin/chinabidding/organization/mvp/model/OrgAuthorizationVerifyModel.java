/*
 * Serves the steps of verifying an organization: reading its payment record, checking a
 * certification code, listing the supported verification methods, two legal-person phone calls,
 * and reading payer details. Each method is one OrgApiService call, composed with
 * RxUtils.rxSchedulerHelper and then a result handler chosen for that call.
 * orgLegalPhoneVerifyCheck takes the same orgId and phone as orgLegalPhoneVerify plus a
 * verifyCode.
 */
package com.torsalin.chinabidding.organization.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.organization.api.OrgApiService;
import com.torsalin.chinabidding.organization.bean.AuthenticationRecord;
import com.torsalin.chinabidding.organization.bean.OrgAuthSupportedMethodBean;
import com.torsalin.chinabidding.organization.bean.PayerInfoBean;
import com.torsalin.chinabidding.organization.mvp.contract.OrgAuthorizationVerifyContract;

import io.reactivex.rxjava3.core.Flowable;

public class OrgAuthorizationVerifyModel extends BaseModel implements OrgAuthorizationVerifyContract.Model {

    @Override
    public Flowable<AuthenticationRecord> queryPaymentResult(String orgId) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .queryPaymentResult(orgId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    /**
     * Unlike the two phone methods, which also return Optional, this one is composed with
     * handleResultWithErrorData instead of handleOptionalResult. Its failures therefore follow
     * that transformer's handling.
     */
    @Override
    public Flowable<Optional> verifyPaymentResult(String orgId, String certCode) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .verifyPaymentResult(orgId, certCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResultWithErrorData());
    }

    @Override
    public Flowable<OrgAuthSupportedMethodBean> getOrgAuthSupportedMethod() {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .getOrgAuthSupportedMethod()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<Optional> orgLegalPhoneVerify(String orgId, String phone) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .orgLegalPhoneVerify(orgId, phone)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    /**
     * phone must match the number given to orgLegalPhoneVerify in form, since both pass it to the
     * service in the same position after orgId.
     */
    @Override
    public Flowable<Optional> orgLegalPhoneVerifyCheck(String orgId, String phone, String verifyCode) {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .orgLegalPhoneVerifyCheck(orgId, phone, verifyCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    /**
     * This is the same request and composition as OrgAuthorizationRemitModel.getPayerInfo.
     */
    @Override
    public Flowable<PayerInfoBean> getPayerInfo() {
        return ZZHttpClient.getInstance().getApiService(OrgApiService.class)
                .getPayerInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}
