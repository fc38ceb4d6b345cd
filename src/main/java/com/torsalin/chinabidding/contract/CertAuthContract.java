/*
 * Declares a filtered, paged list of certificate authorizations, delivered as CertAuthBean items.
 * It also declares revoking an authorization by certificate serial number, which reports
 * completion without data.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.CertAuthBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

/**
 * 证书授权记录：列表与收回授权
 */
public interface CertAuthContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void getCaAuthDetailList(String orgName, String orgTypeName, int pageNow, String startTime, String endTime,
                                 String authStatusName, String certSnNo, String orgLicenseNo, String orderByColumn);

        /**
         * Revocation needs a reason and a dynamic password along with the apply type.
         */
        void revokeCaAuthorization(String applyType, String certSn, String applyReason, String dynamicPassword);
    }

    // View接口
    interface IView extends IBaseView {

        void VgetCaAuthDetailList(List<CertAuthBean> mlist);

        void revokeCaAuthorization();
    }
}
