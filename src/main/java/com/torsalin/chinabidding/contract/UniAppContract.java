/*
 * Requests a token with serviceId, serviceType and serviceUrl, and the view callback
 * VgetAppAuthToken receives the token as a string.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface UniAppContract {

    public interface IView extends IBaseView {

        void VgetAppAuthToken(String appAuthToken);

    }

    public interface IPresenter extends IBasePresenter {

        void getAppAuthToken(String serviceId, String serviceType, String serviceUrl);

    }
}
