/*
 * Declares the day-package detail screen: both Model queries emit a List of DayPackageListBean,
 * and the one View callback receives such a list whichever query produced it.
 */
package com.torsalin.chinabidding.payment.mvp.contract;

import com.torsalin.chinabidding.common.mvp.inf.ILoadingView;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.payment.bean.DayPackageListBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface DayPackageDetailContract {

    interface View extends ILoadingView {
        void getDayPackageListSuccess(List<DayPackageListBean> dayPackageListBeans);
    }

    interface Model extends IModel {

        /**
         * DayPackageDetailModel treats these positions as projectId, packageId and platformCode.
         */
        Flowable<List<DayPackageListBean>> getDayPackageList(String userId, String projectId, String packageId);

        Flowable<List<DayPackageListBean>> getDayPackageListCaShare(String code, String orderId, String packageId, String platformCode);
    }
}
