/*
 * Extends BaseSweepContract for sign scanning, adding an organization lookup by userId, a seal
 * existence check and an exit notice.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.common.contract.QRCodeBean;

public interface SignSweepContract {


    public interface IView extends BaseSweepContract.IView {

        void showNoSealDialog();
        void sealExistStatusSuccess();

    }

    public interface IPresenter extends BaseSweepContract.IPresenter {

        /**
         * Both constants are implicitly static final and hold distinct values, 101 and 102.
         */
        int getOrgListInfoByUserIdIsBind = 101;
        int getPlatformByCode = 102;

        void getOrgListInfoByUserIdIsBind(String userId);
        void sealExistStatus(String orgId, String platformCode);

        void setExitNoticeToAppServer(QRCodeBean qrCodeBean, String currentServiceName);
    }
}
