/*
 * Declares a paged task-list request filtered by four String criteria and a view callback that
 * receives the resulting list.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.TaskListBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface ExamineRecordContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        /**
         * pageNumbers and pageSize are plain ints with no bounds here; whether pages start at 0 or
         * 1 is left to the implementation.
         */
        void getTaskList(String classifyType, String billCode, String businessType, String taskType, int pageNumbers, int pageSize);
    }

    // View接口
    interface IView extends IBaseView {

        void VgetTaskList(List<TaskListBean> taskListBeanList);
    }
}
