/*
 * Contract for the ZZL home screen. The presenter fetches the waiting task count, records a visit
 * and loads an organisation list. The view receives the count as an int, an error signal, and the
 * organisation list.
 */
package com.torsalin.chinabidding.zzl.mvp.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

import java.util.List;

public interface ZZlMainContract {
    interface IPresenter extends IBasePresenter {

        //获取待办任务计数
        void getWaitTaskCount();

        //用户访问记录
        void addLegalVisitRecord();

        //获取用户所属组织列表
        void departListAsLegalInfo();
    }

    interface IView extends IBaseView {

        void getCountSuccess(int waitTaskCount);
        void getCountError();

        void departListAsLegalInfoSuccess(List<OrgDetailsBean> orgDetailsBeanList);
    }
}
