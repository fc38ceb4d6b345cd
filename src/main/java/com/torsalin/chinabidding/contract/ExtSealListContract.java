/*
 * Declares three independent requests, for an organization's seal images, for organization info,
 * and for a paged seal-authorization list of a user, each paired with a view method taking the
 * matching list or bean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.SealImageInfoBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;

import java.util.List;

public interface ExtSealListContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void getSealImageInfoList(String orgId);
        
        void getOrgInfo(String orgId, String userId);
        
        /**
         * Paging uses pageNum and pageSize ints here, while the other two requests take only ids.
         */
        void getSealAuthorizeList(int pageNum, int pageSize,String userId);
    }

    // View接口
    interface IView extends IBaseView {

        void VgetSealImageInfoList(List<SealImageInfoBean> sealImageInfoBeanList);
        
        void VgetOrgInfo(OrgDetailsBean orgDetailsBean);

        void VgetSealAuthorizeList(List<SealOrgBean> sealOrgBeanList);
    }
}
