/*
 * Declares one presenter request for a user's certificate install records filtered by name, order
 * id and operation; the view adds nothing to IBaseView.
 */
package com.torsalin.chinabidding.contract.newpayment;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

/**
 * <pre>
 *      desc   : 个人中心查看证书安装记录
 * </pre>
 */
public interface CertInstallRecordContract {
    interface IPresenter extends IBasePresenter {
        void getCertInstallRecordList(String userId, String name, String oderID, String caOpration);
    }

    interface IView extends IBaseView {

    }
}
