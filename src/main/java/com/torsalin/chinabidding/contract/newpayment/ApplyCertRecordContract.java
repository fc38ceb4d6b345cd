/*
 * Declares a presenter that loads certificate apply records and org info, both by orgId, and a
 * view whose only added callback takes a FetchOrgBean.
 */
package com.torsalin.chinabidding.contract.newpayment;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.FetchOrgBean;

/**
 * <pre>
 *      desc   : 申请证书（可申请证书列表）
 * </pre>
 */
public interface ApplyCertRecordContract {
    interface IPresenter extends IBasePresenter {
        /** 获取机构对应可购买的电子证书类型列表(去掉按钮) */
        void selectCertificateApplyRecord(String orgId);

        void fetchOrgInfo(String orgId);
    }

    interface IView extends IBaseView {
        void VfetchOrgInfo(FetchOrgBean info);
    }
}
