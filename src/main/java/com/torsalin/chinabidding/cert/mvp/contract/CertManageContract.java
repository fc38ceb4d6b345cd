/*
 * Callbacks the certificate management screen receives: the user's organization list, and the
 * getUserCaCount result delivered as a string.
 */
package com.torsalin.chinabidding.cert.mvp.contract;

import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.mvp.inf.ILoadingView;

import java.util.List;

public interface CertManageContract {
    interface View extends ILoadingView {
        void getOrgListSuccess(List<OrgDetailsBean> list);

        void getUserCaCount(String count);
    }
}
