/*
 * Declares the certificate shipping list contract. The presenter loads an org's remaining
 * certificates and checks one certificate's use state. The view callback receives that state
 * together with a CaRemainListBean, the same type getCertUseState takes, so the result can be
 * matched to its item.
 */
package com.torsalin.chinabidding.contract.newpayment;

import com.torsalin.chinabidding.app.bean.newpayment.CertUseStateBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.CaRemainBean;

/**
 * <pre>
 *      desc   : 证书寄送
 * </pre>
 */
public interface CertRemainListContract {
    interface IPresenter extends IBasePresenter {
        /**
         * 获取证书使用状态
         */
        void getCertUseState(CaRemainBean.CaRemainListBean bean);

        void getCertRemainList(String orgId);
    }

    interface IView extends IBaseView {
        /**
         * 获取证书使用状态成功
         */
        void getCertUseStateSuccess(CertUseStateBean bean, CaRemainBean.CaRemainListBean remain);
    }
}
