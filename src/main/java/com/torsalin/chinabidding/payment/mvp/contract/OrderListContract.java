/*
 * Declares paged order history: the deposit and consumption queries both emit a List of
 * OrderListBean, and the View has one callback for either list.
 */
package com.torsalin.chinabidding.payment.mvp.contract;

import com.torsalin.chinabidding.common.mvp.inf.ILoadingView;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.payment.bean.OrderListBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface OrderListContract {
    interface View extends ILoadingView {
        void orgOrderListSuccess(List<OrderListBean> data);
    }

    interface Model extends IModel {
        /**
         * OrderListModel forwards the last two positions under the names productType and
         * paysource.
         */
        Flowable<List<OrderListBean>> userDepositOrderList(int pageNum, int pageSize, String startTime, String endTime);
        Flowable<List<OrderListBean>> userConsumeOrderList(int pageNum, int pageSize, String startTime, String endTime);
    }
}
