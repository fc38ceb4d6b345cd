/*
 * Declares a presenter request for organization certificate install records filtered by name and
 * order id, with a view callback receiving one CaRemainAuthorizeRecord; public is implicit on
 * these interface members anyway.
 */
package com.torsalin.chinabidding.contract.newpayment;

import com.torsalin.chinabidding.app.bean.newpayment.CaRemainAuthorizeRecord;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

/**
 * <pre>
 *      desc   : 证书安装记录
 * </pre>
 */
public interface OrgCertInstallRecordContract {
    public interface IView extends IBaseView {
        public void getCertInstallRecordListSuccess(CaRemainAuthorizeRecord bean);
    }

    public interface IPresenter extends IBasePresenter {
        public void getCertInstallRecordList(String name, String oderID);
    }
}
