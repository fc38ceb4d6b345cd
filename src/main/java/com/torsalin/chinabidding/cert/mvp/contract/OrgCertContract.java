/*
 * Pairs the data calls and view callbacks for an organization's certificate list. The Model
 * returns Flowables that list certificates, check a transaction password, read a certificate's
 * status and fetch a default platform code. The View gets each outcome, and most callbacks carry
 * the CaBean involved so the screen knows which certificate the answer concerns.
 * certOperationFinished, updateBeforeChangeSuccess and the org-info callbacks are driven by
 * presenter calls that do not go through this Model.
 */
package com.torsalin.chinabidding.cert.mvp.contract;

import com.torsalin.chinabidding.cert.bean.CaStatusBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.ILoadingView;
import com.torsalin.chinabidding.common.mvp.inf.IModel;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface OrgCertContract {
    interface Model extends IModel {
        Flowable<List<CaBean>> getOrgCertList(String orgId);

        Flowable<Optional> verificationTransactionPassword(String orgId, String password, CaBean caBean);

        Flowable<CaStatusBean> getSignCaStatus(CaBean caBean, String orgId, String signPassword, String certSn, String caOrgType, String supportType);

        Flowable<PlatformByUserIdBean> selectDefaultPlatformCode(CaBean caBean);
    }

    interface View extends ILoadingView {
        void getOrgCertListSuccess(List<CaBean> list);

        void verifyPasswordSuccess(CaBean caBean);

        void verifyPasswordFailed(String errorMsg, CaBean caBean);

        void certOperationFinished();

        /**
         * isUpgrade is computed by the presenter from the status value returned by
         * getSignCaStatus.
         */
        void signCaStatusSuccess(CaBean caBean, String caChangeType, boolean isUpgrade);

        void updateBeforeChangeSuccess(CaBean caBean, String caChangeType);

        void selectDefaultPlatformCodeSuccess(PlatformByUserIdBean platformByUserIdBean, CaBean caBean);

        void getOrgInfoSuccess(OrgDetailsBean orgDetailsBean);

        void getOrgInfoByIdSuccess(OrgDetailsBean orgDetailsBean);

        void getOrgInfoByIdFailed(int code, String errorMsg);
    }
}
