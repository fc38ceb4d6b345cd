/*
 * Queries the share auth status by esUniqCode, and the success callback receives a
 * SelectShareAuthStatusBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.SelectShareAuthStatusBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface ShareRegisterSweepContract {


    public interface IView extends IBaseView {

        void selectShareAuthStatusSuccess(SelectShareAuthStatusBean result);
    }

    public interface IPresenter extends IBasePresenter {
        /**
         * Interface fields are implicitly public static final, so this is a compile-time constant,
         * read as IPresenter.selectScanPlatformTermStatus.
         */
        int selectScanPlatformTermStatus = 105;

        void selectShareAuthStatus(String esUniqCode);
    }
}
