/*
 * Pairs a view interface, which receives CA price lists and fee beans, with a presenter interface
 * whose methods take the user, CA and platform codes for those lookups.
 */
package com.torsalin.chinabidding.signfile.contract;

import com.torsalin.chinabidding.app.bean.CaPriceBean;
import com.torsalin.chinabidding.app.bean.CertificatePaymentFeeBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface SFBuyCaContract {
    interface IView extends IBaseView {
        void getPlatformSupportCaList(List<CaPriceBean> caPriceBean);

        void VgetPlatformAdmissionFee(CertificatePaymentFeeBean certificatePaymentFeeBean);
    }

    interface IPresenter extends IBasePresenter {
        /**
         * caId narrows the list lookup for the given userId, and the fee lookup is keyed by the CA
         * code plus the platform code.
         */
        void getPlatformSupportCaList(String userId, String caId);

        /**
         * 获取购买平台服务费用
         */
        void getPlatformAdmissionFee(String caCode, String platformCode);
    }
}
