/*
 * Declares the three presenter requests behind choosing an identity after a scan: organizations
 * bound to the user, platform info, and an exit notice for the scanned QRCodeBean. Its view
 * interface adds nothing to IBaseView.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.QRCodeBean;

/**
 * 扫码后选择身份：用户的单位、平台信息，退出时通知服务端
 */
public interface BaseSelectIdentityContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void getOrgListInfoByUserIdIsBind(String userId);

        void getPlatformByCode(String userId);

        void setExitNoticeToAppServer(QRCodeBean qrCodeBean, String remark);
    }

    // View接口
    interface IView extends IBaseView {
    }
}
