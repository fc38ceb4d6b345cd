/*
 * Covers order details: both presenter queries page by pageNo and pageSize, and the single view
 * callback receives one OrderCenterBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.OrderCenterBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface OrderCenterContract {
    public interface IView extends IBaseView{
        void VorderDetailList(OrderCenterBean orderCenterBean);
    }

    public interface IPresenter extends IBasePresenter{
        void orderDetailList(String userId,int pageNo,int pageSize);
        /**
         * Paged like orderDetailList, but with no userId argument.
         */
        void listOrderDetailPages(int pageNo,int pageSize);
    }
}
