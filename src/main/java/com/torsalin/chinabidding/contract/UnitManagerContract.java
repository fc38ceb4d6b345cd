/*
 * Declares the organization management contract. The presenter uploads a logo File, links an
 * uploaded file relation id to an org, and loads org info. The view receives the org bean, a logo
 * URL String and a no-argument upload notice.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

import java.io.File;

/**
 * Description : 单位管理
 */

public interface UnitManagerContract {
    public interface IView extends IBaseView {
        void VgetOrgInfo(OrgDetailsBean bean);

        void VuploadFileServlet(String logoUrl);

        void VuploadOrgLogo();
    }
    public interface IPresenter extends IBasePresenter {
        //公共文件上传(上传logo图标)
        void uploadFileServlet(File logoFile);

        void uploadOrgLogo(String orgId, String fileRelationId);

        void getOrgInfo(String orgId, String userId);
    }
}
