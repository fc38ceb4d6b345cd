/*
 * Pairs a presenter request for a group task count with the two view callbacks that answer it:
 * getCountSuccess receives the fetched bean and getCountError signals that the count could not be
 * loaded.
 */
package com.torsalin.chinabidding.zzl.mvp.contract;

import com.torsalin.chinabidding.app.bean.ZZLGroupTaskCountBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

/**
 * @description: ZZL 集团类待办任务
 */
public interface ZZLGroupTaskCountContract {
    interface IPresenter extends IBasePresenter {

        void getGroupTaskCount();
    }

    interface IView extends IBaseView {

        void getCountSuccess(ZZLGroupTaskCountBean zzlGroupTaskCountBean);

        void getCountError();
    }
}
