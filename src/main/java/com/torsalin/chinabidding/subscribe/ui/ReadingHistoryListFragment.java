/*
 * Lists the user's reading history page by page and can clear the whole history after a
 * confirmation dialog. initData builds the presenter and loads the current page. Page results
 * arrive with code 3006, and the clear request answers with code 3007, which empties the list in
 * place. Tapping a row opens the notice details for that row's report id.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.click.OnRecyclerOnItemClick;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.subscribe.adapter.AfficheAdapter;
import com.torsalin.chinabidding.subscribe.base.BaseSubListFragment;
import com.torsalin.chinabidding.subscribe.bean.NoticeDetailsBean;
import com.torsalin.chinabidding.subscribe.presenter.NoticeCollectListPresenter;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;

import java.util.List;

/**
 * 阅读历史记录
 */
public class ReadingHistoryListFragment extends BaseSubListFragment<NoticeDetailsBean> {

    NoticeCollectListPresenter presenter;

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitle("阅读历史");
        TextView titleView = mTitleBar.getTitleView();
        titleView.setCompoundDrawablePadding(10);
        // The delete icon is drawn at the end of the title text, and the whole title view becomes
        // the tap target for clearing.
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_sub_delete, 0);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHintDialog();
            }
        });
        setEmptyStr("还没有阅读历史");
    }

    /**
     * 删除提示弹框
     */
    public void showHintDialog() {
        // Only the positive button acts: it shows a progress dialog and asks the presenter to
        // delete everything. The outcome arrives as code 3007 or as an error.
        new GXAlertDialog.Builder(context)
                .setTitle("是否清空阅读历史？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        //删除
                        showDialog("", true);
                        presenter.removeReportHistoryAll();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new NoticeCollectListPresenter(getActivity(), this);
        refreshList();
    }

    @Override
    protected RecyclerAdapter setAdapter() {
        AfficheAdapter afficheAdapter = new AfficheAdapter(getContext(), list);
        afficheAdapter.setOnItemClick(new OnRecyclerOnItemClick() {
            @Override
            protected void onItemClick(View view, int position) {
                ModelSupportActivity modelSupportActivity = (ModelSupportActivity) getActivity();
                // History rows are opened by getReportId, while the search list opens rows by
                // getId.
                modelSupportActivity.addNoticeDetailsPage(list.get(position).getReportId());
            }
        });
        return afficheAdapter;
    }

    @Override
    public void httpRequestSucceedList(int requestCode, List list) {
        super.httpRequestSucceedList(requestCode, list);
        switch (requestCode) {
            case 3006:
                setDataChanged(list);
                break;
        }
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object data) {
        super.httpRequestSucceed(requestCode, data);
        switch (requestCode) {
            case 3007:
                // The list is cleared locally instead of being reloaded from the server, then the
                // adapter is notified and refreshRecycler runs.
                list.clear();
                adapter.notifyDataSetChanged();
                refreshRecycler();
                break;
        }
    }

    @Override
    public void httpRequestError(int requestCode, String msg) {
        super.httpRequestError(requestCode, msg);
        switch (requestCode) {
            case 3006:
                // A failed page load only ends the refresh with a failure flag; every other
                // failing request code is treated as a failed delete and shown as a toast.
                refreshLayout.finishRefresh(false);
                break;

            default:
                showToast("删除失败");
                break;
        }
    }

    @Override
    protected void refreshList() {
        // Uses the paging fields from the base class as they currently stand.
        presenter.listReportHistoryPages(pageNum, pageSize);
    }
}
