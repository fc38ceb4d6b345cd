/*
 * Declares the platform lookups shared by the scan screens; IdentityBindingContract and
 * ShareRegisterAuthContract extend both of its interfaces. The view gets the platform as a
 * SupportPlatformBean, the service term status as a CheckUserApplyPayStatusBean with a boolean
 * flag, and failures as a message.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.CheckUserApplyPayStatusBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

/**
 * 扫码页面的共同部分：平台信息与平台服务期限
 */
public interface BaseSweepContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void selectScanPlatformTermStatus(String platformCode, String organizeCode, boolean isOrgPerson, String tid);

        void getPlatformByCode(String code);
    }

    // View接口
    interface IView extends IBaseView {

        void getPlatformByCodeSuccess(SupportPlatformBean data);

        void selectScanPlatformTermStatusSuccess(CheckUserApplyPayStatusBean data, boolean loginUserType);

        void getPlatformFailed(String message);
    }
}
