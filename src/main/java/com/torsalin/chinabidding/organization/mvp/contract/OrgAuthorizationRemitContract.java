/*
 * Declares a remittance step. The model fetches PayerInfoBean with no arguments and submits org
 * name, bank card and opening bank as a payment certification request yielding a StatusBean. The
 * view gets one callback per call carrying its result.
 */
package com.torsalin.chinabidding.organization.mvp.contract;

import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.organization.bean.PayerInfoBean;
import com.torsalin.chinabidding.organization.bean.StatusBean;

import io.reactivex.rxjava3.core.Flowable;

public interface OrgAuthorizationRemitContract {
    interface View extends IView {
        void vGetPayerInfo(PayerInfoBean data);
        void vapplyPaymentCertification(StatusBean data);
    }

    interface Model extends IModel {
        Flowable<PayerInfoBean> getPayerInfo();
        Flowable<StatusBean> applyPaymentCertification(String orgName, String bankCard, String openAccountBank);
    }
}
