/*
 * Declares how an organization is verified: by a paid amount, by querying a payment record, or by
 * a legal representative's mobile. orgLegalPhoneVerifyCheck repeats the org name and mobile and
 * adds a verifyCode. The model also lists supported methods and fetches payer info. The view has a
 * success callback for each call. Only the payment verify and the payment query have failure
 * callbacks: the first still receives a StatusBean, the second only a message string.
 */
package com.torsalin.chinabidding.organization.mvp.contract;

import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.organization.bean.AuthenticationRecord;
import com.torsalin.chinabidding.organization.bean.OrgAuthSupportedMethodBean;
import com.torsalin.chinabidding.organization.bean.PayerInfoBean;
import com.torsalin.chinabidding.organization.bean.StatusBean;

import io.reactivex.rxjava3.core.Flowable;

public interface OrgAuthorizationVerifyContract {
    interface View extends IView {
        void vVerifyPaymentResult(StatusBean data);
        void vVerifyPaymentResultFail(StatusBean data);
        void vQueryPaymentResult(AuthenticationRecord data);
        void vQueryPaymentResultFail(String msg);
        void vOrgLegalPhoneVerify();
        void vGetOrgLegalPhoneVerifyCheck();
        void vGetOrgAuthSupportedMethod(OrgAuthSupportedMethodBean list);
        void vGetPayerInfo(PayerInfoBean data);
    }

    interface Model extends IModel {
        Flowable<Optional> verifyPaymentResult(String orgName, String payMoney);
        Flowable<AuthenticationRecord> queryPaymentResult(String orgName);
        Flowable<Optional> orgLegalPhoneVerify(String orgName, String orgRepresentativeMobile);
        Flowable<Optional> orgLegalPhoneVerifyCheck(String orgName, String orgRepresentativeMobile,String verifyCode);
        Flowable<OrgAuthSupportedMethodBean> getOrgAuthSupportedMethod();
        Flowable<PayerInfoBean> getPayerInfo();
    }
}
