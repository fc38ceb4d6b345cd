/*
 * Declares how the app center list is loaded and stored. The presenter offers a general load,
 * separate loads from a local file and from the server, a resource center load and a save to file.
 * The view receives AppCenterBean lists through listConfig and listConfigFormFile, and the
 * organization lookup for a clicked item returns a HomeAppListBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.AppCenterBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;

import java.util.List;

/**
 * 应用中心：应用列表（本地文件与服务端）、资源中心、点击应用前查询用户的单位
 */
public interface AppCenterContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void listConfig();

        void listConfigFormFile();

        void listConfigFromService();

        void resourceCernterFromService();

        void saveListConfigToFile(List<AppCenterBean> data);

        void getAllOrgListInfoByUserId(HomeAppListBean item);
    }

    // View接口
    interface IView extends IBaseView {

        void getAllOrgListInfoByUserIdResult(HomeAppListBean bean);

        void listConfig(List<AppCenterBean> appCenterBeans);

        void listConfigFormFile(List<AppCenterBean> list);
    }
}
