/*
 * Pairs a presenter that requests a payment count and an ID card image for a user with a view that
 * accepts those two beans. Both presenter methods return void, so their results can only reach the
 * screen through calls such as these view methods.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.CaPayByOrgIdCount;
import com.torsalin.chinabidding.app.bean.UserIdCardBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface CurrentCardContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void getCaPayByUserIdCount();

        void getUserIdCardImage(String userId);
    }

    // View接口
    interface IView extends IBaseView {

        void VgetCaPayByUserIdCount(CaPayByOrgIdCount caPayByOrgIdCount);

        void VgetUserIdCardImage(UserIdCardBean userIdCardBean);
    }
}
