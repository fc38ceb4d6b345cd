/*
 * Declares the certificate application contract for an organization. The presenter lists
 * purchasable certificate types, applies for one, and loads org details by two methods. The view
 * shows a tips dialog and receives org details, a FetchOrgBean, or a failure code with a message.
 */
package com.torsalin.chinabidding.contract.newpayment;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.FetchOrgBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

/**
 * <pre>
 *      desc   : 申请证书（可申请证书列表）
 * </pre>
 */
public interface ApplyOrgCertContract {
    interface IPresenter extends IBasePresenter {
        /** 获取机构对应可购买的电子证书类型列表 */
        void getCaOrgApplyList(String caType, String orgId);

        /** 建立机构对应可购买的电子证书类型列表 */
        void applyCaByOrgCaType(String caType, String orgId, String userId);

        /**
         * The view has callbacks for both OrgDetailsBean and FetchOrgBean, the two org shapes this
         * contract uses, and both lookups here take only orgId.
         */
        void getOrgInfoByOrgId(String orgId);

        void fetchOrgInfo(String orgId);
    }

    interface IView extends IBaseView {
        void showTipsDialog();

        /**
         * 请求单位详情成功的回调方法
         *
         * @param orgDetailsBean
         */
        void getOrgInfoByIdSuccess(OrgDetailsBean orgDetailsBean);

        /**
         * 请求单位详情失败的回调方法
         *
         * @param code
         * @param errorMessage
         */
        void getOrgInfoByIdFailed(int code, String errorMessage);

        void VfetchOrgInfo(FetchOrgBean bean);
    }
}
