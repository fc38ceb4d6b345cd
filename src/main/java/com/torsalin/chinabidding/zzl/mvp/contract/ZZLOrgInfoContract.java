/*
 * Contract for showing and changing an organisation's details and logo. uploadFileServlet sends a
 * local File, and VuploadFileServlet hands back a url string. uploadOrgLogo takes the logo as a
 * string orgImage together with the orgId, and VuploadOrgLogo reports that call without data.
 */
package com.torsalin.chinabidding.zzl.mvp.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

import java.io.File;

/**
 * @description: ZZL 单位信息
 */
public interface ZZLOrgInfoContract {
    interface IPresenter extends IBasePresenter {
        //获取单位信息
        void getOrgInfo(String orgId);
        //编辑头像
        void uploadOrgLogo(String orgId, String orgImage);
        //上传头像
        void uploadFileServlet(File file);
    }

    interface IView extends IBaseView {

        void getOrgInfoSuccess(OrgDetailsBean orgDetailsBean);

        void VuploadOrgLogo();
        void VuploadFileServlet(String url);
    }
}
