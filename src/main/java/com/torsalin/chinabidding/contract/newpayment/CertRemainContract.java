/*
 * Declares two presenter requests with identical parameters, a certificate id plus delivery
 * address, contact, phone and remark, for sending a certificate; the view adds nothing to
 * IBaseView.
 */
package com.torsalin.chinabidding.contract.newpayment;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

/**
 * <pre>
 *      desc   : 证书详情列表自助寄件寄到直销部
 * </pre>
 */
public interface CertRemainContract {
    interface IPresenter extends IBasePresenter {
        void selectCaRemain(String remainCertId, String deliveryAddr,
                            String shippingContact, String shippingPhone, String remark);

        void selectLinkCaRemain(String remainCertId, String deliveryAddr,
                                String shippingContact, String shippingPhone, String remark);
    }

    interface IView extends IBaseView {

    }
}
