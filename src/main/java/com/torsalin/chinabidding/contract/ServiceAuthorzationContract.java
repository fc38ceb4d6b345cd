/*
 * Manages granted services: getGrantServiceList takes no arguments and pairs with
 * VgetGrantServiceList, while removeServiceGrant takes a serviceId and has a no-argument success
 * callback.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.ServiceListBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface ServiceAuthorzationContract {
    public interface IView extends IBaseView{
        void VgetGrantServiceList(List<ServiceListBean> list);
        void removeServiceGrantSuccess();
    }

    public interface IPresenter extends IBasePresenter{
        void getGrantServiceList();
        void removeServiceGrant(String serviceId);
    }
}
