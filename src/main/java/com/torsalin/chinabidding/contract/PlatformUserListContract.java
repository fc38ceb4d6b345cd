/*
 * Lists the platforms tied to a user; the presenter request carries userId, orgId and caType, and
 * the view callback VgetPlatformByUserId receives a list of PlatformByUserIdBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;

import java.util.List;

public interface PlatformUserListContract {


    public interface IView extends IBaseView {
        void VgetPlatformByUserId(List<PlatformByUserIdBean> platformList);
    }

    public interface IPresenter extends IBasePresenter {
        /**
         * Besides userId, the lookup also takes an orgId and a caType.
         */
        void getPlatformByUserId(String userId, String orgId, String caType);
    }
}
