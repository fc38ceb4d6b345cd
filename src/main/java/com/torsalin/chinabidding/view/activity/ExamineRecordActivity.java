/*
 * Shows the review records for an organization as a paged list of tasks. The organization id comes
 * from a sticky OrgInfoEvent, delivered when the activity registers with EventBus in initView
 * before the base setup runs. sendRequestData asks the presenter for the current page, 15 items at
 * a time, for the stored user and that organization, with status "01". VgetTaskList hands the page
 * to the base list. The adapter calls back into callphone, which asks for confirmation and then
 * opens the dialer.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.app.bean.TaskListBean;
import com.torsalin.chinabidding.organization.event.OrgInfoEvent;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.ExamineRecordContract;
import com.torsalin.chinabidding.presenter.ExamineRecordPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterWaitTask;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 审核记录页面
 */
public class ExamineRecordActivity extends BaseListActivity<ExamineRecordContract.IPresenter, TaskListBean> implements ExamineRecordContract.IView, AdapterWaitTask.ClickTask {
    /**
     * Filled only by the sticky OrgInfoEvent; stays null if none was posted.
     */
    private String orgId;

    @Override
    protected void initPresenter() {
        mPresenter = new ExamineRecordPresenter(activity, this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void sendOrgId(OrgInfoEvent event) {
        orgId = event.orgId;
    }

    @Override
    public void initView() {
        // Registering before super.initView sets orgId from the sticky event before anything the
        // base setup starts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initView();
    }

    @Override
    protected ListBaseAdapter<TaskListBean> getListAdapter() {
        // The adapter is told to report clicks to this activity, which is how callphone gets
        // reached.
        AdapterWaitTask adapterWaitTask = new AdapterWaitTask(context, true);
        adapterWaitTask.setTask(this);
        return adapterWaitTask;
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

    }

    @Override
    public void initData() {
        mTitleBar.setTitle("审核记录");
    }

    @Override
    protected void sendRequestData() {
        // mCurrentPage comes from the base list, so each page asks for the next 15 records.
        mPresenter.getTaskList(SPUtils.getString(context, "sp_user_id"), orgId, "01", "", mCurrentPage, 15);
    }

    @Override
    public void VgetTaskList(List<TaskListBean> mList) {
        // Keeps the base list's field in step with the page just received before it is displayed.
        this.mList = mList;
        executeOnLoadDataSuccess(this.mList);
    }

    @Override
    public void sendTask(boolean isPass, TaskListBean taskListBean) {

    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no further OrgInfoEvent reaches a finishing
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void callphone(String phone) {
        showBottomDialog(phone);
    }

    /**
     * Asks before dialing; the number also shows in the title.
     */
    public void showBottomDialog(final String phone) {
        GXAlertDialog.Builder builder = new GXAlertDialog.Builder(this);
        builder.setTitle("呼叫:" + phone);
        builder.setPositiveButton("立即呼叫", (dialog, which) -> {
            dialog.dismiss();
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

}
