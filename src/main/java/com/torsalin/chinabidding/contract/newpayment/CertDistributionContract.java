/*
 * Declares the certificate distribution contract. The presenter loads an org's members and
 * distributes certificates by org, user and id Strings. The view receives the member list or a
 * no-argument success or error signal.
 */
package com.torsalin.chinabidding.contract.newpayment;

import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

/**
 * <pre>
 *      desc   : 证书分发
 * </pre>
 */
public interface CertDistributionContract {
    interface IPresenter extends IBasePresenter {
        void getOrgMemberListInfo(String org);

        void distributeCaRemain(String orgId, String userId, String caRemainRelateIds, String iDs);
    }

    interface IView extends IBaseView {
        void getOrgMemberListInfoSuccess(List<OrgMemberListBean> data);

        void distributeCaRemainError();

        void distributeCaRemainSuccess();
    }
}
