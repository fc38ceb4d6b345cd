/*
 * Pairs a view with a presenter for authorized platforms; of the three presenter lookups, only
 * getAuthorizedPlatformList has a same-named view callback, VgetAuthorizedPlatformList, which
 * takes AuthorizedPlatformBean items.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.AuthorizedPlatformBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface NetPlatformContract {

    interface IView extends IBaseView {
        void VgetAuthorizedPlatformList(List<AuthorizedPlatformBean> authorizedPlatformBeans);
    }

    interface IPresenter extends IBasePresenter{
        void getAuthorizedPlatformList(String authorizedPlatformPath, String orgId);
        void getCaPayPlatformByOrgId(String orgId);
        void getCaPayPlatformByUserId();
    }

}
