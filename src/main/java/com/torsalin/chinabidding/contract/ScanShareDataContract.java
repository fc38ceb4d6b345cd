/*
 * Shares data after a scan. The presenter loads the data waiting to be shared and a platform by
 * code, submits the selected items, verifies a transaction password, queries the share auth
 * status, and sends an exit notice with the current service name. The view has success callbacks
 * for these, failure callbacks for the password check and the status query, and two dialog calls
 * that each take a string.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.ScanShareDataBean;
import com.torsalin.chinabidding.app.bean.SelectShareAuthStatusBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.QRCodeBean;

public interface ScanShareDataContract {

    public interface IView extends IBaseView {
        void getWaitShareAllInfoSuccess(ScanShareDataBean scanShareDataBean);
        void getPlatformByCodeSuccess(SupportPlatformBean supportPlatformBean);
        void setSelectedShareInfoSuccess();
        void verificationTransactionPasswordFailed(String e);
        void VverificationTransactionPassword();

        void selectShareAuthStatusFailed();

        void selectShareAuthStatusSuccess(SelectShareAuthStatusBean data);

        void showExitDialog(String s);

        void showAlertDialog(String s);
    }

    public interface IPresenter extends IBasePresenter {

        void getWaitShareAllInfo( String orgCode,String dataType);
        void getPlatformByCode(String tradingPlatformCode);
        /**
         * TId, orgCode and dataType are passed through from the scan to the server.
         */
        void setSelectedShareInfo(String TId,String orgCode, String dataType, String selectedList, String operationType, String platformCode);
        /**
         * Takes a telephoneNum and a password, whereas ScanAuthContract's version of this check
         * takes an oldTransactionPassword and a code.
         */
        void verificationTransactionPassword(String userId,String telephoneNum,String password);
        void selectShareAuthStatus(String esUniqCode);

        void setExitNoticeToAppServer(QRCodeBean qrCodeBean, String currentServiceName);
    }
}
