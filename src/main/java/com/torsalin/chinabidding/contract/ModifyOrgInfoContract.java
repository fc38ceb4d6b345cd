/*
 * Declares one request that sends seven organization fields as Strings to edit an organization,
 * with a view callback carrying no data.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface ModifyOrgInfoContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void orgEidt(String companyId, String contactName, String contactPhone,
                     String email, String orgCode, String orgId,
                     String orgNameZh);
    }

    // View接口
    interface IView extends IBaseView {

        void VorgEidt();
    }
}
