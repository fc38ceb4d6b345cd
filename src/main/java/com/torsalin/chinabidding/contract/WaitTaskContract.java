/*
 * Declares the to-do contract: task paging, a remaining-certificate lookup and task audit on the
 * presenter, and the task list and an audit notice on the view.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.TaskListBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

/**
 * Description : 我的-待办
 */
public interface WaitTaskContract {
    interface IPresenter extends IBasePresenter {
        /**
         * startNum is a String while endNum and userId are ints, unlike the String user ids used
         * elsewhere in these contracts.
         */
        void getTaskList(String startNum, int endNum, int userId);

        void selectDepartCaRemain(String currentUserId, String orgId);

        void auditTask(String taskId, String passStatus);
    }

    interface IView extends IBaseView {
        void VgetTaskList(List<TaskListBean> list);

        /**
         * As a field of an interface it is implicitly public static final, so it is a constant
         * shared by every implementer.
         */
        int selectDepartCaRemain = 3;

        void VauditTask();
    }
}
