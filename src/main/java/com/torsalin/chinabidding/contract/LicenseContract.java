/*
 * Declares only a view, with methods taking a response header, a license result bean and a status
 * message; no presenter interface appears here.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.LicenseResultBean;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.http.response.HttpResult;

public interface LicenseContract {
    interface IView extends IBaseView{
        void checkLaunchLicense(HttpResult.HeaderBean headerBean);

        void showLicenseResult(LicenseResultBean result);

        void showAuthorizationStatus(String msg);
    }
}
