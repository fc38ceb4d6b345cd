/*
 * Contract for the completed task list: the presenter requests one page by pageNum and pageSize,
 * and the view receives that page as TaskListBean items.
 */
package com.torsalin.chinabidding.zzl.mvp.contract;

import com.torsalin.chinabidding.app.bean.TaskListBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

/**
 * @description: ZZL 工作台 ---盖章已完成
 */
public interface ZZLWorkCompleteContract {
    interface IPresenter extends IBasePresenter {
        void listCompleteTask(int pageNum, int pageSize);
    }

    interface IView extends IBaseView {

        void listCompleteTaskSuccess(List<TaskListBean> taskListBeanList);
    }
}
