/*
 * Declares one presenter request that manages an organization's certificates by orgId; the view
 * adds no methods beyond IBaseView.
 */
package com.torsalin.chinabidding.contract.newpayment;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

/**
 * <pre>
 *      desc   : 证书管理
 * </pre>
 */
public interface OrgCertManageContract {
    interface IPresenter extends IBasePresenter {
        void organizationCertificateManage(String orgId);
    }

    interface IView extends IBaseView {
    }
}
