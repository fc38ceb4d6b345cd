/*
 * Tab page that lists tasks waiting for a decision, 15 per page. Its adapter is built with false
 * as its second argument, and the row buttons call sendTask. Accepting shows a loading dialog and
 * audits the task with "01" at once. Rejecting asks for confirmation first and audits with "02"
 * only if confirmed. When the presenter reports a finished audit through VauditTask, the dialog is
 * hidden, a MessageHandledEvent makes the work screen fetch its counts again, and the list is
 * requested again.
 */
package com.torsalin.chinabidding.zzl.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.app.bean.TaskListBean;
import com.torsalin.chinabidding.app.event.MessageHandledEvent;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.view.adapter.AdapterWaitTask;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLWorkWaitContract;
import com.torsalin.chinabidding.zzl.mvp.presenter.ZZLWorkWaitPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 待办任务
 */
public class ZZLWorkWaitFragment extends ZZLWorkChildFragment<ZZLWorkWaitContract.IPresenter, TaskListBean>
        implements ZZLWorkWaitContract.IView, AdapterWaitTask.ClickTask {

    @Override
    protected void initPresenter() {
        mPresenter = new ZZLWorkWaitPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected ListBaseAdapter<TaskListBean> getListAdapter() {
        AdapterWaitTask adapter=new AdapterWaitTask(context,false);
        adapter.setTask(this);
        return adapter;
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void sendRequestData() {
        mPresenter.listWaitTask(mCurrentPage,15);
    }

    @Override
    public void listWaitTaskSuccess(List<TaskListBean> mlist) {
        this.mlist=mlist;
        executeOnLoadDataSuccess(this.mlist);
    }

    @Override
    public void callphone(String phone) {

    }

    @Override
    public void sendTask(boolean isOk, TaskListBean bean) {
        if (isOk){
            showDialog("",false);
            mPresenter.auditTask(bean.waitTaskId,"01");
        }else {
            showTips(bean);
        }
    }

    private void showTips(TaskListBean bean) {
        new GXAlertDialog.Builder(getContext())
                .setTitle("确认拒绝该条信息？")
                .setPositiveButton("确认", (dialog, which) -> {
                    dialog.dismiss();
                    // The audit runs only from the confirm button; cancel just dismisses the
                    // dialog and sends no request.
                    mPresenter.auditTask(bean.waitTaskId,"02");
                })
                .setNegativeButton("取消", ((dialog, which) -> {
                    dialog.dismiss();
                }))
                .show();
    }

    @Override
    public void VauditTask() {
        loadingDialog.hide();
        // ZZLWorkPlatformFragment receives this event and fetches the counts again.
        EventBus.getDefault().post(new MessageHandledEvent());
        // The list is reloaded at the current mCurrentPage, not reset to page 0.
        sendRequestData();
    }
}
