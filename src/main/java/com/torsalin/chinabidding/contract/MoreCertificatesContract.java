/*
 * Declares one request for CA type entries filtered by certNo and companyCodeAll, and a view
 * method receiving them as a list of MoreCertificatesBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.MoreCertificatesBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface MoreCertificatesContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void getAllCaTypeList(String certNo, String companyCodeAll);
    }

    // View接口
    interface IView extends IBaseView {

        void VgetAllCaTypeList(List<MoreCertificatesBean> moreCertificatesBeanList);
    }
}
