/*
 * Binds pending tasks, or past task records, into item_wait_task rows. isRecord is fixed at
 * construction and picks the layout: pending rows show agree and refuse buttons, and record rows
 * show an audit icon. Each bind rebuilds the row's attribute table from taskAttributeList, and
 * values that look like mobile numbers open a dial prompt. Button taps reach the owner through
 * ClickTask.sendTask, except that agreeing to a task of type "06" first goes through the
 * confirmation dialog built in showDeleteTips.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.TaskListBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.view.dialog.IDialog;
import com.torsalin.chinabidding.view.dialog.SYDialog;

public class AdapterWaitTask extends ListBaseAdapter<TaskListBean> {

    public interface ClickTask {
        /**
         * The boolean is true for agree and false for refuse, and it comes with the row's task.
         */
        void sendTask(boolean b, TaskListBean bean);

        void callphone(String str);
    }

    /**
     * Must be set through setTask before any button is tapped, since both buttons and the confirm
     * dialog call it.
     */
    public ClickTask task;
    private String phone;
    /**
     * True shows ll_record and the audit icon and writes createTime to recordDate. False shows
     * ll_task and writes createTime to date.
     */
    boolean isRecord;

    public AdapterWaitTask(Context context, boolean itRecord) {
        super(context);
        isRecord = itRecord;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final TaskListBean taskListBean = mDataList.get(position);
        if (taskListBean != null) {
            TextView title = (TextView) holder.getView(R.id.title);
            TextView refuse = (TextView) holder.getView(R.id.refuse);
            TextView agree = (TextView) holder.getView(R.id.agree);
            TextView date = (TextView) holder.getView(R.id.date);
            TextView recordDate = (TextView) holder.getView(R.id.recordDate);
            if (isRecord) {
                recordDate.setText(taskListBean.createTime);
            } else {
                date.setText(taskListBean.createTime);
            }
            title.setText(taskListBean.taskTitle);
            TableLayout ll_msg = (TableLayout) holder.getView(R.id.ll_msg);
            // The holder may be recycled, so the old attribute rows are removed first; without
            // this, each bind would append to the previous row's table.
            ll_msg.removeAllViews();
            // A null attribute list leaves the table empty.
            if (taskListBean.taskAttributeList != null)
                for (TaskListBean.TswaitReadyTaskVoListBean item : taskListBean.taskAttributeList) {
                    // Each attribute gets a freshly inflated view, so the colour and click set
                    // below never carry over to values that are not phone numbers.
                    View view = View.inflate(mContext, R.layout.item_unit_message, null);
                    TextView attribute = view.findViewById(R.id.tv_attribute);
                    TextView value = view.findViewById(R.id.tv_value);
                    attribute.setText(item.bizAttribute);
                    value.setText(item.bizAttributeValue);
                    // StringUtil.mobilePhone decides whether the value counts as a mobile number.
                    // A match gets the theme colour, and tapping it opens a prompt titled with the
                    // number, offering Call and Cancel.
                    if (StringUtil.mobilePhone(item.bizAttributeValue, false)) {
                        value.setTextColor(mContext.getResources().getColor(R.color.app_theme));
                        value.setOnClickListener((v) -> {
                            new GXAlertDialog.Builder(mContext)
                                    .setTitle("手机号：" + item.bizAttributeValue)
                                    .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // ACTION_DIAL opens the dialer with the number filled
                                            // in and does not place the call.
                                            // FLAG_ACTIVITY_NEW_TASK lets the start work from a
                                            // context that is not an Activity.
                                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.bizAttributeValue));
                                            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(dialIntent);
                                        }
                                    })
                                    .setNegativeButton("取消", null).show();
                        });
                    }
                    ll_msg.addView(view);
                }

            ImageView agreeImg = (ImageView) holder.getView(R.id.image_auditStatus);

            refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refuse always reports straight away, with no confirmation.
                    task.sendTask(false, taskListBean);
                }
            });
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For type "06", agree is sent only after the user taps tv_sure in the dialog;
                    // cancelling sends nothing.
                    if ("06".equals(taskListBean.taskType)) {
                        showDeleteTips(taskListBean);
                        return;
                    }
                    task.sendTask(true, taskListBean);
                }
            });
            if (isRecord) {
                holder.getView(R.id.ll_task).setVisibility(View.GONE);
                holder.getView(R.id.ll_record).setVisibility(View.VISIBLE);
                agreeImg.setVisibility(View.VISIBLE);
                // Audit status "01" shows the agree icon and "02" the refuse icon. Any other value
                // hides the icon with INVISIBLE, so its space stays in the layout.
                if ("01".equals(taskListBean.auditStatus)) {
                    agreeImg.setImageResource(R.mipmap.icon_agree);
                } else if ("02".equals(taskListBean.auditStatus)) {
                    agreeImg.setImageResource(R.mipmap.icon_refuse);
                } else {
                    agreeImg.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.getView(R.id.ll_task).setVisibility(View.VISIBLE);
                // Pending rows hide the icon with INVISIBLE, so its layout space is kept.
                agreeImg.setVisibility(View.INVISIBLE);
                holder.getView(R.id.ll_record).setVisibility(View.GONE);
            }

        }
    }

    private void showDeleteTips(TaskListBean bean) {
        // Shows dialog_delete_confirm centred on screen. tv_cancel only dismisses, while tv_sure
        // sends an agree for bean and then dismisses. The dialog_width string resource must parse
        // as a float, or Float.parseFloat throws NumberFormatException.
        new SYDialog.Builder(mContext)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_delete_confirm)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                task.sendTask(true, bean);
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setScreenWidthP(Float.parseFloat(mContext.getResources().getString(R.string.dialog_width)))
                .show();
    }


    public void setTask(ClickTask task1) {
        // Replaces any earlier callback; every button and dialog click reads the field when it
        // fires.
        task = task1;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_wait_task;
    }
}
