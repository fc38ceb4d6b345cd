/*
 * Contract for pending tasks: the presenter loads a page of waiting tasks and submits an audit
 * result for one taskId. VauditTask carries no data back to the view.
 */
package com.torsalin.chinabidding.zzl.mvp.contract;

import com.torsalin.chinabidding.app.bean.TaskListBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

/**
 * @description: ZZL 工作台 ---盖章待办
 */
public interface ZZLWorkWaitContract {
    interface IPresenter extends IBasePresenter {
        //待办任务列表
        void listWaitTask(int pageNum, int pageSize);

        //任务审核
        void auditTask(String auditResult, String taskId);
    }

    interface IView extends IBaseView {

        void listWaitTaskSuccess(List<TaskListBean> taskListBeanList);

        void VauditTask();
    }
}
