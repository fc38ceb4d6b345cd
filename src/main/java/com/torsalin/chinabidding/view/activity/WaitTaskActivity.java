/*
 * Shows one organisation's pending tasks as a paged list. orgId comes from the intent extras in
 * initView, and a new intent replaces it in onNewIntent and reloads from page 1. sendRequestData
 * asks the presenter for a page of 15, and VgetTaskList passes the reply to
 * executeOnLoadDataSuccess. The adapter calls back sendTask and callphone. Selecting a task sends
 * status "01" at once, while the other branch asks for a reject confirmation and then sends "02".
 * After an audit, VauditTask posts AuditTaskEvent and fetches the current page again. The title's
 * right button passes orgId as a sticky event and opens ExamineRecordActivity.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.TaskListBean;
import com.torsalin.chinabidding.app.event.AuditTaskEvent;
import com.torsalin.chinabidding.organization.event.OrgInfoEvent;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.contract.WaitTaskContract;
import com.torsalin.chinabidding.presenter.WaitTaskPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterWaitTask;
import com.torsalin.chinabidding.view.dialog.IDialog;
import com.torsalin.chinabidding.view.dialog.SYDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/zzhl/WaitTaskActivity")
public class WaitTaskActivity extends BaseListActivity<WaitTaskContract.IPresenter, TaskListBean> implements WaitTaskContract.IView, AdapterWaitTask.ClickTask {

    private AdapterWaitTask adapterWaitTask;
    private String orgId;

    @Override
    protected void initPresenter() {
        mPresenter = new WaitTaskPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<TaskListBean> getListAdapter() {
        adapterWaitTask = new AdapterWaitTask(context, false);
        // Registers this activity as the ClickTask listener, which is how sendTask and callphone
        // reach it.
        adapterWaitTask.setTask(this);
        return adapterWaitTask;
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initView() {
        // orgId is read before super.initView. It stays null when the intent has no extras or no
        // orgId key.
        if (getIntent().getExtras() != null) {
            orgId = getIntent().getExtras().getString("orgId");
        }
        super.initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            orgId = intent.getExtras().getString("orgId");
        }
        // A new intent may name another organisation, so the list restarts at page 1 instead of
        // keeping the old page.
        mCurrentPage = 1;
        sendRequestData();
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("待办任务");
        mTitleBar.getRightText().setText("审核记录");
        mTitleBar.getRightText().setVisibility(View.VISIBLE);
    }

    @Override
    protected void sendRequestData() {
        hintDialog();
        // The page size of 15 is also used for the reload in VauditTask.
        mPresenter.getTaskList(orgId, mCurrentPage, 15);
    }

    @Override
    public void onRightClick() {
        // The event is posted sticky so ExamineRecordActivity can still receive orgId after it has
        // started and subscribed.
        EventBus.getDefault().postSticky(new OrgInfoEvent(orgId));
        startActivity(new Intent(context, ExamineRecordActivity.class));
    }

    @Override
    public void VgetTaskList(List<TaskListBean> mList) {
        // Keeps the page returned by the presenter as mList before handing it to the base class.
        this.mList = mList;
        executeOnLoadDataSuccess(this.mList);
    }

    @Override
    public void VauditTask() {
        // Runs after an audit call has completed. The event lets other subscribers refresh, and
        // the current page is requested again so the audited task's new state shows.
        loadingDialog.hide();
        EventBus.getDefault().post(new AuditTaskEvent());
        mPresenter.getTaskList(orgId, mCurrentPage, 15);
    }

    @Override
    public void sendTask(boolean isSelect, TaskListBean bean) {
        // isSelect true sends status "01" without asking. false first shows the reject
        // confirmation in showTips.
        if (isSelect) {
            showDialog("", false);
            mPresenter.auditTask(bean.waitTaskId, "01");
        } else {
            showTips(bean);
        }
    }

    @Override
    public void callphone(String phone) {
        showBottomDialog(phone);
    }

    public void showBottomDialog(String phone) {
        // A full-width dialog at the bottom of the screen offering to call the given number or
        // cancel.
        new SYDialog.Builder(this)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.layout_phone)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        Button btn = view.findViewById(R.id.btn_phone);
                        btn.setText("呼叫:" + phone);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // leaves it to the user to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                        Button btnCancel = view.findViewById(R.id.btn_cancel_dialog);
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setGravity(Gravity.BOTTOM)
                .setScreenWidthP(1f)
                .show();
    }

    private void showTips(TaskListBean bean) {
        new GXAlertDialog.Builder(context)
                .setTitle("确认拒绝该条信息?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The "02" audit request is sent only after the user confirms the
                        // rejection.
                        showDialog("", false);
                        mPresenter.auditTask(bean.waitTaskId, "02");
                    }
                }).setNegativeButton("取消", null)
                .show();
    }
}
